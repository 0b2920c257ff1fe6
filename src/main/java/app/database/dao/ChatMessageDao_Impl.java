package app.database.dao;

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.model.ChatMessage;

import android.database.Cursor;

import f.x.b0;
import f.x.c0;
import f.x.o0;
import f.x.r0;
import f.x.v0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps ChatMessage to the ChatMessage table. A new field must be added in three places: the insert
 * column list, the bind indexes, and both readers.
 */
@SuppressWarnings("unchecked")
public final class ChatMessageDao_Impl implements ChatMessageDao {
    public final o0 db;

    public final v0 deleteAllAdapter;

    public final v0 deleteBySavedIdAdapter;

    public final c0<ChatMessage> insertAdapter;

    public ChatMessageDao_Impl(o0 database) {
        db = database;
        // Bind indexes 1–23 follow the column list in d() below. Index 14 (savedID) takes
        // translationText and 15 (pmKey) takes position. 16 chatId takes sourceText, 17 isMe takes
        // starred, 18 message takes pronunciation, 19 userId takes timestamp, 20 date takes
        // translatedText, and 21 id takes getId.
        insertAdapter = new c0<ChatMessage>(database) {
            @Override
            public void g(f.z.a.f_2 statement, ChatMessage value) {
                // A null string binds SQL NULL rather than being skipped, so every placeholder is
                // always filled.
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
                // Booleans are stored as 1 or 0. The readers treat any non-zero value as true.
                statement.bindLong(5, value.isfav ? 1 : 0);
                statement.bindLong(6, value.isChek ? 1 : 0);
                if (value.conversation == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.conversation);
                }
                // Int fields are widened to long for bindLong.
                statement.bindLong(8, (long) value.total);
                if (value.conversationName == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.conversationName);
                }
                statement.bindLong(10, value.isChecked ? 1 : 0);
                if (value.lanToSpeak == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.lanToSpeak);
                }
                statement.bindLong(12, (long) value.flagId);
                statement.bindLong(13, (long) value.flagIdFrom);
                if (value.translationText == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.translationText);
                }
                statement.bindLong(15, (long) value.getPosition());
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
                statement.bindLong(19, value.getTimestamp());
                if (value.getTranslatedText() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getTranslatedText());
                }
                statement.bindLong(21, value.getId());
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
            public String d() {
                // OR REPLACE means a row that clashes with an existing key or unique value
                // replaces that row instead of failing. nullif(?, 0) stores a position of 0 as
                // NULL in pmKey, so position 0 becomes NULL and position 7 stays 7.
                return "INSERT OR REPLACE INTO `ChatMessage` (`inputLanguage`,`outputLanguage`,`inputStr`,`outputStr`,`isfav`,`isChek`,`conversation`,`total`,`conversationName`,`isChecked`,`lanToSpeak`,`flagId`,`flagIdFrom`,`savedID`,`pmKey`,`chatId`,`isMe`,`message`,`userId`,`date`,`id`,`sourceLanCode`,`destLanCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };
        // Built but not kept by this DAO
        new b0<ChatMessage>(database) {
            @Override
            public void g(f.z.a.f_2 statement, ChatMessage value) {
                statement.bindLong(1, value.getPosition());
            }

            @Override
            public String d() {
                return "DELETE FROM `ChatMessage` WHERE `pmKey` = ?";
            }
        };
        deleteAllAdapter = new v0(database) {
            @Override
            public String d() {
                return "delete  from ChatMessage";
            }
        };
        // Built but not kept by this DAO
        new v0(database) {
            @Override
            public String d() {
                return "delete  from ChatMessage where pmKey like ?";
            }
        };
        deleteBySavedIdAdapter = new v0(database) {
            @Override
            public String d() {
                // LIKE treats % and _ in the argument as wildcards, and SQLite's default LIKE
                // ignores ASCII case, so "Trip" also deletes rows saved as "trip".
                return "delete from ChatMessage where savedID like ?";
            }
        };
    }

    /**
     * This DAO needs no type converter classes.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(ChatMessage chatMessages) {
        db.b();
        db.c();
        try {
            insertAdapter.h(chatMessages);
            db.y();
        } finally {
            db.g();
        }
    }

    @Override
    public List<ChatMessage> getBySavedId(String str) {
        // The argument is matched with LIKE, so wildcards apply. A null argument binds NULL, which
        // LIKE never matches, so the result is an empty list.
        r0 _statement = r0.e("select * from ChatMessage where savedID like ?", 1);
        if (str == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, str);
        }
        db.b();
        Cursor _cursor = f.x.y0.c.c(db, _statement, false, null);
        try {
            // Columns are looked up by name, so the column order of select * does not matter.
            int _cursorIndexOfInputLanguage = f.x.y0.b.e(_cursor, "inputLanguage");
            int _cursorIndexOfOutputLanguage = f.x.y0.b.e(_cursor, "outputLanguage");
            int _cursorIndexOfInputStr = f.x.y0.b.e(_cursor, "inputStr");
            int _cursorIndexOfOutputStr = f.x.y0.b.e(_cursor, "outputStr");
            int _cursorIndexOfIsfav = f.x.y0.b.e(_cursor, "isfav");
            int _cursorIndexOfIsChek = f.x.y0.b.e(_cursor, "isChek");
            int _cursorIndexOfConversation = f.x.y0.b.e(_cursor, "conversation");
            int _cursorIndexOfTotal = f.x.y0.b.e(_cursor, "total");
            int _cursorIndexOfConversationName = f.x.y0.b.e(_cursor, "conversationName");
            int _cursorIndexOfIsChecked = f.x.y0.b.e(_cursor, "isChecked");
            int _cursorIndexOfLanToSpeak = f.x.y0.b.e(_cursor, "lanToSpeak");
            int _cursorIndexOfFlagId = f.x.y0.b.e(_cursor, "flagId");
            int _cursorIndexOfFlagIdFrom = f.x.y0.b.e(_cursor, "flagIdFrom");
            int _cursorIndexOfSavedID = f.x.y0.b.e(_cursor, "savedID");
            int _cursorIndexOfPmKey = f.x.y0.b.e(_cursor, "pmKey");
            int _cursorIndexOfChatId = f.x.y0.b.e(_cursor, "chatId");
            int _cursorIndexOfIsMe = f.x.y0.b.e(_cursor, "isMe");
            int _cursorIndexOfMessage = f.x.y0.b.e(_cursor, "message");
            int _cursorIndexOfUserId = f.x.y0.b.e(_cursor, "userId");
            int _cursorIndexOfDate = f.x.y0.b.e(_cursor, "date");
            int _cursorIndexOfId = f.x.y0.b.e(_cursor, "id");
            int _cursorIndexOfSourceLanCode = f.x.y0.b.e(_cursor, "sourceLanCode");
            int _cursorIndexOfDestLanCode = f.x.y0.b.e(_cursor, "destLanCode");
            // The list is presized to the row count, which avoids regrowth while rows are added.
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
                _item.isfav = _cursor.getInt(_cursorIndexOfIsfav) != 0;
                _item.isChek = _cursor.getInt(_cursorIndexOfIsChek) != 0;
                if (_cursor.isNull(_cursorIndexOfConversation)) {
                    _item.conversation = null;
                } else {
                    _item.conversation = _cursor.getString(_cursorIndexOfConversation);
                }
                _item.total = _cursor.getInt(_cursorIndexOfTotal);
                if (_cursor.isNull(_cursorIndexOfConversationName)) {
                    _item.conversationName = null;
                } else {
                    _item.conversationName = _cursor.getString(_cursorIndexOfConversationName);
                }
                _item.isChecked = _cursor.getInt(_cursorIndexOfIsChecked) != 0;
                if (_cursor.isNull(_cursorIndexOfLanToSpeak)) {
                    _item.lanToSpeak = null;
                } else {
                    _item.lanToSpeak = _cursor.getString(_cursorIndexOfLanToSpeak);
                }
                _item.flagId = _cursor.getInt(_cursorIndexOfFlagId);
                _item.flagIdFrom = _cursor.getInt(_cursorIndexOfFlagIdFrom);
                // savedID is read back into translationText, the same field insert writes it from.
                if (_cursor.isNull(_cursorIndexOfSavedID)) {
                    _item.translationText = null;
                } else {
                    _item.translationText = _cursor.getString(_cursorIndexOfSavedID);
                }
                // The columns from pmKey to date are read back into the fields insert took them
                // from: position, sourceText, starred, pronunciation, timestamp and
                // translatedText.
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
                // userId holds the timestamp, so it is read as a long to keep the full value.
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
            // Both cleanups sit in finally, so they run even if mapping a row throws.
            _cursor.close();
            _statement.h();
        }
    }

    @Override
    public int deleteBySavedId(String str) {
        db.b();
        f.z.a.f_2 _stmt = deleteBySavedIdAdapter.a();
        if (str == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, str);
        }
        // The binding is done before db.c(), so only the delete itself sits inside the try.
        db.c();
        try {
            // db.y() is skipped if the delete throws. The finally block still runs both cleanups.
            int _result = _stmt.executeUpdateDelete();
            db.y();
            return _result;
        } finally {
            db.g();
            deleteBySavedIdAdapter.f(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        db.b();
        f.z.a.f_2 _stmt = deleteAllAdapter.a();
        db.c();
        try {
            _stmt.executeUpdateDelete();
            db.y();
        } finally {
            db.g();
            deleteAllAdapter.f(_stmt);
        }
    }

    @Override
    public List<ChatMessage> getAll() {
        // There is no WHERE and no ORDER BY, so every row is returned in whatever order SQLite
        // yields.
        r0 _statement = r0.e("select * from ChatMessage", 0);
        db.b();
        Cursor _cursor = f.x.y0.c.c(db, _statement, false, null);
        try {
            int _cursorIndexOfInputLanguage = f.x.y0.b.e(_cursor, "inputLanguage");
            int _cursorIndexOfOutputLanguage = f.x.y0.b.e(_cursor, "outputLanguage");
            int _cursorIndexOfInputStr = f.x.y0.b.e(_cursor, "inputStr");
            int _cursorIndexOfOutputStr = f.x.y0.b.e(_cursor, "outputStr");
            int _cursorIndexOfIsfav = f.x.y0.b.e(_cursor, "isfav");
            int _cursorIndexOfIsChek = f.x.y0.b.e(_cursor, "isChek");
            int _cursorIndexOfConversation = f.x.y0.b.e(_cursor, "conversation");
            int _cursorIndexOfTotal = f.x.y0.b.e(_cursor, "total");
            int _cursorIndexOfConversationName = f.x.y0.b.e(_cursor, "conversationName");
            int _cursorIndexOfIsChecked = f.x.y0.b.e(_cursor, "isChecked");
            int _cursorIndexOfLanToSpeak = f.x.y0.b.e(_cursor, "lanToSpeak");
            int _cursorIndexOfFlagId = f.x.y0.b.e(_cursor, "flagId");
            int _cursorIndexOfFlagIdFrom = f.x.y0.b.e(_cursor, "flagIdFrom");
            int _cursorIndexOfSavedID = f.x.y0.b.e(_cursor, "savedID");
            int _cursorIndexOfPmKey = f.x.y0.b.e(_cursor, "pmKey");
            int _cursorIndexOfChatId = f.x.y0.b.e(_cursor, "chatId");
            int _cursorIndexOfIsMe = f.x.y0.b.e(_cursor, "isMe");
            int _cursorIndexOfMessage = f.x.y0.b.e(_cursor, "message");
            int _cursorIndexOfUserId = f.x.y0.b.e(_cursor, "userId");
            int _cursorIndexOfDate = f.x.y0.b.e(_cursor, "date");
            int _cursorIndexOfId = f.x.y0.b.e(_cursor, "id");
            int _cursorIndexOfSourceLanCode = f.x.y0.b.e(_cursor, "sourceLanCode");
            int _cursorIndexOfDestLanCode = f.x.y0.b.e(_cursor, "destLanCode");
            // The row mapping is identical to getBySavedId's. Change both together.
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
                    _item.conversation = null;
                } else {
                    _item.conversation = _cursor.getString(_cursorIndexOfConversation);
                }
                _item.total = _cursor.getInt(_cursorIndexOfTotal);
                if (_cursor.isNull(_cursorIndexOfConversationName)) {
                    _item.conversationName = null;
                } else {
                    _item.conversationName = _cursor.getString(_cursorIndexOfConversationName);
                }
                _item.isChecked = _cursor.getInt(_cursorIndexOfIsChecked) != 0;
                if (_cursor.isNull(_cursorIndexOfLanToSpeak)) {
                    _item.lanToSpeak = null;
                } else {
                    _item.lanToSpeak = _cursor.getString(_cursorIndexOfLanToSpeak);
                }
                _item.flagId = _cursor.getInt(_cursorIndexOfFlagId);
                _item.flagIdFrom = _cursor.getInt(_cursorIndexOfFlagIdFrom);
                if (_cursor.isNull(_cursorIndexOfSavedID)) {
                    _item.translationText = null;
                } else {
                    _item.translationText = _cursor.getString(_cursorIndexOfSavedID);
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
            _statement.h();
        }
    }
}
