/*
 * Implements ChatMessageDao over a Room database. The constructor builds the insert and delete
 * statements once, and each public method first asserts it is not inside a suspending transaction.
 * Writes acquire a statement, bind arguments and execute between beginTransaction and
 * endTransaction, committing only if setTransactionSuccessful is reached. Reads acquire a pooled
 * RoomSQLiteQuery, step a Cursor and build a fresh ChatMessage per row, then close the cursor and
 * release the query in finally. Reads use the same column-to-property pairing as the insert, so
 * apart from pmKey each value comes back into the property it was written from.
 */
package app.database.dao;

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.model.ChatMessage;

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

/**
 * Unchecked warnings come from the raw ArrayList created in both read methods.
 */
@SuppressWarnings("unchecked")
public final class ChatMessageDao_Impl implements ChatMessageDao {
    /**
     * Database that every statement is compiled against and every transaction is opened on.
     */
    public final RoomDatabase db;

    /**
     * Reusable statement that empties the table; acquired and released around each deleteAll call.
     */
    public final SharedSQLiteStatement deleteAllAdapter;

    /**
     * Reusable statement for deleteBySavedId; its single placeholder takes the pattern to match.
     */
    public final SharedSQLiteStatement deleteBySavedIdAdapter;

    /**
     * Writes all 23 columns of a ChatMessage in one INSERT OR REPLACE.
     */
    public final EntityInsertionAdapter<ChatMessage> insertAdapter;

    /**
     * A SharedSQLiteStatement compiles its SQL on first acquire and reuses it while no other
     * caller holds it, so the delete statements are built here once and shared by every call.
     */
    public ChatMessageDao_Impl(RoomDatabase database) {
        db = database;
        // Bind indexes 1–23 follow the column list in createQuery() below. Index 14 (savedID) takes
        // translationText and 15 (pmKey) takes position. 16 chatId takes sourceText, 17 isMe takes
        // starred, 18 message takes pronunciation, 19 userId takes timestamp, 20 date takes
        // translatedText, and 21 id takes getId. Indexes 7 to 13 (conversation, total,
        // conversationName, isChecked, lanToSpeak, flagId, flagIdFrom) take sourceLanguage,
        // messageType, targetLanguage, isPinned, originalText, lineCount and rank.
        insertAdapter = new EntityInsertionAdapter<ChatMessage>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ChatMessage value) {
                if (value.inputLanguage == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.inputLanguage);
                }
                if (value.outputLanguage == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.outputLanguage);
                }
                if (value.inputStr == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.inputStr);
                }
                if (value.outputStr == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.outputStr);
                }
                // Booleans are stored as 1 or 0; the read methods treat any non-zero value as
                // true.
                statement.bindLong(5, value.isfav ? 1 : 0);
                statement.bindLong(6, value.isChek ? 1 : 0);
                if (value.getSourceLanguage() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getSourceLanguage());
                }
                // Integer properties bind directly with no null case, so these columns always
                // receive a number.
                statement.bindLong(8, value.getMessageType());
                if (value.getTargetLanguage() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getTargetLanguage());
                }
                statement.bindLong(10, value.isPinned() ? 1 : 0);
                if (value.getOriginalText() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getOriginalText());
                }
                statement.bindLong(12, value.getLineCount());
                statement.bindLong(13, value.getRank());
                if (value.getTranslationText() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getTranslationText());
                }
                // Placeholder 15 is wrapped in nullif(?, 0) in the query, so a position of 0
                // stores NULL in pmKey while any other value is stored as given.
                statement.bindLong(15, value.getPosition());
                if (value.getSourceText() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getSourceText());
                }
                statement.bindLong(17, value.isStarred() ? 1 : 0);
                if (value.getPronunciation() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getPronunciation());
                }
                // The timestamp goes into userId through bindLong and is read back with getLong.
                statement.bindLong(19, value.getTimestamp());
                if (value.getTranslatedText() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getTranslatedText());
                }
                // Unlike position, id has no nullif wrapper, so an id of 0 is stored as 0.
                statement.bindLong(21, value.getId());
                // The two language-code columns are the only ones whose names match the properties
                // bound to them.
                if (value.getSourceLanCode() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getSourceLanCode());
                }
                if (value.getDestLanCode() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getDestLanCode());
                }
            }

            @Override
            public String createQuery() {
                // On a clash with an existing row over a unique or primary key, REPLACE removes
                // that row and inserts this one instead of failing. Example: a message with
                // position 0 binds 0 to placeholder 15, which nullif turns into NULL for pmKey.
                return "INSERT OR REPLACE INTO `ChatMessage` (`inputLanguage`,`outputLanguage`,`inputStr`,`outputStr`,`isfav`,`isChek`,`conversation`,`total`,`conversationName`,`isChecked`,`lanToSpeak`,`flagId`,`flagIdFrom`,`savedID`,`pmKey`,`chatId`,`isMe`,`message`,`userId`,`date`,`id`,`sourceLanCode`,`destLanCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };
        // Built but not kept by this DAO
        new EntityDeletionOrUpdateAdapter<ChatMessage>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ChatMessage value) {
                // Binds position as the pmKey value to match, the same property that insert writes
                // to pmKey.
                statement.bindLong(1, value.getPosition());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `ChatMessage` WHERE `pmKey` = ?";
            }
        };
        deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row in ChatMessage is removed.
                return "delete  from ChatMessage";
            }
        };
        // Built but not kept by this DAO
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete  from ChatMessage where pmKey like ?";
            }
        };
        deleteBySavedIdAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // With LIKE, % and _ in the argument act as wildcards and ASCII letters compare
                // without regard to case, so "AB%" removes rows whose savedID begins with ab, Ab
                // or AB.
                return "delete from ChatMessage where savedID like ?";
            }
        };
    }

    /**
     * No type converters are needed, since every bound value is a String, a number or a boolean.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(ChatMessage message) {
        // Fails fast when the calling thread is inside a coroutine-based suspending transaction,
        // where this blocking call is not allowed.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Binds and executes the INSERT OR REPLACE; if it throws, setTransactionSuccessful is
            // skipped and the transaction is not committed.
            insertAdapter.insert(message);
            db.setTransactionSuccessful();
        } finally {
            // Always ends the transaction, committing only if the success flag was set before.
            db.endTransaction();
        }
    }

    @Override
    public List<ChatMessage> getBySavedId(String savedId) {
        // The 1 sizes the query's argument slots for the single LIKE placeholder; the query object
        // comes from a shared pool and must be released after use.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from ChatMessage where savedID like ?", 1);
        // A null savedId binds NULL, and savedID LIKE NULL is never true, so the result is an
        // empty list.
        if (savedId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, savedId);
        }
        db.assertNotSuspendingTransaction();
        // No cancellation signal is passed, so the query runs to completion once started.
        Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Each column index is looked up by name once before the loop; a column missing from
            // the table throws here rather than partway through the rows.
            int _cursorIndexOfInputLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "inputLanguage");
            int _cursorIndexOfOutputLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "outputLanguage");
            int _cursorIndexOfInputStr = CursorUtil.getColumnIndexOrThrow(_cursor, "inputStr");
            int _cursorIndexOfOutputStr = CursorUtil.getColumnIndexOrThrow(_cursor, "outputStr");
            int _cursorIndexOfIsfav = CursorUtil.getColumnIndexOrThrow(_cursor, "isfav");
            int _cursorIndexOfIsChek = CursorUtil.getColumnIndexOrThrow(_cursor, "isChek");
            int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
            int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            int _cursorIndexOfConversationName = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationName");
            int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
            int _cursorIndexOfLanToSpeak = CursorUtil.getColumnIndexOrThrow(_cursor, "lanToSpeak");
            int _cursorIndexOfFlagId = CursorUtil.getColumnIndexOrThrow(_cursor, "flagId");
            int _cursorIndexOfFlagIdFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "flagIdFrom");
            // savedID holds whatever getTranslationText returned at insert time, so the LIKE
            // filter matches against those values.
            int _cursorIndexOfSavedID = CursorUtil.getColumnIndexOrThrow(_cursor, "savedID");
            int _cursorIndexOfPmKey = CursorUtil.getColumnIndexOrThrow(_cursor, "pmKey");
            int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
            int _cursorIndexOfIsMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isMe");
            int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfSourceLanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLanCode");
            int _cursorIndexOfDestLanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "destLanCode");
            // Sized to the row count up front; no matching rows give an empty list, never null.
            List<ChatMessage> _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                ChatMessage _item = new ChatMessage();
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
                // Any non-zero integer reads as true, the inverse of the 1 or 0 written on insert.
                _item.isfav = _cursor.getInt(_cursorIndexOfIsfav) != 0;
                _item.isChek = _cursor.getInt(_cursorIndexOfIsChek) != 0;
                if (_cursor.isNull(_cursorIndexOfConversation)) {
                    _item.setSourceLanguage(null);
                } else {
                    // Mirrors insert: the conversation column is where getSourceLanguage was
                    // stored.
                    _item.setSourceLanguage(_cursor.getString(_cursorIndexOfConversation));
                }
                _item.setMessageType(_cursor.getInt(_cursorIndexOfTotal));
                if (_cursor.isNull(_cursorIndexOfConversationName)) {
                    _item.setTargetLanguage(null);
                } else {
                    _item.setTargetLanguage(_cursor.getString(_cursorIndexOfConversationName));
                }
                _item.setPinned(_cursor.getInt(_cursorIndexOfIsChecked) != 0);
                if (_cursor.isNull(_cursorIndexOfLanToSpeak)) {
                    _item.setOriginalText(null);
                } else {
                    _item.setOriginalText(_cursor.getString(_cursorIndexOfLanToSpeak));
                }
                _item.setLineCount(_cursor.getInt(_cursorIndexOfFlagId));
                _item.setRank(_cursor.getInt(_cursorIndexOfFlagIdFrom));
                if (_cursor.isNull(_cursorIndexOfSavedID)) {
                    _item.setTranslationText(null);
                } else {
                    _item.setTranslationText(_cursor.getString(_cursorIndexOfSavedID));
                }
                // pmKey is read with getInt and no null check, unlike the string columns around
                // it.
                _item.setPosition(_cursor.getInt(_cursorIndexOfPmKey));
                String _tmpChatId;
                if (_cursor.isNull(_cursorIndexOfChatId)) {
                    _tmpChatId = null;
                } else {
                    _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
                }
                _item.setSourceText(_tmpChatId);
                _item.setStarred(_cursor.getInt(_cursorIndexOfIsMe) != 0);
                String _tmpMessage;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmpMessage = null;
                } else {
                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                }
                _item.setPronunciation(_tmpMessage);
                // userId is read as a long, matching the timestamp that insert bound with
                // bindLong.
                _item.setTimestamp(_cursor.getLong(_cursorIndexOfUserId));
                String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                _item.setTranslatedText(_tmpDate);
                // id is read as an int into setId, the column insert filled from getId.
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                String _tmpSourceLanCode;
                if (_cursor.isNull(_cursorIndexOfSourceLanCode)) {
                    _tmpSourceLanCode = null;
                } else {
                    _tmpSourceLanCode = _cursor.getString(_cursorIndexOfSourceLanCode);
                }
                _item.setSourceLanCode(_tmpSourceLanCode);
                String _tmpDestLanCode;
                if (_cursor.isNull(_cursorIndexOfDestLanCode)) {
                    _tmpDestLanCode = null;
                } else {
                    _tmpDestLanCode = _cursor.getString(_cursorIndexOfDestLanCode);
                }
                _item.setDestLanCode(_tmpDestLanCode);
                _result.add(_item);
            }
            // Example: rows with savedID "a1", "A2" and "b1" and the argument "a%" return the
            // first two, in whatever order SQLite yields them since there is no ORDER BY.
            return _result;
        } finally {
            // The cursor is closed before the query goes back to the pool, and both steps run even
            // when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int deleteBySavedId(String savedId) {
        // Same suspending-transaction guard as insert, checked before any statement is acquired.
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = deleteBySavedIdAdapter.acquire();
        if (savedId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, savedId);
        }
        // The binding is done before beginTransaction(), so only the delete itself sits inside the
        // try.
        db.beginTransaction();
        try {
            // setTransactionSuccessful() is skipped if the delete throws. The finally block still
            // runs both cleanups.
            int _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            // The count of removed rows; 0 when nothing matched, including for a null savedId.
            return _result;
        } finally {
            db.endTransaction();
            // Hands the compiled statement back so the next deleteBySavedId call can reuse it;
            // without this, later calls would compile a fresh statement each time.
            deleteBySavedIdAdapter.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        db.assertNotSuspendingTransaction();
        // Acquired before the transaction begins and released in finally after it ends.
        SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
        db.beginTransaction();
        try {
            // The number of removed rows is discarded, since deleteAll returns nothing.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteAllAdapter.release(_stmt);
        }
    }

    /**
     * Same row mapping as getBySavedId but with no filter and no parameters, hence the 0 argument
     * count; rows come back in no guaranteed order.
     */
    @Override
    public List<ChatMessage> getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from ChatMessage", 0);
        db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            int _cursorIndexOfInputLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "inputLanguage");
            int _cursorIndexOfOutputLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "outputLanguage");
            int _cursorIndexOfInputStr = CursorUtil.getColumnIndexOrThrow(_cursor, "inputStr");
            int _cursorIndexOfOutputStr = CursorUtil.getColumnIndexOrThrow(_cursor, "outputStr");
            int _cursorIndexOfIsfav = CursorUtil.getColumnIndexOrThrow(_cursor, "isfav");
            int _cursorIndexOfIsChek = CursorUtil.getColumnIndexOrThrow(_cursor, "isChek");
            int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
            int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            int _cursorIndexOfConversationName = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationName");
            int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
            int _cursorIndexOfLanToSpeak = CursorUtil.getColumnIndexOrThrow(_cursor, "lanToSpeak");
            int _cursorIndexOfFlagId = CursorUtil.getColumnIndexOrThrow(_cursor, "flagId");
            int _cursorIndexOfFlagIdFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "flagIdFrom");
            int _cursorIndexOfSavedID = CursorUtil.getColumnIndexOrThrow(_cursor, "savedID");
            int _cursorIndexOfPmKey = CursorUtil.getColumnIndexOrThrow(_cursor, "pmKey");
            int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
            int _cursorIndexOfIsMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isMe");
            int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfSourceLanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLanCode");
            int _cursorIndexOfDestLanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "destLanCode");
            // An empty table gives an empty list, never null.
            List<ChatMessage> _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                ChatMessage _item= new ChatMessage();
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
                _item.isChek = _cursor.getInt(_cursorIndexOfIsChek) != 0;
                if (_cursor.isNull(_cursorIndexOfConversation)) {
                    _item.setSourceLanguage(null);
                } else {
                    _item.setSourceLanguage(_cursor.getString(_cursorIndexOfConversation));
                }
                _item.setMessageType(_cursor.getInt(_cursorIndexOfTotal));
                if (_cursor.isNull(_cursorIndexOfConversationName)) {
                    _item.setTargetLanguage(null);
                } else {
                    _item.setTargetLanguage(_cursor.getString(_cursorIndexOfConversationName));
                }
                _item.setPinned(_cursor.getInt(_cursorIndexOfIsChecked) != 0);
                if (_cursor.isNull(_cursorIndexOfLanToSpeak)) {
                    _item.setOriginalText(null);
                } else {
                    _item.setOriginalText(_cursor.getString(_cursorIndexOfLanToSpeak));
                }
                _item.setLineCount(_cursor.getInt(_cursorIndexOfFlagId));
                _item.setRank(_cursor.getInt(_cursorIndexOfFlagIdFrom));
                if (_cursor.isNull(_cursorIndexOfSavedID)) {
                    _item.setTranslationText(null);
                } else {
                    _item.setTranslationText(_cursor.getString(_cursorIndexOfSavedID));
                }
                _item.setPosition(_cursor.getInt(_cursorIndexOfPmKey));
                String _tmpChatId;
                if (_cursor.isNull(_cursorIndexOfChatId)) {
                    _tmpChatId = null;
                } else {
                    _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
                }
                _item.setSourceText(_tmpChatId);
                _item.setStarred(_cursor.getInt(_cursorIndexOfIsMe) != 0);
                String _tmpMessage;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmpMessage = null;
                } else {
                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                }
                _item.setPronunciation(_tmpMessage);
                _item.setTimestamp(_cursor.getLong(_cursorIndexOfUserId));
                String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                _item.setTranslatedText(_tmpDate);
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                String _tmpSourceLanCode;
                if (_cursor.isNull(_cursorIndexOfSourceLanCode)) {
                    _tmpSourceLanCode = null;
                } else {
                    _tmpSourceLanCode = _cursor.getString(_cursorIndexOfSourceLanCode);
                }
                _item.setSourceLanCode(_tmpSourceLanCode);
                String _tmpDestLanCode;
                if (_cursor.isNull(_cursorIndexOfDestLanCode)) {
                    _tmpDestLanCode = null;
                } else {
                    _tmpDestLanCode = _cursor.getString(_cursorIndexOfDestLanCode);
                }
                _item.setDestLanCode(_tmpDestLanCode);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Returns the query to the pool; it must not be used after this.
            _statement.release();
        }
    }
}
