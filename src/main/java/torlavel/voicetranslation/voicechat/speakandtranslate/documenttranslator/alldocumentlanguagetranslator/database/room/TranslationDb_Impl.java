package torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room;

import app.database.dao.ChatMessageDao;
import app.database.dao.ChatMessageDao_Impl;
import app.database.dao.FavoriteDao;
import app.database.dao.FavoriteDaoImpl;
import app.database.dao.TranslationDao;
import app.database.dao.TranslationDaoImpl;
import f.x.g0;
import f.x.o0;
import f.x.q0;
import f.x.y0.g_2;
import f.x.z;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TranslationDb_Impl extends TranslationDb {

    public volatile TranslationDao _translationDao;

    public volatile FavoriteDao _chatMessageDao;

    public volatile ChatMessageDao _favoriteDao;

    @Override
    public f.z.a.c f(z configuration) {
        final q0 _openCallback = new q0(configuration, new q0.a(2) {
            @Override
            public void a(final f.z.a.b db) {
                // Only destLanCode may be NULL here; every other column is NOT NULL and must be
                // supplied on insert.
                db.execSQL("CREATE TABLE IF NOT EXISTS `TranslationTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inputLanguage` TEXT NOT NULL, `outputLanguage` TEXT NOT NULL, `inputStr` TEXT NOT NULL, `outputStr` TEXT NOT NULL, `isfav` INTEGER NOT NULL, `sourceLanCode` TEXT NOT NULL, `destLanCode` TEXT, `isChek` INTEGER NOT NULL)");
                // The AUTOINCREMENT primary key of this table is pmKey, not id; id is a plain NOT
                // NULL integer and may repeat.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ChatMessage` (`inputLanguage` TEXT NOT NULL, `outputLanguage` TEXT NOT NULL, `inputStr` TEXT NOT NULL, `outputStr` TEXT NOT NULL, `isfav` INTEGER NOT NULL, `isChek` INTEGER NOT NULL, `conversation` TEXT NOT NULL, `total` INTEGER NOT NULL, `conversationName` TEXT NOT NULL, `isChecked` INTEGER NOT NULL, `lanToSpeak` TEXT NOT NULL, `flagId` INTEGER NOT NULL, `flagIdFrom` INTEGER NOT NULL, `savedID` TEXT NOT NULL, `pmKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` TEXT, `isMe` INTEGER NOT NULL, `message` TEXT, `userId` INTEGER NOT NULL, `date` TEXT, `id` INTEGER NOT NULL, `sourceLanCode` TEXT NOT NULL, `destLanCode` TEXT)");
                // Unlike TranslationTable, the text columns here accept NULL; only id, isfav and
                // isChek are NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inputLanguage` TEXT, `outputLanguage` TEXT, `inputStr` TEXT, `outputStr` TEXT, `isfav` INTEGER NOT NULL, `sourceLanCode` TEXT, `destLanCode` TEXT, `isChek` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // There is a single row with id 42. INSERT OR REPLACE overwrites it on a repeat
                // run instead of failing on the duplicate key.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '600d57d892b153fc0895bad644a10212')");
            }

            @Override
            public void b(final f.z.a.b db) {
                // Dropping all three tables discards every stored row before the callbacks in h
                // are told.
                db.execSQL("DROP TABLE IF EXISTS `TranslationTable`");
                db.execSQL("DROP TABLE IF EXISTS `ChatMessage`");
                db.execSQL("DROP TABLE IF EXISTS `FavoriteTable`");
                // h may be null, so each callback loop is guarded before reading its size.
                if (TranslationDb_Impl.this.h != null) {
                    for (int _i = 0, _size = TranslationDb_Impl.this.h.size(); _i < _size; _i++) {
                        ((o0.b) TranslationDb_Impl.this.h.get(_i)).b(db);
                    }
                }
            }

            @Override
            public void c(final f.z.a.b db) {
                if (TranslationDb_Impl.this.h != null) {
                    for (int _i = 0, _size = TranslationDb_Impl.this.h.size(); _i < _size; _i++) {
                        ((o0.b) TranslationDb_Impl.this.h.get(_i)).a(db);
                    }
                }
            }

            @Override
            public void d(final f.z.a.b db) {
                // a_4 is assigned first, so it is already set when r(db) and the callbacks run.
                TranslationDb_Impl.this.a_4 = db;
                TranslationDb_Impl.this.r(db);
                if (TranslationDb_Impl.this.h != null) {
                    for (int _i = 0, _size = TranslationDb_Impl.this.h.size(); _i < _size; _i++) {
                        ((o0.b) TranslationDb_Impl.this.h.get(_i)).c(db);
                    }
                }
            }

            @Override
            public void e(final f.z.a.b db) {
            }

            @Override
            public void f(final f.z.a.b db) {
                f.x.y0.c.a(db);
            }

            // Compares the expected schema of each table with the one found in the database.
            @Override
            public q0.b g(final f.z.a.b db) {
                final HashMap<String, g_2.a> _columnsTranslationTable = new HashMap<String, g_2.a>(9);
                // Each entry must agree with the CREATE TABLE statement. The third argument is
                // true exactly where the column is NOT NULL, and the fourth is 1 only on the
                // primary key.
                _columnsTranslationTable.put("id", new g_2.a("id", "INTEGER", true, 1, null, 1));
                _columnsTranslationTable.put("inputLanguage", new g_2.a("inputLanguage", "TEXT", true, 0, null, 1));
                _columnsTranslationTable.put("outputLanguage", new g_2.a("outputLanguage", "TEXT", true, 0, null, 1));
                _columnsTranslationTable.put("inputStr", new g_2.a("inputStr", "TEXT", true, 0, null, 1));
                _columnsTranslationTable.put("outputStr", new g_2.a("outputStr", "TEXT", true, 0, null, 1));
                _columnsTranslationTable.put("isfav", new g_2.a("isfav", "INTEGER", true, 0, null, 1));
                _columnsTranslationTable.put("sourceLanCode", new g_2.a("sourceLanCode", "TEXT", true, 0, null, 1));
                // destLanCode is the one nullable column of TranslationTable, hence false.
                _columnsTranslationTable.put("destLanCode", new g_2.a("destLanCode", "TEXT", false, 0, null, 1));
                _columnsTranslationTable.put("isChek", new g_2.a("isChek", "INTEGER", true, 0, null, 1));
                final HashSet<g_2.b> _foreignKeysTranslationTable = new HashSet<g_2.b>(0);
                final HashSet<g_2.d_2> _indicesTranslationTable = new HashSet<g_2.d_2>(0);
                final g_2 _infoTranslationTable = new g_2("TranslationTable", _columnsTranslationTable, _foreignKeysTranslationTable, _indicesTranslationTable);
                final g_2 _existingTranslationTable = g_2.a(db, "TranslationTable");
                // The first table that differs ends the check. Later tables are not compared, and
                // the message shows only this table's expected and found schema.
                if (!_infoTranslationTable.equals(_existingTranslationTable)) {
                    return new q0.b(false, "TranslationTable(torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room.TranslationTable).\n"
                            + " Expected:\n" + _infoTranslationTable + "\n"
                            + " Found:\n" + _existingTranslationTable);
                }
                final HashMap<String, g_2.a> _columnsChatMessage = new HashMap<String, g_2.a>(23);
                _columnsChatMessage.put("inputLanguage", new g_2.a("inputLanguage", "TEXT", true, 0, null, 1));
                _columnsChatMessage.put("outputLanguage", new g_2.a("outputLanguage", "TEXT", true, 0, null, 1));
                _columnsChatMessage.put("inputStr", new g_2.a("inputStr", "TEXT", true, 0, null, 1));
                _columnsChatMessage.put("outputStr", new g_2.a("outputStr", "TEXT", true, 0, null, 1));
                _columnsChatMessage.put("isfav", new g_2.a("isfav", "INTEGER", true, 0, null, 1));
                _columnsChatMessage.put("isChek", new g_2.a("isChek", "INTEGER", true, 0, null, 1));
                _columnsChatMessage.put("conversation", new g_2.a("conversation", "TEXT", true, 0, null, 1));
                _columnsChatMessage.put("total", new g_2.a("total", "INTEGER", true, 0, null, 1));
                _columnsChatMessage.put("conversationName", new g_2.a("conversationName", "TEXT", true, 0, null, 1));
                _columnsChatMessage.put("isChecked", new g_2.a("isChecked", "INTEGER", true, 0, null, 1));
                _columnsChatMessage.put("lanToSpeak", new g_2.a("lanToSpeak", "TEXT", true, 0, null, 1));
                _columnsChatMessage.put("flagId", new g_2.a("flagId", "INTEGER", true, 0, null, 1));
                _columnsChatMessage.put("flagIdFrom", new g_2.a("flagIdFrom", "INTEGER", true, 0, null, 1));
                _columnsChatMessage.put("savedID", new g_2.a("savedID", "TEXT", true, 0, null, 1));
                _columnsChatMessage.put("pmKey", new g_2.a("pmKey", "INTEGER", true, 1, null, 1));
                _columnsChatMessage.put("chatId", new g_2.a("chatId", "TEXT", false, 0, null, 1));
                _columnsChatMessage.put("isMe", new g_2.a("isMe", "INTEGER", true, 0, null, 1));
                _columnsChatMessage.put("message", new g_2.a("message", "TEXT", false, 0, null, 1));
                _columnsChatMessage.put("userId", new g_2.a("userId", "INTEGER", true, 0, null, 1));
                _columnsChatMessage.put("date", new g_2.a("date", "TEXT", false, 0, null, 1));
                _columnsChatMessage.put("id", new g_2.a("id", "INTEGER", true, 0, null, 1));
                _columnsChatMessage.put("sourceLanCode", new g_2.a("sourceLanCode", "TEXT", true, 0, null, 1));
                _columnsChatMessage.put("destLanCode", new g_2.a("destLanCode", "TEXT", false, 0, null, 1));
                final HashSet<g_2.b> _foreignKeysChatMessage = new HashSet<g_2.b>(0);
                final HashSet<g_2.d_2> _indicesChatMessage = new HashSet<g_2.d_2>(0);
                final g_2 _infoChatMessage = new g_2("ChatMessage", _columnsChatMessage, _foreignKeysChatMessage, _indicesChatMessage);
                final g_2 _existingChatMessage = g_2.a(db, "ChatMessage");
                if (!_infoChatMessage.equals(_existingChatMessage)) {
                    return new q0.b(false, "ChatMessage(torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.model.ChatMessage).\n"
                            + " Expected:\n" + _infoChatMessage + "\n"
                            + " Found:\n" + _existingChatMessage);
                }
                final HashMap<String, g_2.a> _columnsFavoriteTable = new HashMap<String, g_2.a>(9);
                _columnsFavoriteTable.put("id", new g_2.a("id", "INTEGER", true, 1, null, 1));
                _columnsFavoriteTable.put("inputLanguage", new g_2.a("inputLanguage", "TEXT", false, 0, null, 1));
                _columnsFavoriteTable.put("outputLanguage", new g_2.a("outputLanguage", "TEXT", false, 0, null, 1));
                _columnsFavoriteTable.put("inputStr", new g_2.a("inputStr", "TEXT", false, 0, null, 1));
                _columnsFavoriteTable.put("outputStr", new g_2.a("outputStr", "TEXT", false, 0, null, 1));
                _columnsFavoriteTable.put("isfav", new g_2.a("isfav", "INTEGER", true, 0, null, 1));
                _columnsFavoriteTable.put("sourceLanCode", new g_2.a("sourceLanCode", "TEXT", false, 0, null, 1));
                _columnsFavoriteTable.put("destLanCode", new g_2.a("destLanCode", "TEXT", false, 0, null, 1));
                _columnsFavoriteTable.put("isChek", new g_2.a("isChek", "INTEGER", true, 0, null, 1));
                final HashSet<g_2.b> _foreignKeysFavoriteTable = new HashSet<g_2.b>(0);
                final HashSet<g_2.d_2> _indicesFavoriteTable = new HashSet<g_2.d_2>(0);
                final g_2 _infoFavoriteTable = new g_2("FavoriteTable", _columnsFavoriteTable, _foreignKeysFavoriteTable, _indicesFavoriteTable);
                final g_2 _existingFavoriteTable = g_2.a(db, "FavoriteTable");
                if (!_infoFavoriteTable.equals(_existingFavoriteTable)) {
                    return new q0.b(false, "FavoriteTable(torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room.FavoriteTable).\n"
                            + " Expected:\n" + _infoFavoriteTable + "\n"
                            + " Found:\n" + _existingFavoriteTable);
                }
                // This point is reached only when all three tables match.
                return new q0.b(true, null);
            }
        }, "600d57d892b153fc0895bad644a10212", "e1fc9e18516c015766e98c9daf94db25");
        final f.z.a.c.b.a _sqliteConfigBuilder = f.z.a.c.b.a(configuration.b);
        _sqliteConfigBuilder.c(configuration.c);
        _sqliteConfigBuilder.b(_openCallback);
        final f.z.a.c.b _sqliteConfig = _sqliteConfigBuilder.a();
        final f.z.a.c _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public g0 e() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new g0(this, _shadowTablesMap, _viewTables, "TranslationTable","ChatMessage","FavoriteTable");
    }

    /**
     * The ChatMessageDao_Impl is kept in the field _favoriteDao. The field names do not follow the
     * DAO types they hold.
     */
    @Override
    public ChatMessageDao chatDao() {
        // The volatile read lets the common case skip the lock once the DAO exists, and it never
        // sees a partly built instance.
        if (_favoriteDao != null) {
            return _favoriteDao;
        } else {
            synchronized(this) {
                // The field is checked again under the lock, because another thread may have
                // created the DAO between the first check and acquiring the lock. This keeps a
                // single instance per database.
                if(_favoriteDao == null) {
                    _favoriteDao = new ChatMessageDao_Impl(this);
                }
                return _favoriteDao;
            }
        }
    }

    /**
     * The FavoriteDaoImpl is kept in the field _chatMessageDao and is created lazily, in the same
     * way as chatDao().
     */
    @Override
    public FavoriteDao phraseDao() {
        if (_chatMessageDao != null) {
            return _chatMessageDao;
        } else {
            synchronized(this) {
                if(_chatMessageDao == null) {
                    _chatMessageDao = new FavoriteDaoImpl(this);
                }
                return _chatMessageDao;
            }
        }
    }

    /**
     * The TranslationDaoImpl is created once, under the same double-checked lock on this.
     */
    @Override
    public TranslationDao historyDao() {
        if (_translationDao != null) {
            return _translationDao;
        } else {
            synchronized(this) {
                if(_translationDao == null) {
                    _translationDao = new TranslationDaoImpl(this);
                }
                return _translationDao;
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> l() {
        // Each DAO interface is mapped to the converter classes its implementation reports. Adding
        // a DAO means adding its entry here too.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(TranslationDao.class, TranslationDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(FavoriteDao.class, FavoriteDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ChatMessageDao.class, ChatMessageDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
