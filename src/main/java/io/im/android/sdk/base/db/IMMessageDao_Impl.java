/*
 * Stores and reads chat Message rows in the im_message SQLite table through Room. The constructor
 * prepares one insert adapter, one update adapter and four reusable statements on the shared
 * RoomDatabase. Each write method acquires one of these, binds its parameters and runs it between
 * beginTransaction and endTransaction, so a thrown exception rolls the write back. Each read
 * method takes a pooled RoomSQLiteQuery, binds its arguments in placeholder order and opens a
 * cursor. It then looks up the twenty column indices once and copies each row, field by field,
 * into a new Message. Every cursor and pooled query is closed or released in a finally block, so
 * callers get detached Message objects and no open resources.
 */
package io.im.android.sdk.base.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.im.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements IMMessageDao by mapping each Message property to an im_message column by hand. The
 * column order in every SQL string and every bind index must stay in step with the getters and
 * setters used below, because SQLite placeholders are filled by position, not by name.
 */
@SuppressWarnings("unchecked")
public final class IMMessageDao_Impl implements IMMessageDao {
  /**
   * Database that every statement and query runs against; it also owns the transaction that wraps
   * each write method.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and its bind logic for insert; the compiled statement is
   * built once on first use and handed out again on later calls.
   */
  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

  /**
   * Holds the full-row UPDATE that is matched on id, together with its bind logic, for update.
   */
  private final EntityDeletionOrUpdateAdapter<Message> __updateAdapterOfMessage;

  /**
   * Reusable statement that deletes the whole table; it must be acquired before use and released
   * afterwards so the compiled statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearMessage;

  /**
   * Reusable statement that changes only the seq column of one row matched by id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSeq;

  /**
   * Reusable statement that changes status and sendTime of one row matched by id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  /**
   * Reusable statement that deletes the rows where a user id appears as sender or as receiver.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  /**
   * Only builds the statement holders; none of the SQL is compiled here, because Room calls
   * createQuery when a statement is first acquired.
   */
  public IMMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a new row that collides with an existing one on a primary or
        // unique key deletes the old row and takes its place. Re-inserting a message whose key
        // already exists therefore overwrites it instead of throwing a constraint error.
        return "INSERT OR REPLACE INTO `im_message` (`id`,`serverMsgID`,`createTime`,`sendTime`,`sessionType`,`sendID`,`recvID`,`msgFrom`,`contentType`,`platformID`,`senderNickName`,`senderFaceUrl`,`senderFaceID`,`groupID`,`content`,`seq`,`isRead`,`status`,`attachedInfo`,`isShowTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        // The id column takes the client message id, not serverMsgID; update, updateSeq,
        // updateStatus and loadMessages(String) all match rows on this same value.
        if (value.getClientMsgID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClientMsgID());
        }
        if (value.getServerMsgID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServerMsgID());
        }
        // The times, session type, sender source, content type and platform values are bound with
        // bindLong and no null branch, unlike the string fields around them.
        stmt.bindLong(3, value.getCreateTime());
        stmt.bindLong(4, value.getSendTime());
        stmt.bindLong(5, value.getSessionType());
        if (value.getSendID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSendID());
        }
        if (value.getRecvID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRecvID());
        }
        stmt.bindLong(8, value.getMsgFrom());
        stmt.bindLong(9, value.getContentType());
        stmt.bindLong(10, value.getPlatformID());
        if (value.getSenderNickName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSenderNickName());
        }
        if (value.getSenderFaceUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSenderFaceUrl());
        }
        if (value.getSenderFaceID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSenderFaceID());
        }
        if (value.getGroupID() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGroupID());
        }
        if (value.getContent() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getContent());
        }
        stmt.bindLong(16, value.getSeq());
        // SQLite has no boolean type, so isRead is stored as 1 for true and 0 for false.
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(17, _tmp);
        stmt.bindLong(18, value.getStatus());
        if (value.getAttachedInfo() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAttachedInfo());
        }
        // isShowTime is a nullable Boolean. A null is kept as SQL NULL rather than forced to 0, so
        // all three states (true, false, unknown) survive a round trip. For example, Boolean.FALSE
        // binds 0, Boolean.TRUE binds 1 and null binds NULL.
        final Integer _tmp_1;
        if (value.getShowTime() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getShowTime() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT cancels only this statement on a constraint violation. Because the
        // statement runs inside update's transaction, the exception escapes before
        // setTransactionSuccessful and the write is rolled back. An id that matches no row changes
        // nothing and raises no error.
        return "UPDATE OR ABORT `im_message` SET `id` = ?,`serverMsgID` = ?,`createTime` = ?,`sendTime` = ?,`sessionType` = ?,`sendID` = ?,`recvID` = ?,`msgFrom` = ?,`contentType` = ?,`platformID` = ?,`senderNickName` = ?,`senderFaceUrl` = ?,`senderFaceID` = ?,`groupID` = ?,`content` = ?,`seq` = ?,`isRead` = ?,`status` = ?,`attachedInfo` = ?,`isShowTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        // Indices 1 to 20 repeat the insert binding exactly, so both bind methods need the same
        // change whenever a column is added, removed or reordered.
        if (value.getClientMsgID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClientMsgID());
        }
        if (value.getServerMsgID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServerMsgID());
        }
        stmt.bindLong(3, value.getCreateTime());
        stmt.bindLong(4, value.getSendTime());
        stmt.bindLong(5, value.getSessionType());
        if (value.getSendID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSendID());
        }
        if (value.getRecvID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRecvID());
        }
        stmt.bindLong(8, value.getMsgFrom());
        stmt.bindLong(9, value.getContentType());
        stmt.bindLong(10, value.getPlatformID());
        if (value.getSenderNickName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSenderNickName());
        }
        if (value.getSenderFaceUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSenderFaceUrl());
        }
        if (value.getSenderFaceID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSenderFaceID());
        }
        if (value.getGroupID() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGroupID());
        }
        if (value.getContent() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getContent());
        }
        stmt.bindLong(16, value.getSeq());
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(17, _tmp);
        stmt.bindLong(18, value.getStatus());
        if (value.getAttachedInfo() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAttachedInfo());
        }
        final Integer _tmp_1;
        if (value.getShowTime() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getShowTime() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_1);
        }
        // Placeholder 21 is the WHERE key and reuses clientMsgID, the same value bound to SET id
        // at index 1. This statement therefore only rewrites the other columns of the row it finds
        // and never moves a row to a different id.
        if (value.getClientMsgID() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getClientMsgID());
        }
      }
    };
    this.__preparedStmtOfClearMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every message row is removed, whatever its user, group or
        // status.
        final String _query = "DELETE FROM im_message";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSeq = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new seq and placeholder 2 is the message id; updateSeq binds them
        // in that order.
        final String _query = "UPDATE im_message SET seq = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // status and sendTime change together in one statement, so a reader never sees the new
        // status paired with the old send time. Placeholders are status, then sendTime, then id.
        final String _query = "UPDATE im_message SET status = ?,sendTime = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the rows where the user is on either side of the message; the same user id has
        // to be bound to both placeholders.
        final String _query = "DELETE FROM im_message WHERE sendID = ? OR recvID = ?";
        return _query;
      }
    };
  }

  /**
   * Room asks each DAO for the type converters it needs. The list is empty because every column is
   * read and written directly as text, an integer or a 0/1 flag in the code below.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final Message message) {
    // Room's guard that throws if a suspending, coroutine-based transaction is active, because
    // this blocking write must not run inside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the message through the bind method above and executes the INSERT OR
      // REPLACE on its shared compiled statement.
      __insertionAdapterOfMessage.insert(message);
      // Reached only if the insert did not throw; this mark is what lets endTransaction commit
      // instead of rolling back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on exceptions alike, so the transaction is never left open: it commits
      // if marked successful and rolls back otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Message message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, and that count is dropped here, so a caller
      // cannot tell whether a row with this id existed.
      __updateAdapterOfMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearMessage() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts, and it is released only after the
    // transaction ends. Both steps run in the finally, so the shared statement is returned even if
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearMessage.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows were deleted; that count is not passed back to
      // the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearMessage.release(_stmt);
    }
  }

  @Override
  public void updateSeq(final String id, final int seq) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSeq.acquire();
    int _argIndex = 1;
    // seq goes to placeholder 1, as required by the order in 'SET seq = ? WHERE id = ?'.
    _stmt.bindLong(_argIndex, seq);
    _argIndex = 2;
    // A null id binds NULL. Since id = NULL is never true in SQL, such a call updates no row and
    // reports no error.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Binding happens before beginTransaction; only the execution runs inside the transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction so the next caller reuses the same compiled
      // statement with fresh bindings.
      __preparedStmtOfUpdateSeq.release(_stmt);
    }
  }

  @Override
  public void updateStatus(final String id, final int status, final long sendTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    // Example: updateStatus("m1", 2, 5000L) binds 2 to status, 5000 to sendTime and "m1" to the id
    // filter, which gives UPDATE im_message SET status = 2, sendTime = 5000 WHERE id = 'm1'.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, sendTime);
    _argIndex = 3;
    // A null id matches no row, so the call leaves the table unchanged.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released in the finally even when the update throws, so the reusable
      // statement is not kept checked out.
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  @Override
  public void deleteByUserId(final String userID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    int _argIndex = 1;
    // userID is bound twice, once for each placeholder, because the statement compares it with
    // sendID and with recvID. With a null userID both comparisons are NULL and no row is deleted.
    if (userID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userID);
    }
    _argIndex = 2;
    if (userID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userID);
    }
    // Example: with the rows (sendID a, recvID b), (sendID c, recvID a) and (sendID b, recvID c),
    // deleteByUserId("a") removes the first two rows and keeps the third.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, so a later deleteByUserId rebinds the same compiled
      // statement with its own user id.
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  @Override
  public Message loadMessages(final String msgID) {
    final String _sql = "SELECT * FROM im_message  WHERE id = ?";
    // RoomSQLiteQuery objects come from a shared pool keyed by argument count. The 1 here must
    // equal the number of placeholders in the SQL, and the object must be released once the cursor
    // is finished, which the finally does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msgID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgID);
    }
    // The check runs after binding but before any database access, so it fails before a cursor is
    // opened.
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory, and null means no cancellation signal;
    // the live cursor is read directly and closed in the finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException when a column is absent, so a renamed column fails loudly
      // instead of being read at index -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgID");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionType");
      final int _cursorIndexOfSendID = CursorUtil.getColumnIndexOrThrow(_cursor, "sendID");
      final int _cursorIndexOfRecvID = CursorUtil.getColumnIndexOrThrow(_cursor, "recvID");
      final int _cursorIndexOfMsgFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFrom");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfPlatformID = CursorUtil.getColumnIndexOrThrow(_cursor, "platformID");
      final int _cursorIndexOfSenderNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderNickName");
      final int _cursorIndexOfSenderFaceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "senderFaceUrl");
      final int _cursorIndexOfSenderFaceID = CursorUtil.getColumnIndexOrThrow(_cursor, "senderFaceID");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAttachedInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attachedInfo");
      final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowTime");
      final Message _result;
      // moveToFirst is false on an empty result, and that false is what selects the null return
      // below.
      if(_cursor.moveToFirst()) {
        _result = new Message();
        final String _tmpClientMsgID;
        // Nullable text columns are checked with isNull first, so a SQL NULL becomes a Java null
        // and the result does not depend on what getString does with NULL.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpClientMsgID = null;
        } else {
          _tmpClientMsgID = _cursor.getString(_cursorIndexOfId);
        }
        _result.setClientMsgID(_tmpClientMsgID);
        final String _tmpServerMsgID;
        if (_cursor.isNull(_cursorIndexOfServerMsgID)) {
          _tmpServerMsgID = null;
        } else {
          _tmpServerMsgID = _cursor.getString(_cursorIndexOfServerMsgID);
        }
        _result.setServerMsgID(_tmpServerMsgID);
        final long _tmpCreateTime;
        // Numeric columns are read without an isNull check; the setter receives whatever getLong
        // or getInt yields for the stored value.
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _result.setSendTime(_tmpSendTime);
        final int _tmpSessionType;
        _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
        _result.setSessionType(_tmpSessionType);
        final String _tmpSendID;
        if (_cursor.isNull(_cursorIndexOfSendID)) {
          _tmpSendID = null;
        } else {
          _tmpSendID = _cursor.getString(_cursorIndexOfSendID);
        }
        _result.setSendID(_tmpSendID);
        final String _tmpRecvID;
        if (_cursor.isNull(_cursorIndexOfRecvID)) {
          _tmpRecvID = null;
        } else {
          _tmpRecvID = _cursor.getString(_cursorIndexOfRecvID);
        }
        _result.setRecvID(_tmpRecvID);
        final int _tmpMsgFrom;
        _tmpMsgFrom = _cursor.getInt(_cursorIndexOfMsgFrom);
        _result.setMsgFrom(_tmpMsgFrom);
        final int _tmpContentType;
        _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
        _result.setContentType(_tmpContentType);
        final int _tmpPlatformID;
        _tmpPlatformID = _cursor.getInt(_cursorIndexOfPlatformID);
        _result.setPlatformID(_tmpPlatformID);
        final String _tmpSenderNickName;
        if (_cursor.isNull(_cursorIndexOfSenderNickName)) {
          _tmpSenderNickName = null;
        } else {
          _tmpSenderNickName = _cursor.getString(_cursorIndexOfSenderNickName);
        }
        _result.setSenderNickName(_tmpSenderNickName);
        final String _tmpSenderFaceUrl;
        if (_cursor.isNull(_cursorIndexOfSenderFaceUrl)) {
          _tmpSenderFaceUrl = null;
        } else {
          _tmpSenderFaceUrl = _cursor.getString(_cursorIndexOfSenderFaceUrl);
        }
        _result.setSenderFaceUrl(_tmpSenderFaceUrl);
        final String _tmpSenderFaceID;
        if (_cursor.isNull(_cursorIndexOfSenderFaceID)) {
          _tmpSenderFaceID = null;
        } else {
          _tmpSenderFaceID = _cursor.getString(_cursorIndexOfSenderFaceID);
        }
        _result.setSenderFaceID(_tmpSenderFaceID);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _result.setGroupID(_tmpGroupID);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        final int _tmpSeq;
        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
        _result.setSeq(_tmpSeq);
        // Any nonzero stored value reads as true, not only 1. For example, 0 gives false, while 1
        // or 5 both give true.
        final boolean _tmpRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp != 0;
        _result.setRead(_tmpRead);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpAttachedInfo;
        if (_cursor.isNull(_cursorIndexOfAttachedInfo)) {
          _tmpAttachedInfo = null;
        } else {
          _tmpAttachedInfo = _cursor.getString(_cursorIndexOfAttachedInfo);
        }
        _result.setAttachedInfo(_tmpAttachedInfo);
        // This two-step conversion keeps NULL distinct: SQL NULL gives a null Boolean, 0 gives
        // false and any other integer gives true, mirroring how the adapters bind this field.
        final Boolean _tmpShowTime;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfShowTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfShowTime);
        }
        if (_tmp_1 == null) {
          _tmpShowTime = null;
        } else {
          _tmpShowTime = _tmp_1 != 0;
        }
        _result.setShowTime(_tmpShowTime);
      } else {
        // No matching row, so the method returns null and callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool; both steps run even if
      // mapping throws, for example from getColumnIndexOrThrow.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Message> loadMessages() {
    final String _sql = "SELECT * FROM im_message";
    // The argument count is 0 because this SQL has no placeholders; it still has to match the SQL
    // for the pool to hand back a usable object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgID");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionType");
      final int _cursorIndexOfSendID = CursorUtil.getColumnIndexOrThrow(_cursor, "sendID");
      final int _cursorIndexOfRecvID = CursorUtil.getColumnIndexOrThrow(_cursor, "recvID");
      final int _cursorIndexOfMsgFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFrom");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfPlatformID = CursorUtil.getColumnIndexOrThrow(_cursor, "platformID");
      final int _cursorIndexOfSenderNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderNickName");
      final int _cursorIndexOfSenderFaceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "senderFaceUrl");
      final int _cursorIndexOfSenderFaceID = CursorUtil.getColumnIndexOrThrow(_cursor, "senderFaceID");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAttachedInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attachedInfo");
      final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowTime");
      // The list is sized to the row count up front, so it does not have to grow while rows are
      // added.
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0. Each pass
      // builds a new Message, and no object is shared between rows.
      while(_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        final String _tmpClientMsgID;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpClientMsgID = null;
        } else {
          _tmpClientMsgID = _cursor.getString(_cursorIndexOfId);
        }
        _item.setClientMsgID(_tmpClientMsgID);
        final String _tmpServerMsgID;
        if (_cursor.isNull(_cursorIndexOfServerMsgID)) {
          _tmpServerMsgID = null;
        } else {
          _tmpServerMsgID = _cursor.getString(_cursorIndexOfServerMsgID);
        }
        // serverMsgID is read into its own setter and stays null for rows that were stored with no
        // server id.
        _item.setServerMsgID(_tmpServerMsgID);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _item.setSendTime(_tmpSendTime);
        final int _tmpSessionType;
        _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
        _item.setSessionType(_tmpSessionType);
        final String _tmpSendID;
        if (_cursor.isNull(_cursorIndexOfSendID)) {
          _tmpSendID = null;
        } else {
          _tmpSendID = _cursor.getString(_cursorIndexOfSendID);
        }
        _item.setSendID(_tmpSendID);
        final String _tmpRecvID;
        if (_cursor.isNull(_cursorIndexOfRecvID)) {
          _tmpRecvID = null;
        } else {
          _tmpRecvID = _cursor.getString(_cursorIndexOfRecvID);
        }
        _item.setRecvID(_tmpRecvID);
        final int _tmpMsgFrom;
        _tmpMsgFrom = _cursor.getInt(_cursorIndexOfMsgFrom);
        _item.setMsgFrom(_tmpMsgFrom);
        final int _tmpContentType;
        _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
        _item.setContentType(_tmpContentType);
        final int _tmpPlatformID;
        _tmpPlatformID = _cursor.getInt(_cursorIndexOfPlatformID);
        _item.setPlatformID(_tmpPlatformID);
        final String _tmpSenderNickName;
        if (_cursor.isNull(_cursorIndexOfSenderNickName)) {
          _tmpSenderNickName = null;
        } else {
          _tmpSenderNickName = _cursor.getString(_cursorIndexOfSenderNickName);
        }
        _item.setSenderNickName(_tmpSenderNickName);
        final String _tmpSenderFaceUrl;
        if (_cursor.isNull(_cursorIndexOfSenderFaceUrl)) {
          _tmpSenderFaceUrl = null;
        } else {
          _tmpSenderFaceUrl = _cursor.getString(_cursorIndexOfSenderFaceUrl);
        }
        _item.setSenderFaceUrl(_tmpSenderFaceUrl);
        final String _tmpSenderFaceID;
        if (_cursor.isNull(_cursorIndexOfSenderFaceID)) {
          _tmpSenderFaceID = null;
        } else {
          _tmpSenderFaceID = _cursor.getString(_cursorIndexOfSenderFaceID);
        }
        _item.setSenderFaceID(_tmpSenderFaceID);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        // content is copied as the stored string, and nothing here parses or checks it.
        _item.setContent(_tmpContent);
        final int _tmpSeq;
        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
        _item.setSeq(_tmpSeq);
        final boolean _tmpRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp != 0;
        _item.setRead(_tmpRead);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpAttachedInfo;
        if (_cursor.isNull(_cursorIndexOfAttachedInfo)) {
          _tmpAttachedInfo = null;
        } else {
          _tmpAttachedInfo = _cursor.getString(_cursorIndexOfAttachedInfo);
        }
        // attachedInfo is copied as stored text, like content, and may be null.
        _item.setAttachedInfo(_tmpAttachedInfo);
        final Boolean _tmpShowTime;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfShowTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfShowTime);
        }
        if (_tmp_1 == null) {
          _tmpShowTime = null;
        } else {
          _tmpShowTime = _tmp_1 != 0;
        }
        _item.setShowTime(_tmpShowTime);
        // Rows are appended in cursor order, so the list follows the query's order.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Message> loadMessages(final String userID, final int offset, final int count) {
    // In SQLite, LIMIT a,b skips a rows and then returns at most b, so offset comes before count.
    // With 35 matches, offset 20 and count 10 return rows 21 to 30 of the newest-first order;
    // offset 30 returns the last 5, and offset 40 returns an empty list.
    final String _sql = "SELECT * FROM im_message WHERE recvID = ? OR sendID = ? ORDER BY sendTime DESC LIMIT ?,?";
    // Four placeholders: userID twice, then offset, then count, in the order they appear in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // The same userID fills placeholders 1 and 2, for recvID and sendID. A null userID matches no
    // row because equality with NULL is never true.
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    _argIndex = 2;
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    _argIndex = 3;
    // offset and count are ints widened to long by bindLong, so nothing overflows here. SQLite
    // treats a negative LIMIT count as having no upper bound.
    _statement.bindLong(_argIndex, offset);
    _argIndex = 4;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgID");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionType");
      final int _cursorIndexOfSendID = CursorUtil.getColumnIndexOrThrow(_cursor, "sendID");
      final int _cursorIndexOfRecvID = CursorUtil.getColumnIndexOrThrow(_cursor, "recvID");
      final int _cursorIndexOfMsgFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFrom");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfPlatformID = CursorUtil.getColumnIndexOrThrow(_cursor, "platformID");
      final int _cursorIndexOfSenderNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderNickName");
      final int _cursorIndexOfSenderFaceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "senderFaceUrl");
      final int _cursorIndexOfSenderFaceID = CursorUtil.getColumnIndexOrThrow(_cursor, "senderFaceID");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAttachedInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attachedInfo");
      final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowTime");
      // For a count of zero or more, this capacity is at most count, because the LIMIT has already
      // cut the result.
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        final String _tmpClientMsgID;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpClientMsgID = null;
        } else {
          _tmpClientMsgID = _cursor.getString(_cursorIndexOfId);
        }
        _item.setClientMsgID(_tmpClientMsgID);
        final String _tmpServerMsgID;
        if (_cursor.isNull(_cursorIndexOfServerMsgID)) {
          _tmpServerMsgID = null;
        } else {
          _tmpServerMsgID = _cursor.getString(_cursorIndexOfServerMsgID);
        }
        _item.setServerMsgID(_tmpServerMsgID);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        // sendTime is read back as the same long the ORDER BY sorted on, so consecutive items have
        // non-increasing sendTime.
        _item.setSendTime(_tmpSendTime);
        final int _tmpSessionType;
        _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
        _item.setSessionType(_tmpSessionType);
        final String _tmpSendID;
        if (_cursor.isNull(_cursorIndexOfSendID)) {
          _tmpSendID = null;
        } else {
          _tmpSendID = _cursor.getString(_cursorIndexOfSendID);
        }
        _item.setSendID(_tmpSendID);
        final String _tmpRecvID;
        if (_cursor.isNull(_cursorIndexOfRecvID)) {
          _tmpRecvID = null;
        } else {
          _tmpRecvID = _cursor.getString(_cursorIndexOfRecvID);
        }
        _item.setRecvID(_tmpRecvID);
        final int _tmpMsgFrom;
        _tmpMsgFrom = _cursor.getInt(_cursorIndexOfMsgFrom);
        _item.setMsgFrom(_tmpMsgFrom);
        final int _tmpContentType;
        _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
        _item.setContentType(_tmpContentType);
        final int _tmpPlatformID;
        _tmpPlatformID = _cursor.getInt(_cursorIndexOfPlatformID);
        _item.setPlatformID(_tmpPlatformID);
        final String _tmpSenderNickName;
        if (_cursor.isNull(_cursorIndexOfSenderNickName)) {
          _tmpSenderNickName = null;
        } else {
          _tmpSenderNickName = _cursor.getString(_cursorIndexOfSenderNickName);
        }
        _item.setSenderNickName(_tmpSenderNickName);
        final String _tmpSenderFaceUrl;
        if (_cursor.isNull(_cursorIndexOfSenderFaceUrl)) {
          _tmpSenderFaceUrl = null;
        } else {
          _tmpSenderFaceUrl = _cursor.getString(_cursorIndexOfSenderFaceUrl);
        }
        _item.setSenderFaceUrl(_tmpSenderFaceUrl);
        final String _tmpSenderFaceID;
        if (_cursor.isNull(_cursorIndexOfSenderFaceID)) {
          _tmpSenderFaceID = null;
        } else {
          _tmpSenderFaceID = _cursor.getString(_cursorIndexOfSenderFaceID);
        }
        _item.setSenderFaceID(_tmpSenderFaceID);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final int _tmpSeq;
        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
        _item.setSeq(_tmpSeq);
        final boolean _tmpRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp != 0;
        _item.setRead(_tmpRead);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpAttachedInfo;
        if (_cursor.isNull(_cursorIndexOfAttachedInfo)) {
          _tmpAttachedInfo = null;
        } else {
          _tmpAttachedInfo = _cursor.getString(_cursorIndexOfAttachedInfo);
        }
        _item.setAttachedInfo(_tmpAttachedInfo);
        final Boolean _tmpShowTime;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfShowTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfShowTime);
        }
        if (_tmp_1 == null) {
          _tmpShowTime = null;
        } else {
          _tmpShowTime = _tmp_1 != 0;
        }
        _item.setShowTime(_tmpShowTime);
        _result.add(_item);
      }
      // The returned list keeps the newest-first order of ORDER BY sendTime DESC. Rows with equal
      // sendTime have no defined order between them, so such ties can move across page boundaries
      // between calls.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Message> loadMessagesByUserId(final String userID) {
    final String _sql = "SELECT * FROM im_message WHERE sendID = ? OR recvID = ? ";
    // Two placeholders, both filled with userID below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    _argIndex = 2;
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgID");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionType");
      final int _cursorIndexOfSendID = CursorUtil.getColumnIndexOrThrow(_cursor, "sendID");
      final int _cursorIndexOfRecvID = CursorUtil.getColumnIndexOrThrow(_cursor, "recvID");
      final int _cursorIndexOfMsgFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFrom");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfPlatformID = CursorUtil.getColumnIndexOrThrow(_cursor, "platformID");
      final int _cursorIndexOfSenderNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderNickName");
      final int _cursorIndexOfSenderFaceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "senderFaceUrl");
      final int _cursorIndexOfSenderFaceID = CursorUtil.getColumnIndexOrThrow(_cursor, "senderFaceID");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAttachedInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attachedInfo");
      final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowTime");
      // The list holds every message the user sent or received, so its size grows with the
      // conversation history; there is no LIMIT.
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        final String _tmpClientMsgID;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpClientMsgID = null;
        } else {
          _tmpClientMsgID = _cursor.getString(_cursorIndexOfId);
        }
        _item.setClientMsgID(_tmpClientMsgID);
        final String _tmpServerMsgID;
        if (_cursor.isNull(_cursorIndexOfServerMsgID)) {
          _tmpServerMsgID = null;
        } else {
          _tmpServerMsgID = _cursor.getString(_cursorIndexOfServerMsgID);
        }
        _item.setServerMsgID(_tmpServerMsgID);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _item.setSendTime(_tmpSendTime);
        final int _tmpSessionType;
        _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
        _item.setSessionType(_tmpSessionType);
        final String _tmpSendID;
        if (_cursor.isNull(_cursorIndexOfSendID)) {
          _tmpSendID = null;
        } else {
          _tmpSendID = _cursor.getString(_cursorIndexOfSendID);
        }
        _item.setSendID(_tmpSendID);
        final String _tmpRecvID;
        if (_cursor.isNull(_cursorIndexOfRecvID)) {
          _tmpRecvID = null;
        } else {
          _tmpRecvID = _cursor.getString(_cursorIndexOfRecvID);
        }
        _item.setRecvID(_tmpRecvID);
        final int _tmpMsgFrom;
        _tmpMsgFrom = _cursor.getInt(_cursorIndexOfMsgFrom);
        _item.setMsgFrom(_tmpMsgFrom);
        final int _tmpContentType;
        _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
        _item.setContentType(_tmpContentType);
        final int _tmpPlatformID;
        _tmpPlatformID = _cursor.getInt(_cursorIndexOfPlatformID);
        _item.setPlatformID(_tmpPlatformID);
        final String _tmpSenderNickName;
        if (_cursor.isNull(_cursorIndexOfSenderNickName)) {
          _tmpSenderNickName = null;
        } else {
          _tmpSenderNickName = _cursor.getString(_cursorIndexOfSenderNickName);
        }
        _item.setSenderNickName(_tmpSenderNickName);
        final String _tmpSenderFaceUrl;
        if (_cursor.isNull(_cursorIndexOfSenderFaceUrl)) {
          _tmpSenderFaceUrl = null;
        } else {
          _tmpSenderFaceUrl = _cursor.getString(_cursorIndexOfSenderFaceUrl);
        }
        _item.setSenderFaceUrl(_tmpSenderFaceUrl);
        final String _tmpSenderFaceID;
        if (_cursor.isNull(_cursorIndexOfSenderFaceID)) {
          _tmpSenderFaceID = null;
        } else {
          _tmpSenderFaceID = _cursor.getString(_cursorIndexOfSenderFaceID);
        }
        _item.setSenderFaceID(_tmpSenderFaceID);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        // groupID is copied as stored and is not part of this method's filter.
        _item.setGroupID(_tmpGroupID);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final int _tmpSeq;
        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
        _item.setSeq(_tmpSeq);
        final boolean _tmpRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp != 0;
        _item.setRead(_tmpRead);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpAttachedInfo;
        if (_cursor.isNull(_cursorIndexOfAttachedInfo)) {
          _tmpAttachedInfo = null;
        } else {
          _tmpAttachedInfo = _cursor.getString(_cursorIndexOfAttachedInfo);
        }
        _item.setAttachedInfo(_tmpAttachedInfo);
        final Boolean _tmpShowTime;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfShowTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfShowTime);
        }
        if (_tmp_1 == null) {
          _tmpShowTime = null;
        } else {
          _tmpShowTime = _tmp_1 != 0;
        }
        _item.setShowTime(_tmpShowTime);
        _result.add(_item);
      }
      // An empty list is returned when the user has no messages, and a null userID gives an empty
      // list as well.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Message> loadMessagesByFriendId(final String friendID) {
    final String _sql = "SELECT * FROM im_message WHERE sendID = ?";
    // One placeholder, for sendID.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null friendID binds NULL, which no row's sendID equals, so the result is empty.
    if (friendID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, friendID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgID");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionType");
      final int _cursorIndexOfSendID = CursorUtil.getColumnIndexOrThrow(_cursor, "sendID");
      final int _cursorIndexOfRecvID = CursorUtil.getColumnIndexOrThrow(_cursor, "recvID");
      final int _cursorIndexOfMsgFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFrom");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfPlatformID = CursorUtil.getColumnIndexOrThrow(_cursor, "platformID");
      final int _cursorIndexOfSenderNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderNickName");
      final int _cursorIndexOfSenderFaceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "senderFaceUrl");
      final int _cursorIndexOfSenderFaceID = CursorUtil.getColumnIndexOrThrow(_cursor, "senderFaceID");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAttachedInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attachedInfo");
      final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowTime");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        final String _tmpClientMsgID;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpClientMsgID = null;
        } else {
          _tmpClientMsgID = _cursor.getString(_cursorIndexOfId);
        }
        _item.setClientMsgID(_tmpClientMsgID);
        final String _tmpServerMsgID;
        if (_cursor.isNull(_cursorIndexOfServerMsgID)) {
          _tmpServerMsgID = null;
        } else {
          _tmpServerMsgID = _cursor.getString(_cursorIndexOfServerMsgID);
        }
        _item.setServerMsgID(_tmpServerMsgID);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _item.setSendTime(_tmpSendTime);
        final int _tmpSessionType;
        _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
        _item.setSessionType(_tmpSessionType);
        final String _tmpSendID;
        if (_cursor.isNull(_cursorIndexOfSendID)) {
          _tmpSendID = null;
        } else {
          _tmpSendID = _cursor.getString(_cursorIndexOfSendID);
        }
        // The sendID of every returned item equals friendID, because that is the only filter
        // applied.
        _item.setSendID(_tmpSendID);
        final String _tmpRecvID;
        if (_cursor.isNull(_cursorIndexOfRecvID)) {
          _tmpRecvID = null;
        } else {
          _tmpRecvID = _cursor.getString(_cursorIndexOfRecvID);
        }
        _item.setRecvID(_tmpRecvID);
        final int _tmpMsgFrom;
        _tmpMsgFrom = _cursor.getInt(_cursorIndexOfMsgFrom);
        _item.setMsgFrom(_tmpMsgFrom);
        final int _tmpContentType;
        _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
        _item.setContentType(_tmpContentType);
        final int _tmpPlatformID;
        _tmpPlatformID = _cursor.getInt(_cursorIndexOfPlatformID);
        _item.setPlatformID(_tmpPlatformID);
        final String _tmpSenderNickName;
        if (_cursor.isNull(_cursorIndexOfSenderNickName)) {
          _tmpSenderNickName = null;
        } else {
          _tmpSenderNickName = _cursor.getString(_cursorIndexOfSenderNickName);
        }
        _item.setSenderNickName(_tmpSenderNickName);
        final String _tmpSenderFaceUrl;
        if (_cursor.isNull(_cursorIndexOfSenderFaceUrl)) {
          _tmpSenderFaceUrl = null;
        } else {
          _tmpSenderFaceUrl = _cursor.getString(_cursorIndexOfSenderFaceUrl);
        }
        _item.setSenderFaceUrl(_tmpSenderFaceUrl);
        final String _tmpSenderFaceID;
        if (_cursor.isNull(_cursorIndexOfSenderFaceID)) {
          _tmpSenderFaceID = null;
        } else {
          _tmpSenderFaceID = _cursor.getString(_cursorIndexOfSenderFaceID);
        }
        _item.setSenderFaceID(_tmpSenderFaceID);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final int _tmpSeq;
        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
        _item.setSeq(_tmpSeq);
        final boolean _tmpRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp != 0;
        _item.setRead(_tmpRead);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpAttachedInfo;
        if (_cursor.isNull(_cursorIndexOfAttachedInfo)) {
          _tmpAttachedInfo = null;
        } else {
          _tmpAttachedInfo = _cursor.getString(_cursorIndexOfAttachedInfo);
        }
        _item.setAttachedInfo(_tmpAttachedInfo);
        final Boolean _tmpShowTime;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfShowTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfShowTime);
        }
        if (_tmp_1 == null) {
          _tmpShowTime = null;
        } else {
          _tmpShowTime = _tmp_1 != 0;
        }
        _item.setShowTime(_tmpShowTime);
        _result.add(_item);
      }
      // Returns every message from that sender at once; callers wanting paging use the
      // offset/count overload of loadMessages instead.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Message loadNewestMessages(final int seq) {
    final String _sql = "SELECT * FROM im_message  WHERE seq = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // seq is an int widened to long for binding; updateSeq writes the column this compares
    // against.
    _statement.bindLong(_argIndex, seq);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgID");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionType");
      final int _cursorIndexOfSendID = CursorUtil.getColumnIndexOrThrow(_cursor, "sendID");
      final int _cursorIndexOfRecvID = CursorUtil.getColumnIndexOrThrow(_cursor, "recvID");
      final int _cursorIndexOfMsgFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFrom");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfPlatformID = CursorUtil.getColumnIndexOrThrow(_cursor, "platformID");
      final int _cursorIndexOfSenderNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderNickName");
      final int _cursorIndexOfSenderFaceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "senderFaceUrl");
      final int _cursorIndexOfSenderFaceID = CursorUtil.getColumnIndexOrThrow(_cursor, "senderFaceID");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAttachedInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attachedInfo");
      final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowTime");
      final Message _result;
      // Only the first row is mapped, and any further rows with the same seq are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Message();
        final String _tmpClientMsgID;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpClientMsgID = null;
        } else {
          _tmpClientMsgID = _cursor.getString(_cursorIndexOfId);
        }
        _result.setClientMsgID(_tmpClientMsgID);
        final String _tmpServerMsgID;
        if (_cursor.isNull(_cursorIndexOfServerMsgID)) {
          _tmpServerMsgID = null;
        } else {
          _tmpServerMsgID = _cursor.getString(_cursorIndexOfServerMsgID);
        }
        _result.setServerMsgID(_tmpServerMsgID);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _result.setSendTime(_tmpSendTime);
        final int _tmpSessionType;
        _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
        _result.setSessionType(_tmpSessionType);
        final String _tmpSendID;
        if (_cursor.isNull(_cursorIndexOfSendID)) {
          _tmpSendID = null;
        } else {
          _tmpSendID = _cursor.getString(_cursorIndexOfSendID);
        }
        _result.setSendID(_tmpSendID);
        final String _tmpRecvID;
        if (_cursor.isNull(_cursorIndexOfRecvID)) {
          _tmpRecvID = null;
        } else {
          _tmpRecvID = _cursor.getString(_cursorIndexOfRecvID);
        }
        _result.setRecvID(_tmpRecvID);
        final int _tmpMsgFrom;
        _tmpMsgFrom = _cursor.getInt(_cursorIndexOfMsgFrom);
        _result.setMsgFrom(_tmpMsgFrom);
        final int _tmpContentType;
        _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
        _result.setContentType(_tmpContentType);
        final int _tmpPlatformID;
        _tmpPlatformID = _cursor.getInt(_cursorIndexOfPlatformID);
        _result.setPlatformID(_tmpPlatformID);
        final String _tmpSenderNickName;
        if (_cursor.isNull(_cursorIndexOfSenderNickName)) {
          _tmpSenderNickName = null;
        } else {
          _tmpSenderNickName = _cursor.getString(_cursorIndexOfSenderNickName);
        }
        _result.setSenderNickName(_tmpSenderNickName);
        final String _tmpSenderFaceUrl;
        if (_cursor.isNull(_cursorIndexOfSenderFaceUrl)) {
          _tmpSenderFaceUrl = null;
        } else {
          _tmpSenderFaceUrl = _cursor.getString(_cursorIndexOfSenderFaceUrl);
        }
        _result.setSenderFaceUrl(_tmpSenderFaceUrl);
        final String _tmpSenderFaceID;
        if (_cursor.isNull(_cursorIndexOfSenderFaceID)) {
          _tmpSenderFaceID = null;
        } else {
          _tmpSenderFaceID = _cursor.getString(_cursorIndexOfSenderFaceID);
        }
        _result.setSenderFaceID(_tmpSenderFaceID);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _result.setGroupID(_tmpGroupID);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        final int _tmpSeq;
        // seq is read back with getInt, matching the int parameter this method takes.
        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
        _result.setSeq(_tmpSeq);
        final boolean _tmpRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp != 0;
        _result.setRead(_tmpRead);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpAttachedInfo;
        if (_cursor.isNull(_cursorIndexOfAttachedInfo)) {
          _tmpAttachedInfo = null;
        } else {
          _tmpAttachedInfo = _cursor.getString(_cursorIndexOfAttachedInfo);
        }
        _result.setAttachedInfo(_tmpAttachedInfo);
        final Boolean _tmpShowTime;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfShowTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfShowTime);
        }
        if (_tmp_1 == null) {
          _tmpShowTime = null;
        } else {
          _tmpShowTime = _tmp_1 != 0;
        }
        _result.setShowTime(_tmpShowTime);
      } else {
        _result = null;
      }
      // null when no row has this seq, so callers must check before use.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns at most three messages, newest sendTime first, where all four equality conditions hold
   * together.
   */
  @Override
  public List<Message> loadApplicationMessages(final String userID, final String groupID,
      final int session_type, final int contentType) {
    // LIMIT 3 is fixed in the SQL, so further matches are dropped; fewer matches give a shorter
    // list, possibly an empty one.
    final String _sql = "SELECT * FROM im_message  WHERE msgFrom = ? AND contentType = ? AND sendID = ? AND recvID = ? ORDER BY sendTime DESC LIMIT 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // session_type is bound to the msgFrom placeholder, contentType to contentType, userID to
    // sendID and groupID to recvID, in that order. No condition in this query compares the
    // sessionType or groupID columns.
    _statement.bindLong(_argIndex, session_type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, contentType);
    _argIndex = 3;
    // A null userID or groupID makes its equality test false for every row, so the whole result is
    // empty.
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    _argIndex = 4;
    if (groupID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgID");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionType");
      final int _cursorIndexOfSendID = CursorUtil.getColumnIndexOrThrow(_cursor, "sendID");
      final int _cursorIndexOfRecvID = CursorUtil.getColumnIndexOrThrow(_cursor, "recvID");
      final int _cursorIndexOfMsgFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFrom");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfPlatformID = CursorUtil.getColumnIndexOrThrow(_cursor, "platformID");
      final int _cursorIndexOfSenderNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderNickName");
      final int _cursorIndexOfSenderFaceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "senderFaceUrl");
      final int _cursorIndexOfSenderFaceID = CursorUtil.getColumnIndexOrThrow(_cursor, "senderFaceID");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAttachedInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attachedInfo");
      final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowTime");
      // At most three entries, because of LIMIT 3.
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        final String _tmpClientMsgID;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpClientMsgID = null;
        } else {
          _tmpClientMsgID = _cursor.getString(_cursorIndexOfId);
        }
        _item.setClientMsgID(_tmpClientMsgID);
        final String _tmpServerMsgID;
        if (_cursor.isNull(_cursorIndexOfServerMsgID)) {
          _tmpServerMsgID = null;
        } else {
          _tmpServerMsgID = _cursor.getString(_cursorIndexOfServerMsgID);
        }
        _item.setServerMsgID(_tmpServerMsgID);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        // sendTime is copied into each item; it is the value the three results are ordered by.
        _item.setSendTime(_tmpSendTime);
        final int _tmpSessionType;
        _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
        _item.setSessionType(_tmpSessionType);
        final String _tmpSendID;
        if (_cursor.isNull(_cursorIndexOfSendID)) {
          _tmpSendID = null;
        } else {
          _tmpSendID = _cursor.getString(_cursorIndexOfSendID);
        }
        _item.setSendID(_tmpSendID);
        final String _tmpRecvID;
        if (_cursor.isNull(_cursorIndexOfRecvID)) {
          _tmpRecvID = null;
        } else {
          _tmpRecvID = _cursor.getString(_cursorIndexOfRecvID);
        }
        _item.setRecvID(_tmpRecvID);
        final int _tmpMsgFrom;
        _tmpMsgFrom = _cursor.getInt(_cursorIndexOfMsgFrom);
        _item.setMsgFrom(_tmpMsgFrom);
        final int _tmpContentType;
        _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
        _item.setContentType(_tmpContentType);
        final int _tmpPlatformID;
        _tmpPlatformID = _cursor.getInt(_cursorIndexOfPlatformID);
        _item.setPlatformID(_tmpPlatformID);
        final String _tmpSenderNickName;
        if (_cursor.isNull(_cursorIndexOfSenderNickName)) {
          _tmpSenderNickName = null;
        } else {
          _tmpSenderNickName = _cursor.getString(_cursorIndexOfSenderNickName);
        }
        _item.setSenderNickName(_tmpSenderNickName);
        final String _tmpSenderFaceUrl;
        if (_cursor.isNull(_cursorIndexOfSenderFaceUrl)) {
          _tmpSenderFaceUrl = null;
        } else {
          _tmpSenderFaceUrl = _cursor.getString(_cursorIndexOfSenderFaceUrl);
        }
        _item.setSenderFaceUrl(_tmpSenderFaceUrl);
        final String _tmpSenderFaceID;
        if (_cursor.isNull(_cursorIndexOfSenderFaceID)) {
          _tmpSenderFaceID = null;
        } else {
          _tmpSenderFaceID = _cursor.getString(_cursorIndexOfSenderFaceID);
        }
        _item.setSenderFaceID(_tmpSenderFaceID);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final int _tmpSeq;
        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
        _item.setSeq(_tmpSeq);
        final boolean _tmpRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp != 0;
        _item.setRead(_tmpRead);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpAttachedInfo;
        if (_cursor.isNull(_cursorIndexOfAttachedInfo)) {
          _tmpAttachedInfo = null;
        } else {
          _tmpAttachedInfo = _cursor.getString(_cursorIndexOfAttachedInfo);
        }
        _item.setAttachedInfo(_tmpAttachedInfo);
        final Boolean _tmpShowTime;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfShowTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfShowTime);
        }
        if (_tmp_1 == null) {
          _tmpShowTime = null;
        } else {
          _tmpShowTime = _tmp_1 != 0;
        }
        _item.setShowTime(_tmpShowTime);
        _result.add(_item);
      }
      // The list is newest-first and holds at most three items.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Message> loadMessagesByFriendId(final String friendID, final int contentType) {
    final String _sql = "SELECT * FROM im_message WHERE sendID = ? AND contentType = ?";
    // Two placeholders: the sender id first, then the content type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (friendID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, friendID);
    }
    _argIndex = 2;
    // contentType is compared as an integer; a value that no row stores simply gives an empty
    // list.
    _statement.bindLong(_argIndex, contentType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgID");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionType");
      final int _cursorIndexOfSendID = CursorUtil.getColumnIndexOrThrow(_cursor, "sendID");
      final int _cursorIndexOfRecvID = CursorUtil.getColumnIndexOrThrow(_cursor, "recvID");
      final int _cursorIndexOfMsgFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFrom");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfPlatformID = CursorUtil.getColumnIndexOrThrow(_cursor, "platformID");
      final int _cursorIndexOfSenderNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderNickName");
      final int _cursorIndexOfSenderFaceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "senderFaceUrl");
      final int _cursorIndexOfSenderFaceID = CursorUtil.getColumnIndexOrThrow(_cursor, "senderFaceID");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAttachedInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attachedInfo");
      final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowTime");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        final String _tmpClientMsgID;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpClientMsgID = null;
        } else {
          _tmpClientMsgID = _cursor.getString(_cursorIndexOfId);
        }
        _item.setClientMsgID(_tmpClientMsgID);
        final String _tmpServerMsgID;
        if (_cursor.isNull(_cursorIndexOfServerMsgID)) {
          _tmpServerMsgID = null;
        } else {
          _tmpServerMsgID = _cursor.getString(_cursorIndexOfServerMsgID);
        }
        _item.setServerMsgID(_tmpServerMsgID);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _item.setSendTime(_tmpSendTime);
        final int _tmpSessionType;
        _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
        _item.setSessionType(_tmpSessionType);
        final String _tmpSendID;
        if (_cursor.isNull(_cursorIndexOfSendID)) {
          _tmpSendID = null;
        } else {
          _tmpSendID = _cursor.getString(_cursorIndexOfSendID);
        }
        _item.setSendID(_tmpSendID);
        final String _tmpRecvID;
        if (_cursor.isNull(_cursorIndexOfRecvID)) {
          _tmpRecvID = null;
        } else {
          _tmpRecvID = _cursor.getString(_cursorIndexOfRecvID);
        }
        _item.setRecvID(_tmpRecvID);
        final int _tmpMsgFrom;
        _tmpMsgFrom = _cursor.getInt(_cursorIndexOfMsgFrom);
        _item.setMsgFrom(_tmpMsgFrom);
        final int _tmpContentType;
        _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
        // The contentType of every returned item equals the argument, because the WHERE clause
        // requires it.
        _item.setContentType(_tmpContentType);
        final int _tmpPlatformID;
        _tmpPlatformID = _cursor.getInt(_cursorIndexOfPlatformID);
        _item.setPlatformID(_tmpPlatformID);
        final String _tmpSenderNickName;
        if (_cursor.isNull(_cursorIndexOfSenderNickName)) {
          _tmpSenderNickName = null;
        } else {
          _tmpSenderNickName = _cursor.getString(_cursorIndexOfSenderNickName);
        }
        _item.setSenderNickName(_tmpSenderNickName);
        final String _tmpSenderFaceUrl;
        if (_cursor.isNull(_cursorIndexOfSenderFaceUrl)) {
          _tmpSenderFaceUrl = null;
        } else {
          _tmpSenderFaceUrl = _cursor.getString(_cursorIndexOfSenderFaceUrl);
        }
        _item.setSenderFaceUrl(_tmpSenderFaceUrl);
        final String _tmpSenderFaceID;
        if (_cursor.isNull(_cursorIndexOfSenderFaceID)) {
          _tmpSenderFaceID = null;
        } else {
          _tmpSenderFaceID = _cursor.getString(_cursorIndexOfSenderFaceID);
        }
        _item.setSenderFaceID(_tmpSenderFaceID);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final int _tmpSeq;
        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
        _item.setSeq(_tmpSeq);
        final boolean _tmpRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp != 0;
        _item.setRead(_tmpRead);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpAttachedInfo;
        if (_cursor.isNull(_cursorIndexOfAttachedInfo)) {
          _tmpAttachedInfo = null;
        } else {
          _tmpAttachedInfo = _cursor.getString(_cursorIndexOfAttachedInfo);
        }
        _item.setAttachedInfo(_tmpAttachedInfo);
        final Boolean _tmpShowTime;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfShowTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfShowTime);
        }
        if (_tmp_1 == null) {
          _tmpShowTime = null;
        } else {
          _tmpShowTime = _tmp_1 != 0;
        }
        _item.setShowTime(_tmpShowTime);
        _result.add(_item);
      }
      // Returns the matches in no defined order, as the SQL has no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Message> loadMessagesByUserId(final String userID, final int contentType,
      final boolean isRead) {
    final String _sql = "SELECT * FROM im_message WHERE recvID = ? AND contentType = ? AND isRead = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, contentType);
    _argIndex = 3;
    // isRead is bound as 1 or 0, the same encoding the insert and update adapters store. A row
    // holding some other nonzero value would read back as true in Java, yet would not match isRead
    // = 1 here.
    final int _tmp;
    _tmp = isRead ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // The cursor is opened only after all three placeholders are bound.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgID");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionType");
      final int _cursorIndexOfSendID = CursorUtil.getColumnIndexOrThrow(_cursor, "sendID");
      final int _cursorIndexOfRecvID = CursorUtil.getColumnIndexOrThrow(_cursor, "recvID");
      final int _cursorIndexOfMsgFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFrom");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfPlatformID = CursorUtil.getColumnIndexOrThrow(_cursor, "platformID");
      final int _cursorIndexOfSenderNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderNickName");
      final int _cursorIndexOfSenderFaceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "senderFaceUrl");
      final int _cursorIndexOfSenderFaceID = CursorUtil.getColumnIndexOrThrow(_cursor, "senderFaceID");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAttachedInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attachedInfo");
      final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowTime");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        final String _tmpClientMsgID;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpClientMsgID = null;
        } else {
          _tmpClientMsgID = _cursor.getString(_cursorIndexOfId);
        }
        _item.setClientMsgID(_tmpClientMsgID);
        final String _tmpServerMsgID;
        if (_cursor.isNull(_cursorIndexOfServerMsgID)) {
          _tmpServerMsgID = null;
        } else {
          _tmpServerMsgID = _cursor.getString(_cursorIndexOfServerMsgID);
        }
        _item.setServerMsgID(_tmpServerMsgID);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _item.setSendTime(_tmpSendTime);
        final int _tmpSessionType;
        _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
        _item.setSessionType(_tmpSessionType);
        final String _tmpSendID;
        if (_cursor.isNull(_cursorIndexOfSendID)) {
          _tmpSendID = null;
        } else {
          _tmpSendID = _cursor.getString(_cursorIndexOfSendID);
        }
        _item.setSendID(_tmpSendID);
        final String _tmpRecvID;
        if (_cursor.isNull(_cursorIndexOfRecvID)) {
          _tmpRecvID = null;
        } else {
          _tmpRecvID = _cursor.getString(_cursorIndexOfRecvID);
        }
        _item.setRecvID(_tmpRecvID);
        final int _tmpMsgFrom;
        _tmpMsgFrom = _cursor.getInt(_cursorIndexOfMsgFrom);
        _item.setMsgFrom(_tmpMsgFrom);
        final int _tmpContentType;
        _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
        _item.setContentType(_tmpContentType);
        final int _tmpPlatformID;
        _tmpPlatformID = _cursor.getInt(_cursorIndexOfPlatformID);
        _item.setPlatformID(_tmpPlatformID);
        final String _tmpSenderNickName;
        if (_cursor.isNull(_cursorIndexOfSenderNickName)) {
          _tmpSenderNickName = null;
        } else {
          _tmpSenderNickName = _cursor.getString(_cursorIndexOfSenderNickName);
        }
        _item.setSenderNickName(_tmpSenderNickName);
        final String _tmpSenderFaceUrl;
        if (_cursor.isNull(_cursorIndexOfSenderFaceUrl)) {
          _tmpSenderFaceUrl = null;
        } else {
          _tmpSenderFaceUrl = _cursor.getString(_cursorIndexOfSenderFaceUrl);
        }
        _item.setSenderFaceUrl(_tmpSenderFaceUrl);
        final String _tmpSenderFaceID;
        if (_cursor.isNull(_cursorIndexOfSenderFaceID)) {
          _tmpSenderFaceID = null;
        } else {
          _tmpSenderFaceID = _cursor.getString(_cursorIndexOfSenderFaceID);
        }
        _item.setSenderFaceID(_tmpSenderFaceID);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final int _tmpSeq;
        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
        _item.setSeq(_tmpSeq);
        final boolean _tmpRead;
        // Named _tmp_1 because _tmp already holds the bound isRead flag in this method's scope;
        // the value read here is the stored one.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp_1 != 0;
        _item.setRead(_tmpRead);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpAttachedInfo;
        if (_cursor.isNull(_cursorIndexOfAttachedInfo)) {
          _tmpAttachedInfo = null;
        } else {
          _tmpAttachedInfo = _cursor.getString(_cursorIndexOfAttachedInfo);
        }
        _item.setAttachedInfo(_tmpAttachedInfo);
        final Boolean _tmpShowTime;
        // _tmp_2 carries the nullable isShowTime integer, with the same null, 0 and nonzero
        // handling as in the other readers.
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfShowTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfShowTime);
        }
        if (_tmp_2 == null) {
          _tmpShowTime = null;
        } else {
          _tmpShowTime = _tmp_2 != 0;
        }
        _item.setShowTime(_tmpShowTime);
        _result.add(_item);
      }
      // Every item in the list has recvID equal to userID, the requested contentType and an isRead
      // that matches the argument.
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool on every path, so repeated calls
      // do not leak pooled query objects.
      _cursor.close();
      _statement.release();
    }
  }
}
