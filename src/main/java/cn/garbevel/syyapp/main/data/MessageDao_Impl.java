/*
 * Implements MessageDao against a RoomDatabase: one method empties the message table, the other
 * reads every row into Message objects. The delete uses a single SharedSQLiteStatement that is
 * built in the constructor and reused across calls. The query takes a pooled RoomSQLiteQuery on
 * each call. Both methods first assert that the caller is not inside a suspending transaction.
 * Both return their statement or cursor resources in finally blocks, so an exception does not
 * leave them held.
 */
package cn.garbevel.syyapp.main.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageDao_Impl implements MessageDao {
  /**
   * Every statement and query in this class runs against this database, and it also owns the
   * transaction that clearMessage opens.
   */
  private final RoomDatabase __db;

  /**
   * Created once per DAO. Its compiled DELETE is handed out by acquire and must come back through
   * release after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearMessage;

  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfClearMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because every column read in loadMessages maps directly to a
   * String or an int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clearMessage() {
    // The check runs before acquire, so a failing assertion leaves the shared statement
    // unacquired.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearMessage.acquire();
    // The delete commits only if setTransactionSuccessful is reached. If executeUpdateDelete
    // throws, endTransaction closes the transaction without committing it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs before release, so the statement goes back only after the transaction
      // is closed. Both run even when the delete throws.
      __db.endTransaction();
      __preparedStmtOfClearMessage.release(_stmt);
    }
  }

  @Override
  public List<Message> loadMessages() {
    // Rows are sorted by ct from largest to smallest. Rows with equal ct have no order set by this
    // query.
    final String _sql = "SELECT * FROM message ORDER BY ct DESC";
    // The bind count is zero because the SQL has no placeholders. The pooled query is released in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query straight on the database, without copying the cursor and with no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved once per call rather than per row. A missing column throws
      // here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCt = CursorUtil.getColumnIndexOrThrow(_cursor, "ct");
      final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUid");
      final int _cursorIndexOfFromUserHurl = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserHurl");
      final int _cursorIndexOfFromUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserName");
      final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfOp = CursorUtil.getColumnIndexOrThrow(_cursor, "op");
      final int _cursorIndexOfReId = CursorUtil.getColumnIndexOrThrow(_cursor, "reId");
      final int _cursorIndexOfSrcId = CursorUtil.getColumnIndexOrThrow(_cursor, "srcId");
      final int _cursorIndexOfSrcImg = CursorUtil.getColumnIndexOrThrow(_cursor, "srcImg");
      final int _cursorIndexOfSrcImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "srcImgUrl");
      final int _cursorIndexOfSrcText = CursorUtil.getColumnIndexOrThrow(_cursor, "srcText");
      final int _cursorIndexOfSrcType = CursorUtil.getColumnIndexOrThrow(_cursor, "srcType");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUid");
      final int _cursorIndexOfToUserHurl = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserHurl");
      final int _cursorIndexOfToUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserName");
      // The list is sized to the row count up front. An empty table gives an empty list, never
      // null.
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item;
        final String _tmpId;
        // Text columns are null-checked, so a SQL NULL becomes a Java null instead of going
        // through getString.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpCt;
        // The int columns ct, fromUid, msgType, op, srcType and toUid are read with getInt and no
        // null check.
        _tmpCt = _cursor.getInt(_cursorIndexOfCt);
        final int _tmpFromUid;
        _tmpFromUid = _cursor.getInt(_cursorIndexOfFromUid);
        final String _tmpFromUserHurl;
        if (_cursor.isNull(_cursorIndexOfFromUserHurl)) {
          _tmpFromUserHurl = null;
        } else {
          _tmpFromUserHurl = _cursor.getString(_cursorIndexOfFromUserHurl);
        }
        final String _tmpFromUserName;
        if (_cursor.isNull(_cursorIndexOfFromUserName)) {
          _tmpFromUserName = null;
        } else {
          _tmpFromUserName = _cursor.getString(_cursorIndexOfFromUserName);
        }
        final String _tmpImg;
        if (_cursor.isNull(_cursorIndexOfImg)) {
          _tmpImg = null;
        } else {
          _tmpImg = _cursor.getString(_cursorIndexOfImg);
        }
        final String _tmpImgUrl;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        final int _tmpOp;
        _tmpOp = _cursor.getInt(_cursorIndexOfOp);
        final String _tmpReId;
        if (_cursor.isNull(_cursorIndexOfReId)) {
          _tmpReId = null;
        } else {
          _tmpReId = _cursor.getString(_cursorIndexOfReId);
        }
        final String _tmpSrcId;
        if (_cursor.isNull(_cursorIndexOfSrcId)) {
          _tmpSrcId = null;
        } else {
          _tmpSrcId = _cursor.getString(_cursorIndexOfSrcId);
        }
        final String _tmpSrcImg;
        if (_cursor.isNull(_cursorIndexOfSrcImg)) {
          _tmpSrcImg = null;
        } else {
          _tmpSrcImg = _cursor.getString(_cursorIndexOfSrcImg);
        }
        final String _tmpSrcImgUrl;
        if (_cursor.isNull(_cursorIndexOfSrcImgUrl)) {
          _tmpSrcImgUrl = null;
        } else {
          _tmpSrcImgUrl = _cursor.getString(_cursorIndexOfSrcImgUrl);
        }
        final String _tmpSrcText;
        if (_cursor.isNull(_cursorIndexOfSrcText)) {
          _tmpSrcText = null;
        } else {
          _tmpSrcText = _cursor.getString(_cursorIndexOfSrcText);
        }
        final int _tmpSrcType;
        _tmpSrcType = _cursor.getInt(_cursorIndexOfSrcType);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpToUid;
        _tmpToUid = _cursor.getInt(_cursorIndexOfToUid);
        final String _tmpToUserHurl;
        if (_cursor.isNull(_cursorIndexOfToUserHurl)) {
          _tmpToUserHurl = null;
        } else {
          _tmpToUserHurl = _cursor.getString(_cursorIndexOfToUserHurl);
        }
        final String _tmpToUserName;
        if (_cursor.isNull(_cursorIndexOfToUserName)) {
          _tmpToUserName = null;
        } else {
          _tmpToUserName = _cursor.getString(_cursorIndexOfToUserName);
        }
        // Arguments must follow the Message constructor's parameter order exactly. Swapping two
        // String columns or two int columns would still compile but fill the wrong fields.
        _item = new Message(_tmpId,_tmpCt,_tmpFromUid,_tmpFromUserHurl,_tmpFromUserName,_tmpImg,_tmpImgUrl,_tmpMsgType,_tmpOp,_tmpReId,_tmpSrcId,_tmpSrcImg,_tmpSrcImgUrl,_tmpSrcText,_tmpSrcType,_tmpText,_tmpTitle,_tmpToUid,_tmpToUserHurl,_tmpToUserName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if reading a row throws: the cursor is closed and the pooled query is returned
      // for reuse.
      _cursor.close();
      _statement.release();
    }
  }
}
