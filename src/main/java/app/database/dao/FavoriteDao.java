package app.database.dao;

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room.FavoriteTable;

import java.util.List;

/**
 * Every method works on FavoriteTable rows.
 */
public interface FavoriteDao {

    void insert(FavoriteTable favorite);

    List<FavoriteTable> getAll(boolean fav);

    void delete(FavoriteTable favorite);

    void deleteAll(List<FavoriteTable> favorites);

    /**
     * Looks up a single row by id.
     */
    FavoriteTable findByKey(String id);

}
