/*
 * Stores and reads conversation records in the SQLite table `im_conversation` through Room,
 * turning each row into a `ConversationInfo` and each `ConversationInfo` back into row values. The
 * constructor builds three reusable pieces bound to one `RoomDatabase`: an insert-or-replace
 * adapter, an update adapter keyed on `id`, and a shared delete-by-user statement. Writes run
 * inside a database transaction, so a failure partway leaves the table unchanged. Reads bind their
 * arguments, run the query, look up the sixteen column indexes by name, and then copy each column
 * into a fresh object. Every read closes its cursor and releases its query object in a `finally`
 * block.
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

import io.im.android.sdk.models.ConversationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every column is handled with a plain bind or read. The nullable text columns are checked for
 * NULL both ways, the numeric columns are read as primitives, and the pinned flag is mapped
 * between boolean and 0/1.
 */
@SuppressWarnings("unchecked")
public final class IMConversationDao_Impl implements IMConversationDao {
  /**
   * Shared by every method for transactions and queries. It must be the same database the three
   * statement helpers below were built on.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by `insert`. It supplies the SQL and the binding of
   * all sixteen columns.
   */
  private final EntityInsertionAdapter<ConversationInfo> __insertionAdapterOfConversationInfo;

  /**
   * Used by `update` to overwrite an existing row found by its `id`. The row's values are rebound
   * on each call.
   */
  private final EntityDeletionOrUpdateAdapter<ConversationInfo> __updateAdapterOfConversationInfo;

  /**
   * Kept as a field so the compiled DELETE statement can be acquired, reused and released across
   * calls instead of being prepared again each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  /**
   * Needs a live `RoomDatabase`. None of the helpers touches the database here; they only record
   * it and supply their SQL later, when first used.
   */
  public IMConversationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds placeholders 1 to 16 in the same order as the column list in `createQuery`. Changing
    // one without the other would write values into the wrong columns.
    this.__insertionAdapterOfConversationInfo = new EntityInsertionAdapter<ConversationInfo>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an insert that conflicts with a unique or primary-key constraint
        // deletes the old row and writes the new one, so no constraint error is raised. Which
        // columns carry such constraints is set by the table definition.
        return "INSERT OR REPLACE INTO `im_conversation` (`id`,`conversationType`,`userID`,`groupID`,`showName`,`remark`,`faceURL`,`recvMsgOpt`,`unreadCount`,`groupAtType`,`latestMsg`,`latestMsgSendTime`,`draftText`,`draftTextTime`,`isPinned`,`ext`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationInfo value) {
        // A null Java string is bound as SQL NULL rather than passed to `bindString`, which does
        // not accept null. The same pattern repeats for every text column.
        if (value.getConversationID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConversationID());
        }
        // Primitive getters cannot be null, so the numeric columns are bound directly with no null
        // check.
        stmt.bindLong(2, value.getConversationType());
        if (value.getUserID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserID());
        }
        if (value.getGroupID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroupID());
        }
        if (value.getShowName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShowName());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRemark());
        }
        if (value.getFaceURL() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFaceURL());
        }
        // Positions 8 to 10 are int values widened to long for binding. Positions 12 and 14 hold
        // long values.
        stmt.bindLong(8, value.getRecvMsgOpt());
        stmt.bindLong(9, value.getUnreadCount());
        stmt.bindLong(10, value.getGroupAtType());
        if (value.getLatestMsg() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLatestMsg());
        }
        stmt.bindLong(12, value.getLatestMsgSendTime());
        if (value.getDraftText() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDraftText());
        }
        stmt.bindLong(14, value.getDraftTextTime());
        final int _tmp;
        // The boolean is stored as an integer: true becomes 1 and false becomes 0. The read
        // methods turn it back with `!= 0`.
        _tmp = value.isPinned() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        if (value.getExt() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getExt());
        }
      }
    };
    // Runs one UPDATE per entity and finds the target row by its current conversation ID. If no
    // row has that ID, nothing is written and no row is inserted.
    this.__updateAdapterOfConversationInfo = new EntityDeletionOrUpdateAdapter<ConversationInfo>(__db) {
      @Override
      public String createQuery() {
        // Has seventeen placeholders: the first sixteen set the columns and the seventeenth is the
        // WHERE key. OR ABORT makes a constraint violation fail the statement instead of replacing
        // another row.
        return "UPDATE OR ABORT `im_conversation` SET `id` = ?,`conversationType` = ?,`userID` = ?,`groupID` = ?,`showName` = ?,`remark` = ?,`faceURL` = ?,`recvMsgOpt` = ?,`unreadCount` = ?,`groupAtType` = ?,`latestMsg` = ?,`latestMsgSendTime` = ?,`draftText` = ?,`draftTextTime` = ?,`isPinned` = ?,`ext` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationInfo value) {
        // Placeholders 1 to 16 are bound the same way as in the insert adapter, so both paths
        // store a given field in the same form.
        if (value.getConversationID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConversationID());
        }
        stmt.bindLong(2, value.getConversationType());
        if (value.getUserID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserID());
        }
        if (value.getGroupID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroupID());
        }
        if (value.getShowName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShowName());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRemark());
        }
        if (value.getFaceURL() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFaceURL());
        }
        stmt.bindLong(8, value.getRecvMsgOpt());
        stmt.bindLong(9, value.getUnreadCount());
        stmt.bindLong(10, value.getGroupAtType());
        if (value.getLatestMsg() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLatestMsg());
        }
        stmt.bindLong(12, value.getLatestMsgSendTime());
        if (value.getDraftText() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDraftText());
        }
        stmt.bindLong(14, value.getDraftTextTime());
        final int _tmp;
        _tmp = value.isPinned() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        if (value.getExt() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getExt());
        }
        // The ID is bound a second time for the WHERE clause. Because the SET value equals this
        // key, an update never changes a row's ID. A null ID becomes `id = NULL`, which SQL never
        // treats as true, so no row is updated.
        if (value.getConversationID() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getConversationID());
        }
      }
    };
    // Holds a single placeholder for the user ID, filled in by `deleteByUserId` each time it
    // acquires the statement.
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM im_conversation WHERE userID = ?";
        return _query;
      }
    };
  }

  /**
   * Reports that the mapping needs no type converters: every column is text, an integer, or the
   * boolean handled as 0/1 above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Removes every row whose `userID` equals the argument. A user with several conversation rows
   * loses all of them in one statement.
   */
  @Override
  public void deleteByUserId(final String userId) {
    // Room check that rejects this blocking call when it is made inside a suspending Room
    // transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    int _argIndex = 1;
    // A null argument becomes `userID = NULL`, which never matches, so passing null deletes
    // nothing, not even rows whose userID is NULL.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    // Binding happens before the transaction starts. `endTransaction` commits only if
    // `setTransactionSuccessful` was reached, so an exception from the delete rolls it back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction has ended, so the shared statement is never handed out
      // again while still in use here.
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  /**
   * Looks up one conversation by its ID. Returns null when no row matches, so callers must check
   * for null.
   */
  @Override
  public ConversationInfo getSingleConversationByConversationId(final String conversationId) {
    final String _sql = "SELECT * FROM im_conversation WHERE id = ?";
    // The second argument is the number of bind arguments the query takes, one here for the ID.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null ID matches no row through `id = NULL`, so the method then returns null.
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without asking Room to copy the cursor, and with no cancellation signal. The
    // cursor is closed in the `finally` below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, not assumed from the `SELECT *` order. A
      // missing column throws here, before any row is read.
      final int _cursorIndexOfConversationID = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationType");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "faceURL");
      final int _cursorIndexOfRecvMsgOpt = CursorUtil.getColumnIndexOrThrow(_cursor, "recvMsgOpt");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfGroupAtType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupAtType");
      final int _cursorIndexOfLatestMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "latestMsg");
      final int _cursorIndexOfLatestMsgSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latestMsgSendTime");
      final int _cursorIndexOfDraftText = CursorUtil.getColumnIndexOrThrow(_cursor, "draftText");
      final int _cursorIndexOfDraftTextTime = CursorUtil.getColumnIndexOrThrow(_cursor, "draftTextTime");
      final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final ConversationInfo _result;
      // Only the first row is mapped. If several rows shared an ID they would be ignored, and with
      // no ORDER BY the row chosen would not be fixed.
      if(_cursor.moveToFirst()) {
        _result = new ConversationInfo();
        final String _tmpConversationID;
        if (_cursor.isNull(_cursorIndexOfConversationID)) {
          _tmpConversationID = null;
        } else {
          _tmpConversationID = _cursor.getString(_cursorIndexOfConversationID);
        }
        _result.setConversationID(_tmpConversationID);
        final int _tmpConversationType;
        // Numeric columns are read with no NULL check. On Android a NULL read through `getInt` or
        // `getLong` comes back as 0.
        _tmpConversationType = _cursor.getInt(_cursorIndexOfConversationType);
        _result.setConversationType(_tmpConversationType);
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        _result.setUserID(_tmpUserID);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _result.setGroupID(_tmpGroupID);
        final String _tmpShowName;
        if (_cursor.isNull(_cursorIndexOfShowName)) {
          _tmpShowName = null;
        } else {
          _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
        }
        _result.setShowName(_tmpShowName);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _result.setRemark(_tmpRemark);
        final String _tmpFaceURL;
        if (_cursor.isNull(_cursorIndexOfFaceURL)) {
          _tmpFaceURL = null;
        } else {
          _tmpFaceURL = _cursor.getString(_cursorIndexOfFaceURL);
        }
        _result.setFaceURL(_tmpFaceURL);
        final int _tmpRecvMsgOpt;
        _tmpRecvMsgOpt = _cursor.getInt(_cursorIndexOfRecvMsgOpt);
        _result.setRecvMsgOpt(_tmpRecvMsgOpt);
        final int _tmpUnreadCount;
        _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        _result.setUnreadCount(_tmpUnreadCount);
        final int _tmpGroupAtType;
        _tmpGroupAtType = _cursor.getInt(_cursorIndexOfGroupAtType);
        _result.setGroupAtType(_tmpGroupAtType);
        final String _tmpLatestMsg;
        if (_cursor.isNull(_cursorIndexOfLatestMsg)) {
          _tmpLatestMsg = null;
        } else {
          _tmpLatestMsg = _cursor.getString(_cursorIndexOfLatestMsg);
        }
        _result.setLatestMsg(_tmpLatestMsg);
        final long _tmpLatestMsgSendTime;
        _tmpLatestMsgSendTime = _cursor.getLong(_cursorIndexOfLatestMsgSendTime);
        _result.setLatestMsgSendTime(_tmpLatestMsgSendTime);
        final String _tmpDraftText;
        if (_cursor.isNull(_cursorIndexOfDraftText)) {
          _tmpDraftText = null;
        } else {
          _tmpDraftText = _cursor.getString(_cursorIndexOfDraftText);
        }
        _result.setDraftText(_tmpDraftText);
        final long _tmpDraftTextTime;
        _tmpDraftTextTime = _cursor.getLong(_cursorIndexOfDraftTextTime);
        _result.setDraftTextTime(_tmpDraftTextTime);
        final boolean _tmpIsPinned;
        final int _tmp;
        // Any nonzero stored value counts as pinned: 1 gives true, 0 gives false, and a stray 2
        // would also give true.
        _tmp = _cursor.getInt(_cursorIndexOfIsPinned);
        _tmpIsPinned = _tmp != 0;
        _result.setPinned(_tmpIsPinned);
        final String _tmpExt;
        if (_cursor.isNull(_cursorIndexOfExt)) {
          _tmpExt = null;
        } else {
          _tmpExt = _cursor.getString(_cursorIndexOfExt);
        }
        _result.setExt(_tmpExt);
      } else {
        // An empty result gives a null return rather than an object with default fields.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both the normal and the exception path. It closes the cursor and returns the query
      // object to Room's pool, after which neither may be used.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a conversation by user ID. If several rows share that user ID, the first row returned
   * is used, and the query has no ORDER BY to fix which one that is.
   */
  @Override
  public ConversationInfo getSingleConversationByUserId(final String userId) {
    final String _sql = "SELECT * FROM im_conversation WHERE userID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null user ID never matches, even rows whose userID is NULL, so the result is then null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The same blocking-call check as the other methods, made before the query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConversationID = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationType");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "faceURL");
      final int _cursorIndexOfRecvMsgOpt = CursorUtil.getColumnIndexOrThrow(_cursor, "recvMsgOpt");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfGroupAtType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupAtType");
      final int _cursorIndexOfLatestMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "latestMsg");
      final int _cursorIndexOfLatestMsgSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latestMsgSendTime");
      final int _cursorIndexOfDraftText = CursorUtil.getColumnIndexOrThrow(_cursor, "draftText");
      final int _cursorIndexOfDraftTextTime = CursorUtil.getColumnIndexOrThrow(_cursor, "draftTextTime");
      final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final ConversationInfo _result;
      // Only the first matching row becomes the result. Any further rows are left unread in the
      // cursor.
      if(_cursor.moveToFirst()) {
        _result = new ConversationInfo();
        final String _tmpConversationID;
        if (_cursor.isNull(_cursorIndexOfConversationID)) {
          _tmpConversationID = null;
        } else {
          _tmpConversationID = _cursor.getString(_cursorIndexOfConversationID);
        }
        _result.setConversationID(_tmpConversationID);
        final int _tmpConversationType;
        _tmpConversationType = _cursor.getInt(_cursorIndexOfConversationType);
        _result.setConversationType(_tmpConversationType);
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        _result.setUserID(_tmpUserID);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _result.setGroupID(_tmpGroupID);
        final String _tmpShowName;
        if (_cursor.isNull(_cursorIndexOfShowName)) {
          _tmpShowName = null;
        } else {
          _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
        }
        _result.setShowName(_tmpShowName);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _result.setRemark(_tmpRemark);
        final String _tmpFaceURL;
        if (_cursor.isNull(_cursorIndexOfFaceURL)) {
          _tmpFaceURL = null;
        } else {
          _tmpFaceURL = _cursor.getString(_cursorIndexOfFaceURL);
        }
        _result.setFaceURL(_tmpFaceURL);
        final int _tmpRecvMsgOpt;
        _tmpRecvMsgOpt = _cursor.getInt(_cursorIndexOfRecvMsgOpt);
        _result.setRecvMsgOpt(_tmpRecvMsgOpt);
        final int _tmpUnreadCount;
        _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        _result.setUnreadCount(_tmpUnreadCount);
        final int _tmpGroupAtType;
        _tmpGroupAtType = _cursor.getInt(_cursorIndexOfGroupAtType);
        _result.setGroupAtType(_tmpGroupAtType);
        final String _tmpLatestMsg;
        if (_cursor.isNull(_cursorIndexOfLatestMsg)) {
          _tmpLatestMsg = null;
        } else {
          _tmpLatestMsg = _cursor.getString(_cursorIndexOfLatestMsg);
        }
        _result.setLatestMsg(_tmpLatestMsg);
        final long _tmpLatestMsgSendTime;
        _tmpLatestMsgSendTime = _cursor.getLong(_cursorIndexOfLatestMsgSendTime);
        _result.setLatestMsgSendTime(_tmpLatestMsgSendTime);
        final String _tmpDraftText;
        if (_cursor.isNull(_cursorIndexOfDraftText)) {
          _tmpDraftText = null;
        } else {
          _tmpDraftText = _cursor.getString(_cursorIndexOfDraftText);
        }
        _result.setDraftText(_tmpDraftText);
        final long _tmpDraftTextTime;
        _tmpDraftTextTime = _cursor.getLong(_cursorIndexOfDraftTextTime);
        _result.setDraftTextTime(_tmpDraftTextTime);
        final boolean _tmpIsPinned;
        final int _tmp;
        // The same 0/1 decoding as in the lookup by ID: zero is unpinned and anything else is
        // pinned.
        _tmp = _cursor.getInt(_cursorIndexOfIsPinned);
        _tmpIsPinned = _tmp != 0;
        _result.setPinned(_tmpIsPinned);
        final String _tmpExt;
        if (_cursor.isNull(_cursorIndexOfExt)) {
          _tmpExt = null;
        } else {
          _tmpExt = _cursor.getString(_cursorIndexOfExt);
        }
        _result.setExt(_tmpExt);
      } else {
        // No matching user yields null, not an exception.
        _result = null;
      }
      return _result;
    } finally {
      // Always frees the cursor and the pooled query, even if mapping a row threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes one conversation, replacing any row it conflicts with, as set by the insertion
   * adapter's OR REPLACE SQL.
   */
  @Override
  public void insert(final ConversationInfo conversation) {
    // Room check against calling this blocking write from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A row that conflicts on a unique key is removed and rewritten, so a call with an existing
      // ID replaces that row's whole contents.
      __insertionAdapterOfConversationInfo.insert(conversation);
      __db.setTransactionSuccessful();
    } finally {
      // Commits only when the success flag was set just above. Otherwise the replace is rolled
      // back.
      __db.endTransaction();
    }
  }

  /**
   * Returns every conversation, newest latest message first, pinned and unpinned together.
   */
  @Override
  public List<ConversationInfo> loadConversation() {
    // Sorts by `latestMsgSendTime` descending. For example, rows with times 300, 100 and 200 come
    // back as 300, 200, 100. Rows with equal times have no fixed order.
    final String _sql = "SELECT * FROM im_conversation ORDER BY latestMsgSendTime DESC";
    // Zero bind arguments, since this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConversationID = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationType");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "faceURL");
      final int _cursorIndexOfRecvMsgOpt = CursorUtil.getColumnIndexOrThrow(_cursor, "recvMsgOpt");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfGroupAtType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupAtType");
      final int _cursorIndexOfLatestMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "latestMsg");
      final int _cursorIndexOfLatestMsgSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latestMsgSendTime");
      final int _cursorIndexOfDraftText = CursorUtil.getColumnIndexOrThrow(_cursor, "draftText");
      final int _cursorIndexOfDraftTextTime = CursorUtil.getColumnIndexOrThrow(_cursor, "draftTextTime");
      final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      // The list is sized to the cursor's row count so it does not have to grow while rows are
      // added.
      final List<ConversationInfo> _result = new ArrayList<ConversationInfo>(_cursor.getCount());
      // A new cursor starts before the first row, so `moveToNext` visits every row, including the
      // first, and stops after the last.
      while(_cursor.moveToNext()) {
        final ConversationInfo _item;
        _item = new ConversationInfo();
        final String _tmpConversationID;
        if (_cursor.isNull(_cursorIndexOfConversationID)) {
          _tmpConversationID = null;
        } else {
          _tmpConversationID = _cursor.getString(_cursorIndexOfConversationID);
        }
        _item.setConversationID(_tmpConversationID);
        final int _tmpConversationType;
        _tmpConversationType = _cursor.getInt(_cursorIndexOfConversationType);
        _item.setConversationType(_tmpConversationType);
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        _item.setUserID(_tmpUserID);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpShowName;
        if (_cursor.isNull(_cursorIndexOfShowName)) {
          _tmpShowName = null;
        } else {
          _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
        }
        _item.setShowName(_tmpShowName);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final String _tmpFaceURL;
        if (_cursor.isNull(_cursorIndexOfFaceURL)) {
          _tmpFaceURL = null;
        } else {
          _tmpFaceURL = _cursor.getString(_cursorIndexOfFaceURL);
        }
        _item.setFaceURL(_tmpFaceURL);
        final int _tmpRecvMsgOpt;
        _tmpRecvMsgOpt = _cursor.getInt(_cursorIndexOfRecvMsgOpt);
        _item.setRecvMsgOpt(_tmpRecvMsgOpt);
        final int _tmpUnreadCount;
        _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        _item.setUnreadCount(_tmpUnreadCount);
        final int _tmpGroupAtType;
        _tmpGroupAtType = _cursor.getInt(_cursorIndexOfGroupAtType);
        _item.setGroupAtType(_tmpGroupAtType);
        final String _tmpLatestMsg;
        if (_cursor.isNull(_cursorIndexOfLatestMsg)) {
          _tmpLatestMsg = null;
        } else {
          _tmpLatestMsg = _cursor.getString(_cursorIndexOfLatestMsg);
        }
        _item.setLatestMsg(_tmpLatestMsg);
        final long _tmpLatestMsgSendTime;
        _tmpLatestMsgSendTime = _cursor.getLong(_cursorIndexOfLatestMsgSendTime);
        _item.setLatestMsgSendTime(_tmpLatestMsgSendTime);
        final String _tmpDraftText;
        if (_cursor.isNull(_cursorIndexOfDraftText)) {
          _tmpDraftText = null;
        } else {
          _tmpDraftText = _cursor.getString(_cursorIndexOfDraftText);
        }
        _item.setDraftText(_tmpDraftText);
        final long _tmpDraftTextTime;
        _tmpDraftTextTime = _cursor.getLong(_cursorIndexOfDraftTextTime);
        _item.setDraftTextTime(_tmpDraftTextTime);
        final boolean _tmpIsPinned;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPinned);
        _tmpIsPinned = _tmp != 0;
        _item.setPinned(_tmpIsPinned);
        final String _tmpExt;
        if (_cursor.isNull(_cursorIndexOfExt)) {
          _tmpExt = null;
        } else {
          _tmpExt = _cursor.getString(_cursorIndexOfExt);
        }
        _item.setExt(_tmpExt);
        // Each row gets its own new object, so changing one entry never affects another.
        _result.add(_item);
      }
      // An empty table gives an empty list, never null.
      return _result;
    } finally {
      // Closing here keeps the cursor from leaking whether the loop finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Overwrites the row with the same conversation ID with every field of the argument. No matching
   * row means nothing changes.
   */
  @Override
  public void update(final ConversationInfo conversationInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // `handle` returns the number of rows changed, which is not used here, so a missed update is
      // silent.
      __updateAdapterOfConversationInfo.handle(conversationInfo);
      __db.setTransactionSuccessful();
    } finally {
      // Rolls back unless the success flag was set, so a constraint failure from OR ABORT leaves
      // the row as it was.
      __db.endTransaction();
    }
  }

  /**
   * Returns only pinned or only unpinned conversations, each set ordered newest latest message
   * first, like the unfiltered overload.
   */
  @Override
  public List<ConversationInfo> loadConversation(final boolean isPinned) {
    final String _sql = "SELECT * FROM im_conversation WHERE isPinned = ? ORDER BY latestMsgSendTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The flag is bound as 1 or 0 to match how the insert and update adapters store it. A stored
    // value other than 0 or 1 would match neither filter, even though it is read as pinned.
    _tmp = isPinned ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // The filtered query runs in the same way as the unfiltered one.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConversationID = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationType");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
      final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "faceURL");
      final int _cursorIndexOfRecvMsgOpt = CursorUtil.getColumnIndexOrThrow(_cursor, "recvMsgOpt");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfGroupAtType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupAtType");
      final int _cursorIndexOfLatestMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "latestMsg");
      final int _cursorIndexOfLatestMsgSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latestMsgSendTime");
      final int _cursorIndexOfDraftText = CursorUtil.getColumnIndexOrThrow(_cursor, "draftText");
      final int _cursorIndexOfDraftTextTime = CursorUtil.getColumnIndexOrThrow(_cursor, "draftTextTime");
      final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      // The list is sized to the filtered row count. If no row matches, the list is empty.
      final List<ConversationInfo> _result = new ArrayList<ConversationInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConversationInfo _item;
        _item = new ConversationInfo();
        final String _tmpConversationID;
        if (_cursor.isNull(_cursorIndexOfConversationID)) {
          _tmpConversationID = null;
        } else {
          _tmpConversationID = _cursor.getString(_cursorIndexOfConversationID);
        }
        _item.setConversationID(_tmpConversationID);
        final int _tmpConversationType;
        _tmpConversationType = _cursor.getInt(_cursorIndexOfConversationType);
        _item.setConversationType(_tmpConversationType);
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        _item.setUserID(_tmpUserID);
        final String _tmpGroupID;
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _tmpGroupID = null;
        } else {
          _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        _item.setGroupID(_tmpGroupID);
        final String _tmpShowName;
        if (_cursor.isNull(_cursorIndexOfShowName)) {
          _tmpShowName = null;
        } else {
          _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
        }
        _item.setShowName(_tmpShowName);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final String _tmpFaceURL;
        if (_cursor.isNull(_cursorIndexOfFaceURL)) {
          _tmpFaceURL = null;
        } else {
          _tmpFaceURL = _cursor.getString(_cursorIndexOfFaceURL);
        }
        _item.setFaceURL(_tmpFaceURL);
        final int _tmpRecvMsgOpt;
        _tmpRecvMsgOpt = _cursor.getInt(_cursorIndexOfRecvMsgOpt);
        _item.setRecvMsgOpt(_tmpRecvMsgOpt);
        final int _tmpUnreadCount;
        _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        _item.setUnreadCount(_tmpUnreadCount);
        final int _tmpGroupAtType;
        _tmpGroupAtType = _cursor.getInt(_cursorIndexOfGroupAtType);
        _item.setGroupAtType(_tmpGroupAtType);
        final String _tmpLatestMsg;
        if (_cursor.isNull(_cursorIndexOfLatestMsg)) {
          _tmpLatestMsg = null;
        } else {
          _tmpLatestMsg = _cursor.getString(_cursorIndexOfLatestMsg);
        }
        _item.setLatestMsg(_tmpLatestMsg);
        final long _tmpLatestMsgSendTime;
        _tmpLatestMsgSendTime = _cursor.getLong(_cursorIndexOfLatestMsgSendTime);
        _item.setLatestMsgSendTime(_tmpLatestMsgSendTime);
        final String _tmpDraftText;
        if (_cursor.isNull(_cursorIndexOfDraftText)) {
          _tmpDraftText = null;
        } else {
          _tmpDraftText = _cursor.getString(_cursorIndexOfDraftText);
        }
        _item.setDraftText(_tmpDraftText);
        final long _tmpDraftTextTime;
        _tmpDraftTextTime = _cursor.getLong(_cursorIndexOfDraftTextTime);
        _item.setDraftTextTime(_tmpDraftTextTime);
        final boolean _tmpIsPinned;
        // A separate name is needed because `_tmp` in this method already holds the bound filter
        // value.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPinned);
        // Every returned row should decode to the requested flag, because the WHERE clause matched
        // its stored 0 or 1.
        _tmpIsPinned = _tmp_1 != 0;
        _item.setPinned(_tmpIsPinned);
        final String _tmpExt;
        if (_cursor.isNull(_cursorIndexOfExt)) {
          _tmpExt = null;
        } else {
          _tmpExt = _cursor.getString(_cursorIndexOfExt);
        }
        _item.setExt(_tmpExt);
        // Rows are appended in cursor order, which keeps the descending send-time sort.
        _result.add(_item);
      }
      // Never null: no matching rows gives an empty list.
      return _result;
    } finally {
      // Releases the cursor and the pooled query on both the normal and the exception path.
      _cursor.close();
      _statement.release();
    }
  }
}
