/*
 * Reads and writes translation records in an SQLite table through a Room database handle. The
 * constructor prepares an insert-or-replace adapter for all nine columns, a delete-by-id adapter,
 * and a reusable update statement that sets the favorite flag, all sharing the same handle. Each
 * write runs in its own transaction, so a failure leaves the table unchanged. Reads map cursor
 * rows field by field into new TranslationTable objects, then close the cursor and release the
 * pooled query before returning.
 */
package app.database.dao;

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room.TranslationTable;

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

public final class TranslationDaoImpl implements TranslationDao {
    /**
     * Single database handle behind every adapter, statement, transaction and cursor in this
     * class.
     */
    public final RoomDatabase __db;

    /**
     * Writes a whole entity with INSERT OR REPLACE, nine columns per row.
     */
    public final EntityInsertionAdapter<TranslationTable> __insertionAdapterOfTranslationTable;

    /**
     * Removes rows by id alone; the other fields of the passed entity play no part.
     */
    public final EntityDeletionOrUpdateAdapter<TranslationTable> __deletionAdapterOfTranslationTable;

    /**
     * Compiled once and reused by setFavorite; acquire hands out the statement and release gives
     * it back, so every acquire is paired with a release.
     */
    public final SharedSQLiteStatement __preparedStmtOfSetFavorite;

    public TranslationDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTranslationTable = new EntityInsertionAdapter<TranslationTable>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, TranslationTable value) {
                // Bind positions 1 to 9 follow the column list in the INSERT below, so the two
                // must change together; id is read through its getter here.
                statement.bindLong(1, value.getId());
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
                // The favorite and check flags are stored as 1 for true and 0 for false.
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
                // An id of 0 reaches the table as NULL through nullif, while a nonzero id that
                // already exists replaces that row; for example, inserting an object with id 3
                // over an existing row 3 overwrites all nine columns.
                return "INSERT OR REPLACE INTO `TranslationTable` (`id`,`inputLanguage`,`outputLanguage`,`inputStr`,`outputStr`,`isfav`,`sourceLanCode`,`destLanCode`,`isChek`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };

        this.__deletionAdapterOfTranslationTable = new EntityDeletionOrUpdateAdapter<TranslationTable>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, TranslationTable value) {
                // Binds only the key, the DELETE's single placeholder.
                statement.bindLong(1, value.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `TranslationTable` WHERE `id` = ?";
            }
        };
        this.__preparedStmtOfSetFavorite = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "update TranslationTable set isfav=? where id=?";
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete  from TranslationTable";
            }
        };
    }

    /**
     * No converters are required: each column here is an int, boolean or String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll(final List<TranslationTable> tables) {
        // Refuses to run inside a suspending transaction before opening a blocking one of its own.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each entity is deleted by its id within one transaction; if any delete throws, none
            // of the deletes are kept, and an empty list commits with no change.
            __deletionAdapterOfTranslationTable.handleMultiple(tables);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<TranslationTable> getAll() {
        final String _sql = "select * from TranslationTable";
        // The query has no placeholders, so it is acquired with zero argument slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
            // Sized from the cursor's row count; an empty table yields an empty list rather than
            // null.
            final List<TranslationTable> _result = new ArrayList<TranslationTable>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final TranslationTable _item;
                _item = new TranslationTable();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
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
                // Any nonzero stored value reads as true, so flags written as 1 or 0 come back
                // unchanged.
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
            // Both cleanup steps run even if reading a row throws, returning the query to the
            // pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public TranslationTable getById(final String id) {
        final String _sql = "select * from TranslationTable where id =?";
        // One argument slot for the id; the pooled query is released in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, which equals no row under SQL comparison, so the lookup finds
        // nothing and returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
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
            final TranslationTable _result;
            // Only the first row is mapped; when no row matches, null is returned and callers have
            // to handle it.
            if(_cursor.moveToFirst()) {
                _result = new TranslationTable();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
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
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(final TranslationTable table) {
        // Checks there is no suspending transaction in progress before starting a blocking one
        // here.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTranslationTable.insert(table);
            // Reached only if the insert did not throw; otherwise endTransaction discards the
            // write.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void setFavorite(final boolean isfav, final int id) {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction starts and handed back in the finally block whatever
        // happens.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetFavorite.acquire();
        int _argIndex = 1;
        // Arguments bind in placeholder order, 1 for the flag as 1 or 0 and 2 for the row id; e.g.
        // setFavorite(true, 7) runs set isfav=1 where id=7.
        _stmt.bindLong(_argIndex, isfav ? 1 : 0);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // Changes at most the rows with that id; an id with no row changes nothing and raises
            // no error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, so the next setFavorite call can reuse this
            // compiled statement.
            __preparedStmtOfSetFavorite.release(_stmt);
        }
    }
}
