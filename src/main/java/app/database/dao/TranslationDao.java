/*
 * Declares the storage operations for translation records: insert, bulk delete, read all, look up
 * by id, and set one row's favorite flag by id.
 */
package app.database.dao;

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room.TranslationTable;

import java.util.List;

public interface TranslationDao {

    void insert(TranslationTable table);

    void deleteAll(List<TranslationTable> tables);

    List<TranslationTable> getAll();

    TranslationTable getById(String id);

    void setFavorite(boolean isfav, int id);
}
