/*
 * Room database base class exposing three DAOs: TranslationDao through historyDao, FavoriteDao
 * through phraseDao, and ChatMessageDao through chatDao.
 */
package torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room

import androidx.room.RoomDatabase

import app.database.dao.ChatMessageDao
import app.database.dao.FavoriteDao
import app.database.dao.TranslationDao

abstract class TranslationDb : RoomDatabase() {
    abstract fun historyDao(): TranslationDao
    abstract fun phraseDao(): FavoriteDao
    abstract fun chatDao(): ChatMessageDao
}
