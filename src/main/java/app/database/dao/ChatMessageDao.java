/*
 * Declares the stored operations on ChatMessage rows: insert, list, and lookup or delete by saved
 * id.
 */
package app.database.dao;

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.model.ChatMessage;

import java.util.List;

public interface ChatMessageDao {

    void insert(ChatMessage message);

    List<ChatMessage> getAll();

    void deleteAll();

    /**
     * The implementation matches savedId with LIKE, not equality.
     */
    List<ChatMessage> getBySavedId(String savedId);

    /**
     * Returns how many rows were deleted.
     */
    int deleteBySavedId(String savedId);
}
