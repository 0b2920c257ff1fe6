package app.database.dao;

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room.FavoriteTable;

import java.util.List;

/**
 * Every method works on FavoriteTable rows, including the parameters named history.
 */
public interface FavoriteDao {

    void insert(FavoriteTable history);

    List<FavoriteTable> getAll(boolean asc);

    void delete(FavoriteTable history);

    void deleteAll(List<FavoriteTable> history);

    /**
     * Looks up a single row by text_new.
     */
    FavoriteTable findByKey(String text_new);

}
