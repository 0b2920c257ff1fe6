/*
 * Defines the SQLite schema behind TranslationDb and hands out its three DAOs. createOpenHelper
 * wraps a RoomOpenHelper delegate in the open helper made by the configuration's factory. That
 * delegate creates the TranslationTable, ChatMessage and FavoriteTable tables at schema version 2,
 * checks an existing file against the expected column definitions, and notifies the registered
 * callbacks. createInvalidationTracker lists the same three tables so that writes to them reach
 * observers. clearAllTables empties them. The DAO accessors build each implementation once and
 * cache it in a volatile field, and the inherited mDatabase and mCallbacks are shared by the
 * delegate and the base class.
 */
package torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room;

import app.database.dao.ChatMessageDao;
import app.database.dao.ChatMessageDao_Impl;
import app.database.dao.FavoriteDao;
import app.database.dao.FavoriteDaoImpl;
import app.database.dao.TranslationDao;
import app.database.dao.TranslationDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TranslationDb_Impl extends TranslationDb {

    /**
     * Stays null until historyDao() first runs; volatile lets the unsynchronized null check in
     * that accessor see an instance published by another thread, and the same holds for the other
     * two DAO fields.
     */
    public volatile TranslationDao _translationDao;

    public volatile FavoriteDao _favoriteDao;

    public volatile ChatMessageDao _chatMessageDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is given schema version 2. The first hash string after the delegate is the
        // value createAllTables stores in room_master_table, and RoomOpenHelper compares it with
        // the stored one when the file is opened. Changing any table definition here means keeping
        // the version, the hashes and the validation maps in step.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // The id column is the autoincrement primary key, and destLanCode is the only
                // column here that may hold NULL; every other column is NOT NULL, so inserts must
                // supply them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `TranslationTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inputLanguage` TEXT NOT NULL, `outputLanguage` TEXT NOT NULL, `inputStr` TEXT NOT NULL, `outputStr` TEXT NOT NULL, `isfav` INTEGER NOT NULL, `sourceLanCode` TEXT NOT NULL, `destLanCode` TEXT, `isChek` INTEGER NOT NULL)");
                // The primary key is pmKey, not id: id is an ordinary NOT NULL integer, so two
                // rows may share an id. The nullable columns are chatId, message, date and
                // destLanCode.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ChatMessage` (`inputLanguage` TEXT NOT NULL, `outputLanguage` TEXT NOT NULL, `inputStr` TEXT NOT NULL, `outputStr` TEXT NOT NULL, `isfav` INTEGER NOT NULL, `isChek` INTEGER NOT NULL, `conversation` TEXT NOT NULL, `total` INTEGER NOT NULL, `conversationName` TEXT NOT NULL, `isChecked` INTEGER NOT NULL, `lanToSpeak` TEXT NOT NULL, `flagId` INTEGER NOT NULL, `flagIdFrom` INTEGER NOT NULL, `savedID` TEXT NOT NULL, `pmKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` TEXT, `isMe` INTEGER NOT NULL, `message` TEXT, `userId` INTEGER NOT NULL, `date` TEXT, `id` INTEGER NOT NULL, `sourceLanCode` TEXT NOT NULL, `destLanCode` TEXT)");
                // Same column names as TranslationTable, but here only id, isfav and isChek are
                // NOT NULL, so the language and string columns accept NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inputLanguage` TEXT, `outputLanguage` TEXT, `inputStr` TEXT, `outputStr` TEXT, `isfav` INTEGER NOT NULL, `sourceLanCode` TEXT, `destLanCode` TEXT, `isChek` INTEGER NOT NULL)");
                // The master table holds the schema identity hash in a single row keyed 42. INSERT
                // OR REPLACE overwrites that row rather than adding a second one when creation
                // runs again.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '600d57d892b153fc0895bad644a10212')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Dropping all three tables discards every stored row before the callbacks in
                // mCallbacks are told.
                db.execSQL("DROP TABLE IF EXISTS `TranslationTable`");
                db.execSQL("DROP TABLE IF EXISTS `ChatMessage`");
                db.execSQL("DROP TABLE IF EXISTS `FavoriteTable`");
                // mCallbacks may be null, so each callback loop is guarded before reading its size.
                if (TranslationDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = TranslationDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        TranslationDb_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                // The tables already exist at this point, since createAllTables runs first, so
                // this step only forwards the creation event to each registered callback in list
                // order.
                if (TranslationDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = TranslationDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        TranslationDb_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // mDatabase is assigned first, so it is already set when
                // internalInitInvalidationTracker(db) and the callbacks run.
                TranslationDb_Impl.this.mDatabase = db;
                // Starts change tracking on the opened connection so that the three tables named
                // in createInvalidationTracker can report writes.
                TranslationDb_Impl.this.internalInitInvalidationTracker(db);
                if (TranslationDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = TranslationDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        TranslationDb_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Runs before migrations; the shadow-table map in createInvalidationTracker is
                // empty, so no table here is declared as a full-text table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares the expected schema of each table with the one found in the database.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // The Column arguments are name, SQL type, not-null flag, primary-key position (0
                // for none), default value and created-from marker. Here id has position 1, which
                // makes it the single primary-key column. The capacity of 9 matches the nine
                // columns in the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsTranslationTable = new HashMap<String, TableInfo.Column>(9);
                _columnsTranslationTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTranslationTable.put("inputLanguage", new TableInfo.Column("inputLanguage", "TEXT", true, 0, null, 1));
                _columnsTranslationTable.put("outputLanguage", new TableInfo.Column("outputLanguage", "TEXT", true, 0, null, 1));
                _columnsTranslationTable.put("inputStr", new TableInfo.Column("inputStr", "TEXT", true, 0, null, 1));
                _columnsTranslationTable.put("outputStr", new TableInfo.Column("outputStr", "TEXT", true, 0, null, 1));
                _columnsTranslationTable.put("isfav", new TableInfo.Column("isfav", "INTEGER", true, 0, null, 1));
                _columnsTranslationTable.put("sourceLanCode", new TableInfo.Column("sourceLanCode", "TEXT", true, 0, null, 1));
                // The not-null flag is false only for destLanCode, matching the one column that
                // lacks NOT NULL in the TranslationTable CREATE statement; a mismatch in any flag
                // makes the equality check below fail.
                _columnsTranslationTable.put("destLanCode", new TableInfo.Column("destLanCode", "TEXT", false, 0, null, 1));
                _columnsTranslationTable.put("isChek", new TableInfo.Column("isChek", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTranslationTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTranslationTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTranslationTable = new TableInfo("TranslationTable", _columnsTranslationTable, _foreignKeysTranslationTable, _indicesTranslationTable);
                // TableInfo.read builds the same description from the live database, so the
                // comparison covers column names, types, nullability, key positions, foreign keys
                // and indices.
                final TableInfo _existingTranslationTable = TableInfo.read(db, "TranslationTable");
                // A mismatch returns at once with both descriptions in the message, so the later
                // tables are not checked. For example, if TranslationTable is wrong, ChatMessage
                // and FavoriteTable go unvalidated.
                if (!_infoTranslationTable.equals(_existingTranslationTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "TranslationTable(torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room.TranslationTable).\n"
                            + " Expected:\n" + _infoTranslationTable + "\n"
                            + " Found:\n" + _existingTranslationTable);
                }
                // There are 23 columns. pmKey carries primary-key position 1 and id carries 0, in
                // line with the CREATE statement where only pmKey is the primary key.
                final HashMap<String, TableInfo.Column> _columnsChatMessage = new HashMap<String, TableInfo.Column>(23);
                _columnsChatMessage.put("inputLanguage", new TableInfo.Column("inputLanguage", "TEXT", true, 0, null, 1));
                _columnsChatMessage.put("outputLanguage", new TableInfo.Column("outputLanguage", "TEXT", true, 0, null, 1));
                _columnsChatMessage.put("inputStr", new TableInfo.Column("inputStr", "TEXT", true, 0, null, 1));
                _columnsChatMessage.put("outputStr", new TableInfo.Column("outputStr", "TEXT", true, 0, null, 1));
                _columnsChatMessage.put("isfav", new TableInfo.Column("isfav", "INTEGER", true, 0, null, 1));
                _columnsChatMessage.put("isChek", new TableInfo.Column("isChek", "INTEGER", true, 0, null, 1));
                _columnsChatMessage.put("conversation", new TableInfo.Column("conversation", "TEXT", true, 0, null, 1));
                _columnsChatMessage.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, 1));
                _columnsChatMessage.put("conversationName", new TableInfo.Column("conversationName", "TEXT", true, 0, null, 1));
                _columnsChatMessage.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, null, 1));
                _columnsChatMessage.put("lanToSpeak", new TableInfo.Column("lanToSpeak", "TEXT", true, 0, null, 1));
                _columnsChatMessage.put("flagId", new TableInfo.Column("flagId", "INTEGER", true, 0, null, 1));
                _columnsChatMessage.put("flagIdFrom", new TableInfo.Column("flagIdFrom", "INTEGER", true, 0, null, 1));
                _columnsChatMessage.put("savedID", new TableInfo.Column("savedID", "TEXT", true, 0, null, 1));
                _columnsChatMessage.put("pmKey", new TableInfo.Column("pmKey", "INTEGER", true, 1, null, 1));
                _columnsChatMessage.put("chatId", new TableInfo.Column("chatId", "TEXT", false, 0, null, 1));
                _columnsChatMessage.put("isMe", new TableInfo.Column("isMe", "INTEGER", true, 0, null, 1));
                _columnsChatMessage.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
                _columnsChatMessage.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
                _columnsChatMessage.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsChatMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                _columnsChatMessage.put("sourceLanCode", new TableInfo.Column("sourceLanCode", "TEXT", true, 0, null, 1));
                _columnsChatMessage.put("destLanCode", new TableInfo.Column("destLanCode", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChatMessage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChatMessage = new TableInfo("ChatMessage", _columnsChatMessage, _foreignKeysChatMessage, _indicesChatMessage);
                final TableInfo _existingChatMessage = TableInfo.read(db, "ChatMessage");
                if (!_infoChatMessage.equals(_existingChatMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "ChatMessage(torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.model.ChatMessage).\n"
                            + " Expected:\n" + _infoChatMessage + "\n"
                            + " Found:\n" + _existingChatMessage);
                }
                // These flags differ from TranslationTable: the six text columns are all marked
                // nullable, and id, isfav and isChek are the only not-null ones.
                final HashMap<String, TableInfo.Column> _columnsFavoriteTable = new HashMap<String, TableInfo.Column>(9);
                _columnsFavoriteTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFavoriteTable.put("inputLanguage", new TableInfo.Column("inputLanguage", "TEXT", false, 0, null, 1));
                _columnsFavoriteTable.put("outputLanguage", new TableInfo.Column("outputLanguage", "TEXT", false, 0, null, 1));
                _columnsFavoriteTable.put("inputStr", new TableInfo.Column("inputStr", "TEXT", false, 0, null, 1));
                _columnsFavoriteTable.put("outputStr", new TableInfo.Column("outputStr", "TEXT", false, 0, null, 1));
                _columnsFavoriteTable.put("isfav", new TableInfo.Column("isfav", "INTEGER", true, 0, null, 1));
                _columnsFavoriteTable.put("sourceLanCode", new TableInfo.Column("sourceLanCode", "TEXT", false, 0, null, 1));
                _columnsFavoriteTable.put("destLanCode", new TableInfo.Column("destLanCode", "TEXT", false, 0, null, 1));
                _columnsFavoriteTable.put("isChek", new TableInfo.Column("isChek", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFavoriteTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFavoriteTable = new TableInfo("FavoriteTable", _columnsFavoriteTable, _foreignKeysFavoriteTable, _indicesFavoriteTable);
                final TableInfo _existingFavoriteTable = TableInfo.read(db, "FavoriteTable");
                if (!_infoFavoriteTable.equals(_existingFavoriteTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "FavoriteTable(torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room.FavoriteTable).\n"
                            + " Expected:\n" + _infoFavoriteTable + "\n"
                            + " Found:\n" + _existingFavoriteTable);
                }
                // Reached only when all three tables matched; the null message goes with the
                // success result.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "600d57d892b153fc0895bad644a10212", "e1fc9e18516c015766e98c9daf94db25");
        // The platform helper is configured with the database name from the configuration and the
        // callback above. That callback is what drives table creation, validation and the open
        // hook.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        // The factory in the configuration decides which SupportSQLiteOpenHelper implementation is
        // returned; this method only supplies its configuration.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no full-text shadow tables and no views. Only
        // the three plain tables passed next are tracked, and they must match the table names used
        // in createAllTables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TranslationTable","ChatMessage","FavoriteTable");
    }

    /**
     * Deletes every row of the three tables in one transaction; the tables themselves stay. Must
     * not be called on the main thread unless main-thread queries are allowed.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `TranslationTable`");
            _db.execSQL("DELETE FROM `ChatMessage`");
            _db.execSQL("DELETE FROM `FavoriteTable`");
            // Marks the three deletes for commit; if any execSQL throws before this line,
            // endTransaction rolls all of them back and no table is partly cleared.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint moves the deletes out of the WAL file; VACUUM then shrinks the file,
            // which it cannot do inside an outer transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * The ChatMessageDao_Impl is kept in the field _chatMessageDao.
     */
    @Override
    public ChatMessageDao chatDao() {
        // This uses double-checked locking. The fast path returns the cached instance without
        // locking; otherwise the check is repeated under the lock. For example, if two threads
        // both see null, the first creates the instance inside the lock, and the second then finds
        // it set and returns that same object.
        if (_chatMessageDao != null) {
            return _chatMessageDao;
        } else {
            synchronized(this) {
                if(_chatMessageDao == null) {
                    _chatMessageDao = new ChatMessageDao_Impl(this);
                }
                return _chatMessageDao;
            }
        }
    }

    /**
     * The FavoriteDaoImpl is kept in the field _favoriteDao and is created lazily, in the same
     * way as chatDao().
     */
    @Override
    public FavoriteDao phraseDao() {
        if (_favoriteDao != null) {
            return _favoriteDao;
        } else {
            synchronized(this) {
                if(_favoriteDao == null) {
                    _favoriteDao = new FavoriteDaoImpl(this);
                }
                return _favoriteDao;
            }
        }
    }

    /**
     * TranslationDaoImpl is created lazily and cached in _translationDao, following the same
     * locking pattern as chatDao().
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
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO interface is mapped to the converter classes that its implementation reports
        // through getRequiredConverters(), so the base class can match them against the converters
        // supplied in the configuration.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(TranslationDao.class, TranslationDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(FavoriteDao.class, FavoriteDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ChatMessageDao.class, ChatMessageDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
