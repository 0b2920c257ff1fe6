/*
 * Stores and reads favorite translation records in an SQLite table through a Room database handle.
 * The constructor builds two statement adapters that share that handle: one writes all nine
 * columns with insert-or-replace, the other deletes a row by its id. Each write method runs inside
 * its own transaction, so a failure partway leaves the table as it was. The two read methods run a
 * query, map each cursor row field by field into a new FavoriteTable, and close the cursor and
 * return the query to its pool before returning.
 */
package app.database.dao;

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room.FavoriteTable;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FavoriteDaoImpl implements FavoriteDao {
    /**
     * Database handle shared by both adapters and every query; all transactions and cursors in
     * this class go through it.
     */
    public final RoomDatabase __db;

    /**
     * Writes one entity with INSERT OR REPLACE, binding its nine fields in the column order given
     * by its SQL.
     */
    public final EntityInsertionAdapter<FavoriteTable> __insertionAdapterOfFavoriteTable;

    /**
     * Deletes by primary key only; every other field of the passed entity is ignored.
     */
    public final EntityDeletionOrUpdateAdapter<FavoriteTable> __deletionAdapterOfFavoriteTable;

    public FavoriteDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFavoriteTable = new EntityInsertionAdapter<FavoriteTable>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, FavoriteTable value) {
                // Positions 1 to 9 must line up with the column list in createQuery; reordering
                // either side writes values into the wrong columns.
                statement.bindLong(1, value.id);
                // Each nullable string is bound as SQL NULL when the field is null, so a null
                // field is stored as NULL and read back as null.
                if (value.inputLanguage == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.inputLanguage);
                }
                if (value.outputLanguage == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.outputLanguage);
                }
                if (value.inputStr == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.inputStr);
                }
                if (value.outputStr == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.outputStr);
                }
                // Booleans are stored as 1 or 0; the read methods turn any nonzero value back into
                // true.
                statement.bindLong(6, value.isfav ? 1 : 0);
                if (value.getSourceLanCode() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getSourceLanCode());
                }
                if (value.getDestLanCode() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getDestLanCode());
                }
                statement.bindLong(9, value.isChek ? 1 : 0);
            }

            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an entity with id 0 is not stored under
                // key 0; when a row with the same nonzero id exists, REPLACE overwrites it, e.g.
                // inserting id 5 twice leaves one row holding the second call's values.
                return "INSERT OR REPLACE INTO `FavoriteTable` (`id`,`inputLanguage`,`outputLanguage`,`inputStr`,`outputStr`,`isfav`,`sourceLanCode`,`destLanCode`,`isChek`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfFavoriteTable = new EntityDeletionOrUpdateAdapter<FavoriteTable>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, FavoriteTable value) {
                // Only the id is bound, matching the single placeholder in the DELETE.
                statement.bindLong(1, value.id);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `FavoriteTable` WHERE `id` = ?";
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "update FavoriteTable set isfav=? where id=?";
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete  from FavoriteTable";
            }
        };
    }

    /**
     * Returns an empty list, since every column maps to an int, boolean or String and needs no
     * converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final FavoriteTable favorite) {
        // Fails fast if called from inside a suspending transaction, before any transaction is
        // opened here.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFavoriteTable.insert(favorite);
            // Marked successful only after the insert returns; if it throws, this line is skipped
            // and endTransaction rolls the write back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on every path, so the transaction never stays open after this method returns or
            // throws.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll(final List<FavoriteTable> favorites) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the single-row delete once per entity inside one transaction, so either every
            // listed row goes or none does; an empty list deletes nothing and still commits, and
            // an id with no row is passed over without error.
            __deletionAdapterOfFavoriteTable.handleMultiple(favorites);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final FavoriteTable favorite) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // An entity whose id matches no row leaves the table unchanged and raises no error.
            __deletionAdapterOfFavoriteTable.handle(favorite);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public FavoriteTable findByKey(final String id) {
        final String _sql = "select * from FavoriteTable where id =?";
        // Takes a pooled query with one argument slot; it has to be released in the finally block
        // below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key binds NULL, and since NULL never compares equal in SQL, the query then
        // matches no row and the method returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once before reading; a missing column throws
            // rather than reading the wrong slot.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfInputLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "inputLanguage");
            final int _cursorIndexOfOutputLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "outputLanguage");
            final int _cursorIndexOfInputStr = CursorUtil.getColumnIndexOrThrow(_cursor, "inputStr");
            final int _cursorIndexOfOutputStr = CursorUtil.getColumnIndexOrThrow(_cursor, "outputStr");
            final int _cursorIndexOfIsfav = CursorUtil.getColumnIndexOrThrow(_cursor, "isfav");
            final int _cursorIndexOfSourceLanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLanCode");
            final int _cursorIndexOfDestLanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "destLanCode");
            final int _cursorIndexOfIsChek = CursorUtil.getColumnIndexOrThrow(_cursor, "isChek");
            final FavoriteTable _result;
            // Only the first matching row is read; with no match the result is null, so callers
            // must check for it.
            if(_cursor.moveToFirst()) {
                _result = new FavoriteTable();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfInputLanguage)) {
                    _result.inputLanguage = null;
                } else {
                    _result.inputLanguage = _cursor.getString(_cursorIndexOfInputLanguage);
                }
                if (_cursor.isNull(_cursorIndexOfOutputLanguage)) {
                    _result.outputLanguage = null;
                } else {
                    _result.outputLanguage = _cursor.getString(_cursorIndexOfOutputLanguage);
                }
                if (_cursor.isNull(_cursorIndexOfInputStr)) {
                    _result.inputStr = null;
                } else {
                    _result.inputStr = _cursor.getString(_cursorIndexOfInputStr);
                }
                if (_cursor.isNull(_cursorIndexOfOutputStr)) {
                    _result.outputStr = null;
                } else {
                    _result.outputStr = _cursor.getString(_cursorIndexOfOutputStr);
                }
                _result.isfav = _cursor.getInt(_cursorIndexOfIsfav) != 0;
                if (_cursor.isNull(_cursorIndexOfSourceLanCode)) {
                    _result.setSourceLanCode(null);
                } else {
                    _result.setSourceLanCode(_cursor.getString(_cursorIndexOfSourceLanCode));
                }
                if (_cursor.isNull(_cursorIndexOfDestLanCode)) {
                    _result.setDestLanCode(null);
                } else {
                    _result.setDestLanCode(_cursor.getString(_cursorIndexOfDestLanCode));
                }
                _result.isChek = _cursor.getInt(_cursorIndexOfIsChek) != 0;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query run even when mapping throws, so neither
            // is left open.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<FavoriteTable> getAll(final boolean fav) {
        final String _sql = "select * from FavoriteTable where isfav=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The flag is bound as 1 or 0 to match how the insert adapter stores it, e.g. getAll(true)
        // returns only rows whose isfav is 1.
        _statement.bindLong(_argIndex, fav ? 1 : 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfInputLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "inputLanguage");
            final int _cursorIndexOfOutputLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "outputLanguage");
            final int _cursorIndexOfInputStr = CursorUtil.getColumnIndexOrThrow(_cursor, "inputStr");
            final int _cursorIndexOfOutputStr = CursorUtil.getColumnIndexOrThrow(_cursor, "outputStr");
            final int _cursorIndexOfIsfav = CursorUtil.getColumnIndexOrThrow(_cursor, "isfav");
            final int _cursorIndexOfSourceLanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLanCode");
            final int _cursorIndexOfDestLanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "destLanCode");
            final int _cursorIndexOfIsChek = CursorUtil.getColumnIndexOrThrow(_cursor, "isChek");
            // Presized to the row count; with no matching rows the method returns an empty list,
            // never null.
            final List<FavoriteTable> _result = new ArrayList<FavoriteTable>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext maps each row, the first
            // included, exactly once.
            while(_cursor.moveToNext()) {
                final FavoriteTable _item;
                _item = new FavoriteTable();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfInputLanguage)) {
                    _item.inputLanguage = null;
                } else {
                    _item.inputLanguage = _cursor.getString(_cursorIndexOfInputLanguage);
                }
                if (_cursor.isNull(_cursorIndexOfOutputLanguage)) {
                    _item.outputLanguage = null;
                } else {
                    _item.outputLanguage = _cursor.getString(_cursorIndexOfOutputLanguage);
                }
                if (_cursor.isNull(_cursorIndexOfInputStr)) {
                    _item.inputStr = null;
                } else {
                    _item.inputStr = _cursor.getString(_cursorIndexOfInputStr);
                }
                if (_cursor.isNull(_cursorIndexOfOutputStr)) {
                    _item.outputStr = null;
                } else {
                    _item.outputStr = _cursor.getString(_cursorIndexOfOutputStr);
                }
                _item.isfav = _cursor.getInt(_cursorIndexOfIsfav) != 0;
                if (_cursor.isNull(_cursorIndexOfSourceLanCode)) {
                    _item.setSourceLanCode(null);
                } else {
                    _item.setSourceLanCode(_cursor.getString(_cursorIndexOfSourceLanCode));
                }
                if (_cursor.isNull(_cursorIndexOfDestLanCode)) {
                    _item.setDestLanCode(null);
                } else {
                    _item.setDestLanCode(_cursor.getString(_cursorIndexOfDestLanCode));
                }
                _item.isChek = _cursor.getInt(_cursorIndexOfIsChek) != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cleanup runs on every path, including a throw from getColumnIndexOrThrow, so the
            // pooled query is always handed back.
            _cursor.close();
            _statement.release();
        }
    }
}
