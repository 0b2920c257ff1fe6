/*
 * Supplies the concrete database behind LocalBillingDb. Room calls createOpenHelper while building
 * it; the RoomOpenHelper delegate then creates AugmentedSkuDetails on a new file, drops and
 * recreates it on a destructive migration, and validates its layout against the expected columns.
 * createInvalidationTracker watches that table so that observers such as LiveData queries refresh
 * after writes, clearAllTables empties it, and skuDetailsDao builds one AugmentedSkuRoomDao that
 * every call returns.
 */
package ozone.voice.translater.billing.localdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.billing.data.AugmentedSkuRoomDao;
import app.billing.data.SkuCache;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LocalBillingDb_Impl extends LocalBillingDb {

    /**
     * volatile, so the unlocked read in skuDetailsDao sees a fully built DAO.
     */
    public volatile SkuCache _skuCache;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1. The two strings after the delegate are the identity and legacy hashes that
        // RoomOpenHelper compares with room_master_table; the first must equal the one inserted
        // below, or opening fails.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // sku is the primary key, so the DAO's INSERT OR REPLACE replaces the row of the
                // same sku.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AugmentedSkuDetails` (`canPurchase` INTEGER NOT NULL, `sku` TEXT NOT NULL, `type` TEXT, `price` TEXT, `title` TEXT, `description` TEXT, `originalJson` TEXT, `introductoryPrice` TEXT, `freeTrialPeriod` TEXT, `priceCurrencyCode` TEXT, PRIMARY KEY(`sku`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8966a53604d5168dab4cfc29e449536f')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Room recreates the table after this, so every cached SKU is gone until it is
                // stored again.
                db.execSQL("DROP TABLE IF EXISTS `AugmentedSkuDetails`");
                // Callbacks added on the builder hear of the drop; the list may be null when none
                // were added.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set first, then the tracker installs its bookkeeping on this
                // connection, and the builder's callbacks run last.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Compares the expected schema of the table with the one found in the database.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // One entry per column of the CREATE TABLE above: name, type, NOT NULL, position
                // in the primary key (0 for none), default value. Changing the entity means
                // changing both places, or validation fails.
                final HashMap<String, TableInfo.Column> _columnsAugmentedSkuDetails = new HashMap<String, TableInfo.Column>(10);
                _columnsAugmentedSkuDetails.put("canPurchase", new TableInfo.Column("canPurchase", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAugmentedSkuDetails.put("sku", new TableInfo.Column("sku", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAugmentedSkuDetails.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAugmentedSkuDetails.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAugmentedSkuDetails.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAugmentedSkuDetails.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAugmentedSkuDetails.put("originalJson", new TableInfo.Column("originalJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAugmentedSkuDetails.put("introductoryPrice", new TableInfo.Column("introductoryPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAugmentedSkuDetails.put("freeTrialPeriod", new TableInfo.Column("freeTrialPeriod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAugmentedSkuDetails.put("priceCurrencyCode", new TableInfo.Column("priceCurrencyCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAugmentedSkuDetails = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAugmentedSkuDetails = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAugmentedSkuDetails = new TableInfo("AugmentedSkuDetails", _columnsAugmentedSkuDetails, _foreignKeysAugmentedSkuDetails, _indicesAugmentedSkuDetails);
                // Reads the table as it exists in the file: columns, foreign keys and indices.
                final TableInfo _existingAugmentedSkuDetails = TableInfo.read(db, "AugmentedSkuDetails");
                // equals compares all of these parts, so even an extra index on disk counts as a
                // mismatch.
                if (!_infoAugmentedSkuDetails.equals(_existingAugmentedSkuDetails)) {
                    // A false result makes RoomOpenHelper throw with this text, which shows the
                    // expected and found layouts side by side.
                    return new RoomOpenHelper.ValidationResult(false, "AugmentedSkuDetails(app.billing.data.AugmentedSkuDetails).\n"
                            + " Expected:\n" + _infoAugmentedSkuDetails + "\n"
                            + " Found:\n" + _existingAugmentedSkuDetails);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8966a53604d5168dab4cfc29e449536f", "26a6fc0aad1700487f8e91fcb411039f");
        // configuration.name is "purchase_db", as given to Room.databaseBuilder in LocalBillingDb.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // No factory is set on the builder in LocalBillingDb, so Room's default framework SQLite
        // factory makes the helper.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views, so only AugmentedSkuDetails is tracked; a write to it
        // marks that table's observers stale.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AugmentedSkuDetails");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Going through RoomDatabase's transaction lets the invalidation tracker see the
            // delete and notify observers when it ends.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `AugmentedSkuDetails`");
            super.setTransactionSuccessful();
        } finally {
            // Rolls the delete back if setTransactionSuccessful was not reached, such as when the
            // DELETE threw.
            super.endTransaction();
            // Runs even after a failed delete, as it sits in finally; a full checkpoint moves
            // write-ahead log pages into the main file before the vacuum.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so a call made within an outer
            // transaction of the caller skips it.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(SkuCache.class, AugmentedSkuRoomDao.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public SkuCache skuDetailsDao() {
        if (_skuCache != null) {
            return _skuCache;
        } else {
            synchronized(this) {
                // Rechecked under the lock so two racing first calls build only one DAO.
                if(_skuCache == null) {
                    _skuCache = new AugmentedSkuRoomDao(this);
                }
                return _skuCache;
            }
        }
    }
}
