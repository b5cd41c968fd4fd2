/*
 * Stores friend applications in the im_application table of a Room database and reads them back as
 * FriendApplicationInfo objects. The constructor builds two reusable objects on the same database.
 * The first is an insertion adapter that writes all eighteen columns with INSERT OR REPLACE;
 * insert and update both use it. The second is a shared DELETE statement that delete uses. Each
 * read method binds its arguments into a pooled RoomSQLiteQuery, runs it through DBUtil.query,
 * looks up column indexes by name, and copies each row field by field into a new object. It then
 * closes the cursor and releases the query in a finally block. Writes run inside explicit
 * transactions; reads run outside them.
 */
package io.im.android.sdk.base.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.im.android.sdk.models.FriendApplicationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements IMApplicationDao on top of one RoomDatabase. All of its state is three final fields
 * set once in the constructor, so calls share only the database and the two reusable statement
 * objects.
 */
public final class IMApplicationDao_Impl implements IMApplicationDao {
  /**
   * The database every method uses. It provides the transactions begun by insert, update and
   * delete, the assertNotSuspendingTransaction check, and the connection that the two shared
   * statements are compiled against.
   */
  private final RoomDatabase __db;

  /**
   * Turns one FriendApplicationInfo into one row. Its SQL text and bind order are fixed in the
   * constructor, and both insert and update use it, so any change here affects both paths.
   */
  private final EntityInsertionAdapter<FriendApplicationInfo> __insertionAdapterOfFriendApplicationInfo;

  /**
   * Reusable DELETE statement for delete. Each use must acquire it, bind both placeholders,
   * execute it and release it, in that order, so the next call can take the same compiled
   * statement again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Only connects the adapter and the delete statement to the given database and stores them; no
   * SQL runs at construction time.
   */
  public IMApplicationDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The createQuery text and the bind method of this adapter must agree. The order of the column
    // list fixes placeholder numbers 1 to 18, and bind fills exactly those numbers with the
    // matching getters.
    this.__insertionAdapterOfFriendApplicationInfo = new EntityInsertionAdapter<FriendApplicationInfo>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, SQLite first deletes any existing row that clashes with a unique
        // or primary key of the table, then inserts the new one. Writing the same key twice
        // therefore leaves one row with the latest values instead of failing. To add a column,
        // extend both the column list and the placeholder list here and add a matching bind call
        // below.
        return "INSERT OR REPLACE INTO `im_application` (`fromUserID`,`fromNickname`,`fromFaceURL`,`fromGender`,`toUserID`,`toNickname`,`toFaceURL`,`toGender`,`handleResult`,`reqMsg`,`createTime`,`updateTime`,`handlerUserID`,`handleMsg`,`handleTime`,`ex`,`timeStatus`,`remark`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies every field of the object into the statement by position. Each String getter is
      // checked for null first, and the numeric getters are bound directly with bindLong.
      @Override
      public void bind(SupportSQLiteStatement stmt, FriendApplicationInfo value) {
        // A null String is bound as SQL NULL instead of being passed to bindString, so a missing
        // value is stored as NULL. The same pattern repeats for each text column that follows.
        if (value.getFromUserID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFromUserID());
        }
        if (value.getFromNickname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFromNickname());
        }
        if (value.getFromFaceURL() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFromFaceURL());
        }
        // fromGender is bound with bindLong and no null check, so a number is always stored for
        // it. It takes placeholder 4, right after fromFaceURL at 3, matching the column list.
        stmt.bindLong(4, value.getFromGender());
        if (value.getToUserID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getToUserID());
        }
        if (value.getToNickname() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getToNickname());
        }
        if (value.getToFaceURL() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getToFaceURL());
        }
        // toGender and handleResult fill placeholders 8 and 9. loadLastApplications later compares
        // handleResult against a caller's int, so the stored number must use the same values
        // callers pass there.
        stmt.bindLong(8, value.getToGender());
        stmt.bindLong(9, value.getHandleResult());
        if (value.getReqMsg() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getReqMsg());
        }
        // createTime and updateTime are stored as longs at 11 and 12. updateTime is the sort key
        // of the list queries, which return rows with the largest value first.
        stmt.bindLong(11, value.getCreateTime());
        stmt.bindLong(12, value.getUpdateTime());
        if (value.getHandlerUserID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getHandlerUserID());
        }
        if (value.getHandleMsg() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHandleMsg());
        }
        // handleTime at 15 is bound as a long with no null branch, like the other numeric columns,
        // so it always holds a number.
        stmt.bindLong(15, value.getHandleTime());
        if (value.getEx() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEx());
        }
        // timeStatus at 17 and remark at 18 end the list. The bind indexes here must stay matched
        // to the eighteen placeholders in createQuery; a shifted index would write values into the
        // wrong columns.
        stmt.bindLong(17, value.getTimeStatus());
        if (value.getRemark() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRemark());
        }
      }
    };
    // Both placeholders of this statement receive the same user id in delete. One execution
    // therefore removes rows where that user is either the sender or the recipient.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The OR covers both directions in one statement. For example, passing user id U removes
        // rows whose fromUserID is U and also rows whose toUserID is U.
        final String _query = "DELETE FROM im_application WHERE fromUserID = ? OR toUserID = ?";
        return _query;
      }
    };
  }

  /**
   * Reports that no type converters are needed, since every column here maps to a String or a
   * number that the bind and cursor calls handle directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes one application in its own transaction. assertNotSuspendingTransaction refuses this
   * blocking call when it comes from inside a suspending transaction. The write is committed only
   * if the adapter returns normally; otherwise endTransaction in the finally block rolls it back.
   */
  @Override
  public void insert(final FriendApplicationInfo application) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFriendApplicationInfo.insert(application);
      // Marking success before endTransaction is what commits the row. If the adapter throws, this
      // line is skipped and the transaction ends without being committed.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, so the transaction begun above is always closed, even when insert
      // throws and the exception reaches the caller.
      __db.endTransaction();
    }
  }

  /**
   * Runs the same INSERT OR REPLACE as insert, not an UPDATE statement. An application with a new
   * key is added as a fresh row, and one with an existing key replaces the old row in full.
   */
  @Override
  public void update(final FriendApplicationInfo application) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the insertion adapter, which binds all eighteen columns. Any field the caller left
      // unset on the object overwrites the stored value with whatever the object holds.
      __insertionAdapterOfFriendApplicationInfo.insert(application);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row sent by or addressed to the given user id, inside a transaction. The
   * statement is acquired and bound before the transaction opens. It is released in the same
   * finally block that ends the transaction, so it goes back for reuse whether the delete succeeds
   * or throws.
   */
  @Override
  public void delete(final String from) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null id is bound as SQL NULL, and a comparison with NULL is never true in SQL, so a null
    // argument deletes no rows.
    if (from == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, from);
    }
    // The second placeholder gets the same value, so the toUserID side of the OR is checked
    // against the same user.
    _argIndex = 2;
    if (from == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, from);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of affected rows, but that count is discarded here,
      // so delete tells the caller nothing about how many rows it removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement goes back for reuse only after its
      // work has been committed or rolled back.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Returns one application sent by the given user, or null if there is none. The SQL has no ORDER
   * BY or LIMIT, so when the user sent several applications only the first row SQLite yields is
   * mapped, and the SQL does not fix which row that is.
   */
  @Override
  public FriendApplicationInfo getApplicationByFromUserId(final String fromUserId) {
    final String _sql = "SELECT * FROM im_application WHERE fromUserID = ?";
    // Takes a pooled query object sized for one argument. The release call in the finally block
    // below returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null is bound as SQL NULL; fromUserID = NULL matches no row, so a null id always produces a
    // null result.
    if (fromUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromUserId);
    }
    // Refuses this blocking read when it is called from inside a suspending transaction; in that
    // case it throws instead of running the query.
    __db.assertNotSuspendingTransaction();
    // With false the cursor is used as returned instead of being copied into memory first. With
    // null the query runs without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if SELECT * no longer returns a column with that name, so renaming a table column
      // makes every read method here fail at this step.
      final int _cursorIndexOfFromUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserID");
      final int _cursorIndexOfFromNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "fromNickname");
      final int _cursorIndexOfFromFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "fromFaceURL");
      final int _cursorIndexOfFromGender = CursorUtil.getColumnIndexOrThrow(_cursor, "fromGender");
      final int _cursorIndexOfToUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserID");
      final int _cursorIndexOfToNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "toNickname");
      final int _cursorIndexOfToFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "toFaceURL");
      final int _cursorIndexOfToGender = CursorUtil.getColumnIndexOrThrow(_cursor, "toGender");
      final int _cursorIndexOfHandleResult = CursorUtil.getColumnIndexOrThrow(_cursor, "handleResult");
      final int _cursorIndexOfReqMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "reqMsg");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfHandlerUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "handlerUserID");
      final int _cursorIndexOfHandleMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "handleMsg");
      final int _cursorIndexOfHandleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "handleTime");
      final int _cursorIndexOfEx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex");
      final int _cursorIndexOfTimeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStatus");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final FriendApplicationInfo _result;
      // moveToFirst returns false when nothing matched, which leads to the null branch. Otherwise
      // only this first row is read and the cursor is never moved further.
      if(_cursor.moveToFirst()) {
        _result = new FriendApplicationInfo();
        final String _tmpFromUserID;
        // Each text column is checked with isNull first, so a stored NULL is mapped to a Java null
        // explicitly. The numeric columns further down are read without this check.
        if (_cursor.isNull(_cursorIndexOfFromUserID)) {
          _tmpFromUserID = null;
        } else {
          _tmpFromUserID = _cursor.getString(_cursorIndexOfFromUserID);
        }
        _result.setFromUserID(_tmpFromUserID);
        final String _tmpFromNickname;
        if (_cursor.isNull(_cursorIndexOfFromNickname)) {
          _tmpFromNickname = null;
        } else {
          _tmpFromNickname = _cursor.getString(_cursorIndexOfFromNickname);
        }
        _result.setFromNickname(_tmpFromNickname);
        final String _tmpFromFaceURL;
        if (_cursor.isNull(_cursorIndexOfFromFaceURL)) {
          _tmpFromFaceURL = null;
        } else {
          _tmpFromFaceURL = _cursor.getString(_cursorIndexOfFromFaceURL);
        }
        _result.setFromFaceURL(_tmpFromFaceURL);
        final int _tmpFromGender;
        // Numeric columns are read with getInt or getLong and no null check, so the setters always
        // receive a number for them.
        _tmpFromGender = _cursor.getInt(_cursorIndexOfFromGender);
        _result.setFromGender(_tmpFromGender);
        final String _tmpToUserID;
        if (_cursor.isNull(_cursorIndexOfToUserID)) {
          _tmpToUserID = null;
        } else {
          _tmpToUserID = _cursor.getString(_cursorIndexOfToUserID);
        }
        _result.setToUserID(_tmpToUserID);
        final String _tmpToNickname;
        if (_cursor.isNull(_cursorIndexOfToNickname)) {
          _tmpToNickname = null;
        } else {
          _tmpToNickname = _cursor.getString(_cursorIndexOfToNickname);
        }
        _result.setToNickname(_tmpToNickname);
        final String _tmpToFaceURL;
        if (_cursor.isNull(_cursorIndexOfToFaceURL)) {
          _tmpToFaceURL = null;
        } else {
          _tmpToFaceURL = _cursor.getString(_cursorIndexOfToFaceURL);
        }
        _result.setToFaceURL(_tmpToFaceURL);
        final int _tmpToGender;
        _tmpToGender = _cursor.getInt(_cursorIndexOfToGender);
        _result.setToGender(_tmpToGender);
        final int _tmpHandleResult;
        _tmpHandleResult = _cursor.getInt(_cursorIndexOfHandleResult);
        _result.setHandleResult(_tmpHandleResult);
        final String _tmpReqMsg;
        if (_cursor.isNull(_cursorIndexOfReqMsg)) {
          _tmpReqMsg = null;
        } else {
          _tmpReqMsg = _cursor.getString(_cursorIndexOfReqMsg);
        }
        _result.setReqMsg(_tmpReqMsg);
        final long _tmpCreateTime;
        // createTime and updateTime are read with getLong, matching the bindLong calls that stored
        // them, so large timestamp values keep their full range.
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpHandlerUserID;
        if (_cursor.isNull(_cursorIndexOfHandlerUserID)) {
          _tmpHandlerUserID = null;
        } else {
          _tmpHandlerUserID = _cursor.getString(_cursorIndexOfHandlerUserID);
        }
        _result.setHandlerUserID(_tmpHandlerUserID);
        final String _tmpHandleMsg;
        if (_cursor.isNull(_cursorIndexOfHandleMsg)) {
          _tmpHandleMsg = null;
        } else {
          _tmpHandleMsg = _cursor.getString(_cursorIndexOfHandleMsg);
        }
        _result.setHandleMsg(_tmpHandleMsg);
        final long _tmpHandleTime;
        _tmpHandleTime = _cursor.getLong(_cursorIndexOfHandleTime);
        _result.setHandleTime(_tmpHandleTime);
        final String _tmpEx;
        if (_cursor.isNull(_cursorIndexOfEx)) {
          _tmpEx = null;
        } else {
          _tmpEx = _cursor.getString(_cursorIndexOfEx);
        }
        _result.setEx(_tmpEx);
        final int _tmpTimeStatus;
        _tmpTimeStatus = _cursor.getInt(_cursorIndexOfTimeStatus);
        _result.setTimeStatus(_tmpTimeStatus);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _result.setRemark(_tmpRemark);
      } else {
        // This branch is reached only when the cursor is empty, so callers must check for null
        // before using the result.
        _result = null;
      }
      // The returned object holds copies of the row's values, so the caller never touches the
      // cursor, which the finally block closes right after this line.
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when
      // getColumnIndexOrThrow or a setter throws partway through the mapping.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same mapping as getApplicationByFromUserId but matches the recipient column. When
   * several applications are addressed to the user, only the first row returned is mapped; null
   * comes back when none match.
   */
  @Override
  public FriendApplicationInfo getApplicationByToUserId(final String toUserId) {
    final String _sql = "SELECT * FROM im_application WHERE toUserID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null is bound as SQL NULL; toUserID = NULL never matches, so a null id gives a null result.
    if (toUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toUserId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFromUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserID");
      final int _cursorIndexOfFromNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "fromNickname");
      final int _cursorIndexOfFromFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "fromFaceURL");
      final int _cursorIndexOfFromGender = CursorUtil.getColumnIndexOrThrow(_cursor, "fromGender");
      final int _cursorIndexOfToUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserID");
      final int _cursorIndexOfToNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "toNickname");
      final int _cursorIndexOfToFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "toFaceURL");
      final int _cursorIndexOfToGender = CursorUtil.getColumnIndexOrThrow(_cursor, "toGender");
      final int _cursorIndexOfHandleResult = CursorUtil.getColumnIndexOrThrow(_cursor, "handleResult");
      final int _cursorIndexOfReqMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "reqMsg");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfHandlerUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "handlerUserID");
      final int _cursorIndexOfHandleMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "handleMsg");
      final int _cursorIndexOfHandleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "handleTime");
      final int _cursorIndexOfEx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex");
      final int _cursorIndexOfTimeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStatus");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final FriendApplicationInfo _result;
      // Single-row read: the cursor is positioned once, and each of the eighteen fields of that
      // row is copied before the cursor is closed.
      if(_cursor.moveToFirst()) {
        _result = new FriendApplicationInfo();
        final String _tmpFromUserID;
        if (_cursor.isNull(_cursorIndexOfFromUserID)) {
          _tmpFromUserID = null;
        } else {
          _tmpFromUserID = _cursor.getString(_cursorIndexOfFromUserID);
        }
        _result.setFromUserID(_tmpFromUserID);
        final String _tmpFromNickname;
        if (_cursor.isNull(_cursorIndexOfFromNickname)) {
          _tmpFromNickname = null;
        } else {
          _tmpFromNickname = _cursor.getString(_cursorIndexOfFromNickname);
        }
        _result.setFromNickname(_tmpFromNickname);
        final String _tmpFromFaceURL;
        if (_cursor.isNull(_cursorIndexOfFromFaceURL)) {
          _tmpFromFaceURL = null;
        } else {
          _tmpFromFaceURL = _cursor.getString(_cursorIndexOfFromFaceURL);
        }
        _result.setFromFaceURL(_tmpFromFaceURL);
        final int _tmpFromGender;
        _tmpFromGender = _cursor.getInt(_cursorIndexOfFromGender);
        _result.setFromGender(_tmpFromGender);
        final String _tmpToUserID;
        if (_cursor.isNull(_cursorIndexOfToUserID)) {
          _tmpToUserID = null;
        } else {
          _tmpToUserID = _cursor.getString(_cursorIndexOfToUserID);
        }
        _result.setToUserID(_tmpToUserID);
        final String _tmpToNickname;
        if (_cursor.isNull(_cursorIndexOfToNickname)) {
          _tmpToNickname = null;
        } else {
          _tmpToNickname = _cursor.getString(_cursorIndexOfToNickname);
        }
        _result.setToNickname(_tmpToNickname);
        final String _tmpToFaceURL;
        if (_cursor.isNull(_cursorIndexOfToFaceURL)) {
          _tmpToFaceURL = null;
        } else {
          _tmpToFaceURL = _cursor.getString(_cursorIndexOfToFaceURL);
        }
        _result.setToFaceURL(_tmpToFaceURL);
        final int _tmpToGender;
        _tmpToGender = _cursor.getInt(_cursorIndexOfToGender);
        _result.setToGender(_tmpToGender);
        final int _tmpHandleResult;
        _tmpHandleResult = _cursor.getInt(_cursorIndexOfHandleResult);
        _result.setHandleResult(_tmpHandleResult);
        final String _tmpReqMsg;
        if (_cursor.isNull(_cursorIndexOfReqMsg)) {
          _tmpReqMsg = null;
        } else {
          _tmpReqMsg = _cursor.getString(_cursorIndexOfReqMsg);
        }
        _result.setReqMsg(_tmpReqMsg);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpHandlerUserID;
        if (_cursor.isNull(_cursorIndexOfHandlerUserID)) {
          _tmpHandlerUserID = null;
        } else {
          _tmpHandlerUserID = _cursor.getString(_cursorIndexOfHandlerUserID);
        }
        _result.setHandlerUserID(_tmpHandlerUserID);
        final String _tmpHandleMsg;
        if (_cursor.isNull(_cursorIndexOfHandleMsg)) {
          _tmpHandleMsg = null;
        } else {
          _tmpHandleMsg = _cursor.getString(_cursorIndexOfHandleMsg);
        }
        _result.setHandleMsg(_tmpHandleMsg);
        final long _tmpHandleTime;
        _tmpHandleTime = _cursor.getLong(_cursorIndexOfHandleTime);
        _result.setHandleTime(_tmpHandleTime);
        final String _tmpEx;
        if (_cursor.isNull(_cursorIndexOfEx)) {
          _tmpEx = null;
        } else {
          _tmpEx = _cursor.getString(_cursorIndexOfEx);
        }
        _result.setEx(_tmpEx);
        final int _tmpTimeStatus;
        _tmpTimeStatus = _cursor.getInt(_cursorIndexOfTimeStatus);
        _result.setTimeStatus(_tmpTimeStatus);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _result.setRemark(_tmpRemark);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists every application in which the user is the sender or the recipient, with the largest
   * updateTime first. Unlike the single-row lookups it reads the whole cursor, and it returns an
   * empty list instead of null when nothing matches.
   */
  @Override
  public List<FriendApplicationInfo> getApplicationByUserId(final String userId) {
    final String _sql = "SELECT * FROM im_application WHERE fromUserID = ? OR toUserID = ? ORDER BY updateTime DESC";
    // Two arguments are declared because the same id fills both placeholders; the count passed to
    // acquire must equal the number of question marks in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The second placeholder gets the same id, so the toUserID condition checks the same user; a
    // null id binds NULL to both and nothing matches.
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFromUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserID");
      final int _cursorIndexOfFromNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "fromNickname");
      final int _cursorIndexOfFromFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "fromFaceURL");
      final int _cursorIndexOfFromGender = CursorUtil.getColumnIndexOrThrow(_cursor, "fromGender");
      final int _cursorIndexOfToUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserID");
      final int _cursorIndexOfToNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "toNickname");
      final int _cursorIndexOfToFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "toFaceURL");
      final int _cursorIndexOfToGender = CursorUtil.getColumnIndexOrThrow(_cursor, "toGender");
      final int _cursorIndexOfHandleResult = CursorUtil.getColumnIndexOrThrow(_cursor, "handleResult");
      final int _cursorIndexOfReqMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "reqMsg");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfHandlerUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "handlerUserID");
      final int _cursorIndexOfHandleMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "handleMsg");
      final int _cursorIndexOfHandleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "handleTime");
      final int _cursorIndexOfEx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex");
      final int _cursorIndexOfTimeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStatus");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      // The list is sized from getCount so it does not need to grow while rows are added; with no
      // matches the count is zero and an empty list is returned.
      final List<FriendApplicationInfo> _result = new ArrayList<FriendApplicationInfo>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop ends after the last row. Rows are added in ORDER BY order; rows with updateTime 300,
      // 200 and 100 end up at list indexes 0, 1 and 2.
      while(_cursor.moveToNext()) {
        final FriendApplicationInfo _item;
        _item = new FriendApplicationInfo();
        final String _tmpFromUserID;
        if (_cursor.isNull(_cursorIndexOfFromUserID)) {
          _tmpFromUserID = null;
        } else {
          _tmpFromUserID = _cursor.getString(_cursorIndexOfFromUserID);
        }
        _item.setFromUserID(_tmpFromUserID);
        final String _tmpFromNickname;
        if (_cursor.isNull(_cursorIndexOfFromNickname)) {
          _tmpFromNickname = null;
        } else {
          _tmpFromNickname = _cursor.getString(_cursorIndexOfFromNickname);
        }
        _item.setFromNickname(_tmpFromNickname);
        final String _tmpFromFaceURL;
        if (_cursor.isNull(_cursorIndexOfFromFaceURL)) {
          _tmpFromFaceURL = null;
        } else {
          _tmpFromFaceURL = _cursor.getString(_cursorIndexOfFromFaceURL);
        }
        _item.setFromFaceURL(_tmpFromFaceURL);
        final int _tmpFromGender;
        _tmpFromGender = _cursor.getInt(_cursorIndexOfFromGender);
        _item.setFromGender(_tmpFromGender);
        final String _tmpToUserID;
        if (_cursor.isNull(_cursorIndexOfToUserID)) {
          _tmpToUserID = null;
        } else {
          _tmpToUserID = _cursor.getString(_cursorIndexOfToUserID);
        }
        _item.setToUserID(_tmpToUserID);
        final String _tmpToNickname;
        if (_cursor.isNull(_cursorIndexOfToNickname)) {
          _tmpToNickname = null;
        } else {
          _tmpToNickname = _cursor.getString(_cursorIndexOfToNickname);
        }
        _item.setToNickname(_tmpToNickname);
        final String _tmpToFaceURL;
        if (_cursor.isNull(_cursorIndexOfToFaceURL)) {
          _tmpToFaceURL = null;
        } else {
          _tmpToFaceURL = _cursor.getString(_cursorIndexOfToFaceURL);
        }
        _item.setToFaceURL(_tmpToFaceURL);
        final int _tmpToGender;
        _tmpToGender = _cursor.getInt(_cursorIndexOfToGender);
        _item.setToGender(_tmpToGender);
        final int _tmpHandleResult;
        _tmpHandleResult = _cursor.getInt(_cursorIndexOfHandleResult);
        _item.setHandleResult(_tmpHandleResult);
        final String _tmpReqMsg;
        if (_cursor.isNull(_cursorIndexOfReqMsg)) {
          _tmpReqMsg = null;
        } else {
          _tmpReqMsg = _cursor.getString(_cursorIndexOfReqMsg);
        }
        _item.setReqMsg(_tmpReqMsg);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpHandlerUserID;
        if (_cursor.isNull(_cursorIndexOfHandlerUserID)) {
          _tmpHandlerUserID = null;
        } else {
          _tmpHandlerUserID = _cursor.getString(_cursorIndexOfHandlerUserID);
        }
        _item.setHandlerUserID(_tmpHandlerUserID);
        final String _tmpHandleMsg;
        if (_cursor.isNull(_cursorIndexOfHandleMsg)) {
          _tmpHandleMsg = null;
        } else {
          _tmpHandleMsg = _cursor.getString(_cursorIndexOfHandleMsg);
        }
        _item.setHandleMsg(_tmpHandleMsg);
        final long _tmpHandleTime;
        _tmpHandleTime = _cursor.getLong(_cursorIndexOfHandleTime);
        _item.setHandleTime(_tmpHandleTime);
        final String _tmpEx;
        if (_cursor.isNull(_cursorIndexOfEx)) {
          _tmpEx = null;
        } else {
          _tmpEx = _cursor.getString(_cursorIndexOfEx);
        }
        _item.setEx(_tmpEx);
        final int _tmpTimeStatus;
        _tmpTimeStatus = _cursor.getInt(_cursorIndexOfTimeStatus);
        _item.setTimeStatus(_tmpTimeStatus);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        // Each row gets its own new FriendApplicationInfo, so list elements share no state with
        // one another.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every stored application, unfiltered, sorted by updateTime from largest to smallest.
   * The SQL has no placeholders, so acquire is given zero arguments and nothing is bound.
   */
  @Override
  public List<FriendApplicationInfo> loadApplications() {
    final String _sql = "SELECT * FROM im_application ORDER BY updateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFromUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserID");
      final int _cursorIndexOfFromNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "fromNickname");
      final int _cursorIndexOfFromFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "fromFaceURL");
      final int _cursorIndexOfFromGender = CursorUtil.getColumnIndexOrThrow(_cursor, "fromGender");
      final int _cursorIndexOfToUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserID");
      final int _cursorIndexOfToNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "toNickname");
      final int _cursorIndexOfToFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "toFaceURL");
      final int _cursorIndexOfToGender = CursorUtil.getColumnIndexOrThrow(_cursor, "toGender");
      final int _cursorIndexOfHandleResult = CursorUtil.getColumnIndexOrThrow(_cursor, "handleResult");
      final int _cursorIndexOfReqMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "reqMsg");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfHandlerUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "handlerUserID");
      final int _cursorIndexOfHandleMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "handleMsg");
      final int _cursorIndexOfHandleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "handleTime");
      final int _cursorIndexOfEx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex");
      final int _cursorIndexOfTimeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStatus");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      // Sized from the row count, as in getApplicationByUserId; an empty table gives an empty
      // list, never null.
      final List<FriendApplicationInfo> _result = new ArrayList<FriendApplicationInfo>(_cursor.getCount());
      // Each iteration maps the current row into a fresh object, using the column indexes resolved
      // once before the loop.
      while(_cursor.moveToNext()) {
        final FriendApplicationInfo _item;
        _item = new FriendApplicationInfo();
        final String _tmpFromUserID;
        if (_cursor.isNull(_cursorIndexOfFromUserID)) {
          _tmpFromUserID = null;
        } else {
          _tmpFromUserID = _cursor.getString(_cursorIndexOfFromUserID);
        }
        _item.setFromUserID(_tmpFromUserID);
        final String _tmpFromNickname;
        if (_cursor.isNull(_cursorIndexOfFromNickname)) {
          _tmpFromNickname = null;
        } else {
          _tmpFromNickname = _cursor.getString(_cursorIndexOfFromNickname);
        }
        _item.setFromNickname(_tmpFromNickname);
        final String _tmpFromFaceURL;
        if (_cursor.isNull(_cursorIndexOfFromFaceURL)) {
          _tmpFromFaceURL = null;
        } else {
          _tmpFromFaceURL = _cursor.getString(_cursorIndexOfFromFaceURL);
        }
        _item.setFromFaceURL(_tmpFromFaceURL);
        final int _tmpFromGender;
        _tmpFromGender = _cursor.getInt(_cursorIndexOfFromGender);
        _item.setFromGender(_tmpFromGender);
        final String _tmpToUserID;
        if (_cursor.isNull(_cursorIndexOfToUserID)) {
          _tmpToUserID = null;
        } else {
          _tmpToUserID = _cursor.getString(_cursorIndexOfToUserID);
        }
        _item.setToUserID(_tmpToUserID);
        final String _tmpToNickname;
        if (_cursor.isNull(_cursorIndexOfToNickname)) {
          _tmpToNickname = null;
        } else {
          _tmpToNickname = _cursor.getString(_cursorIndexOfToNickname);
        }
        _item.setToNickname(_tmpToNickname);
        final String _tmpToFaceURL;
        if (_cursor.isNull(_cursorIndexOfToFaceURL)) {
          _tmpToFaceURL = null;
        } else {
          _tmpToFaceURL = _cursor.getString(_cursorIndexOfToFaceURL);
        }
        _item.setToFaceURL(_tmpToFaceURL);
        final int _tmpToGender;
        _tmpToGender = _cursor.getInt(_cursorIndexOfToGender);
        _item.setToGender(_tmpToGender);
        final int _tmpHandleResult;
        _tmpHandleResult = _cursor.getInt(_cursorIndexOfHandleResult);
        _item.setHandleResult(_tmpHandleResult);
        final String _tmpReqMsg;
        if (_cursor.isNull(_cursorIndexOfReqMsg)) {
          _tmpReqMsg = null;
        } else {
          _tmpReqMsg = _cursor.getString(_cursorIndexOfReqMsg);
        }
        _item.setReqMsg(_tmpReqMsg);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpHandlerUserID;
        if (_cursor.isNull(_cursorIndexOfHandlerUserID)) {
          _tmpHandlerUserID = null;
        } else {
          _tmpHandlerUserID = _cursor.getString(_cursorIndexOfHandlerUserID);
        }
        _item.setHandlerUserID(_tmpHandlerUserID);
        final String _tmpHandleMsg;
        if (_cursor.isNull(_cursorIndexOfHandleMsg)) {
          _tmpHandleMsg = null;
        } else {
          _tmpHandleMsg = _cursor.getString(_cursorIndexOfHandleMsg);
        }
        _item.setHandleMsg(_tmpHandleMsg);
        final long _tmpHandleTime;
        _tmpHandleTime = _cursor.getLong(_cursorIndexOfHandleTime);
        _item.setHandleTime(_tmpHandleTime);
        final String _tmpEx;
        if (_cursor.isNull(_cursorIndexOfEx)) {
          _tmpEx = null;
        } else {
          _tmpEx = _cursor.getString(_cursorIndexOfEx);
        }
        _item.setEx(_tmpEx);
        final int _tmpTimeStatus;
        _tmpTimeStatus = _cursor.getInt(_cursorIndexOfTimeStatus);
        _item.setTimeStatus(_tmpTimeStatus);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        // Items are added in cursor order, which here is descending updateTime, so the first
        // element is the most recently updated application.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists every application whose sender is the given user. The SQL has no ORDER BY, so the order
   * is whatever SQLite returns. Unlike getApplicationByFromUserId, this method keeps all matching
   * rows instead of only the first.
   */
  @Override
  public List<FriendApplicationInfo> getSelfApplication(final String userId) {
    final String _sql = "SELECT * FROM im_application WHERE fromUserID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, and fromUserID = NULL never matches, so the result is an empty
    // list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFromUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserID");
      final int _cursorIndexOfFromNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "fromNickname");
      final int _cursorIndexOfFromFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "fromFaceURL");
      final int _cursorIndexOfFromGender = CursorUtil.getColumnIndexOrThrow(_cursor, "fromGender");
      final int _cursorIndexOfToUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserID");
      final int _cursorIndexOfToNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "toNickname");
      final int _cursorIndexOfToFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "toFaceURL");
      final int _cursorIndexOfToGender = CursorUtil.getColumnIndexOrThrow(_cursor, "toGender");
      final int _cursorIndexOfHandleResult = CursorUtil.getColumnIndexOrThrow(_cursor, "handleResult");
      final int _cursorIndexOfReqMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "reqMsg");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfHandlerUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "handlerUserID");
      final int _cursorIndexOfHandleMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "handleMsg");
      final int _cursorIndexOfHandleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "handleTime");
      final int _cursorIndexOfEx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex");
      final int _cursorIndexOfTimeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStatus");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      // Sized from the matching row count; the list is never null, only empty when the user sent
      // nothing.
      final List<FriendApplicationInfo> _result = new ArrayList<FriendApplicationInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FriendApplicationInfo _item;
        _item = new FriendApplicationInfo();
        final String _tmpFromUserID;
        if (_cursor.isNull(_cursorIndexOfFromUserID)) {
          _tmpFromUserID = null;
        } else {
          _tmpFromUserID = _cursor.getString(_cursorIndexOfFromUserID);
        }
        _item.setFromUserID(_tmpFromUserID);
        final String _tmpFromNickname;
        if (_cursor.isNull(_cursorIndexOfFromNickname)) {
          _tmpFromNickname = null;
        } else {
          _tmpFromNickname = _cursor.getString(_cursorIndexOfFromNickname);
        }
        _item.setFromNickname(_tmpFromNickname);
        final String _tmpFromFaceURL;
        if (_cursor.isNull(_cursorIndexOfFromFaceURL)) {
          _tmpFromFaceURL = null;
        } else {
          _tmpFromFaceURL = _cursor.getString(_cursorIndexOfFromFaceURL);
        }
        _item.setFromFaceURL(_tmpFromFaceURL);
        final int _tmpFromGender;
        _tmpFromGender = _cursor.getInt(_cursorIndexOfFromGender);
        _item.setFromGender(_tmpFromGender);
        final String _tmpToUserID;
        if (_cursor.isNull(_cursorIndexOfToUserID)) {
          _tmpToUserID = null;
        } else {
          _tmpToUserID = _cursor.getString(_cursorIndexOfToUserID);
        }
        _item.setToUserID(_tmpToUserID);
        final String _tmpToNickname;
        if (_cursor.isNull(_cursorIndexOfToNickname)) {
          _tmpToNickname = null;
        } else {
          _tmpToNickname = _cursor.getString(_cursorIndexOfToNickname);
        }
        _item.setToNickname(_tmpToNickname);
        final String _tmpToFaceURL;
        if (_cursor.isNull(_cursorIndexOfToFaceURL)) {
          _tmpToFaceURL = null;
        } else {
          _tmpToFaceURL = _cursor.getString(_cursorIndexOfToFaceURL);
        }
        _item.setToFaceURL(_tmpToFaceURL);
        final int _tmpToGender;
        _tmpToGender = _cursor.getInt(_cursorIndexOfToGender);
        _item.setToGender(_tmpToGender);
        final int _tmpHandleResult;
        _tmpHandleResult = _cursor.getInt(_cursorIndexOfHandleResult);
        _item.setHandleResult(_tmpHandleResult);
        final String _tmpReqMsg;
        if (_cursor.isNull(_cursorIndexOfReqMsg)) {
          _tmpReqMsg = null;
        } else {
          _tmpReqMsg = _cursor.getString(_cursorIndexOfReqMsg);
        }
        _item.setReqMsg(_tmpReqMsg);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpHandlerUserID;
        if (_cursor.isNull(_cursorIndexOfHandlerUserID)) {
          _tmpHandlerUserID = null;
        } else {
          _tmpHandlerUserID = _cursor.getString(_cursorIndexOfHandlerUserID);
        }
        _item.setHandlerUserID(_tmpHandlerUserID);
        final String _tmpHandleMsg;
        if (_cursor.isNull(_cursorIndexOfHandleMsg)) {
          _tmpHandleMsg = null;
        } else {
          _tmpHandleMsg = _cursor.getString(_cursorIndexOfHandleMsg);
        }
        _item.setHandleMsg(_tmpHandleMsg);
        final long _tmpHandleTime;
        _tmpHandleTime = _cursor.getLong(_cursorIndexOfHandleTime);
        _item.setHandleTime(_tmpHandleTime);
        final String _tmpEx;
        if (_cursor.isNull(_cursorIndexOfEx)) {
          _tmpEx = null;
        } else {
          _tmpEx = _cursor.getString(_cursorIndexOfEx);
        }
        _item.setEx(_tmpEx);
        final int _tmpTimeStatus;
        _tmpTimeStatus = _cursor.getInt(_cursorIndexOfTimeStatus);
        _item.setTimeStatus(_tmpTimeStatus);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        // Each mapped row is added in the order SQLite yields it, because this query sets no sort
        // order.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists applications not sent by selfUserID whose handleResult differs from the given value,
   * newest updateTime first. For example, with selfUserID S and handleResult 1: a row from T with
   * result 0 is kept, a row from T with result 1 is dropped, and any row from S is dropped
   * whatever its result.
   */
  @Override
  public List<FriendApplicationInfo> loadLastApplications(final String selfUserID,
      final int handleResult) {
    final String _sql = "SELECT * FROM im_application WHERE fromUserID != ? AND handleResult != ? ORDER BY updateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null selfUserID binds NULL, and fromUserID != NULL is never true in SQL, so the list comes
    // back empty. Stored rows whose fromUserID is NULL are excluded for the same reason even when
    // selfUserID is set.
    if (selfUserID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, selfUserID);
    }
    _argIndex = 2;
    // handleResult is declared as an int parameter, so it is bound with bindLong and needs no null
    // branch.
    _statement.bindLong(_argIndex, handleResult);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFromUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserID");
      final int _cursorIndexOfFromNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "fromNickname");
      final int _cursorIndexOfFromFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "fromFaceURL");
      final int _cursorIndexOfFromGender = CursorUtil.getColumnIndexOrThrow(_cursor, "fromGender");
      final int _cursorIndexOfToUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserID");
      final int _cursorIndexOfToNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "toNickname");
      final int _cursorIndexOfToFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "toFaceURL");
      final int _cursorIndexOfToGender = CursorUtil.getColumnIndexOrThrow(_cursor, "toGender");
      final int _cursorIndexOfHandleResult = CursorUtil.getColumnIndexOrThrow(_cursor, "handleResult");
      final int _cursorIndexOfReqMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "reqMsg");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfHandlerUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "handlerUserID");
      final int _cursorIndexOfHandleMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "handleMsg");
      final int _cursorIndexOfHandleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "handleTime");
      final int _cursorIndexOfEx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex");
      final int _cursorIndexOfTimeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStatus");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      // Sized from the count of rows that passed both conditions; when every remaining row is from
      // selfUserID or has the excluded result, the list is empty.
      final List<FriendApplicationInfo> _result = new ArrayList<FriendApplicationInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FriendApplicationInfo _item;
        _item = new FriendApplicationInfo();
        final String _tmpFromUserID;
        if (_cursor.isNull(_cursorIndexOfFromUserID)) {
          _tmpFromUserID = null;
        } else {
          _tmpFromUserID = _cursor.getString(_cursorIndexOfFromUserID);
        }
        _item.setFromUserID(_tmpFromUserID);
        final String _tmpFromNickname;
        if (_cursor.isNull(_cursorIndexOfFromNickname)) {
          _tmpFromNickname = null;
        } else {
          _tmpFromNickname = _cursor.getString(_cursorIndexOfFromNickname);
        }
        _item.setFromNickname(_tmpFromNickname);
        final String _tmpFromFaceURL;
        if (_cursor.isNull(_cursorIndexOfFromFaceURL)) {
          _tmpFromFaceURL = null;
        } else {
          _tmpFromFaceURL = _cursor.getString(_cursorIndexOfFromFaceURL);
        }
        _item.setFromFaceURL(_tmpFromFaceURL);
        final int _tmpFromGender;
        _tmpFromGender = _cursor.getInt(_cursorIndexOfFromGender);
        _item.setFromGender(_tmpFromGender);
        final String _tmpToUserID;
        if (_cursor.isNull(_cursorIndexOfToUserID)) {
          _tmpToUserID = null;
        } else {
          _tmpToUserID = _cursor.getString(_cursorIndexOfToUserID);
        }
        _item.setToUserID(_tmpToUserID);
        final String _tmpToNickname;
        if (_cursor.isNull(_cursorIndexOfToNickname)) {
          _tmpToNickname = null;
        } else {
          _tmpToNickname = _cursor.getString(_cursorIndexOfToNickname);
        }
        _item.setToNickname(_tmpToNickname);
        final String _tmpToFaceURL;
        if (_cursor.isNull(_cursorIndexOfToFaceURL)) {
          _tmpToFaceURL = null;
        } else {
          _tmpToFaceURL = _cursor.getString(_cursorIndexOfToFaceURL);
        }
        _item.setToFaceURL(_tmpToFaceURL);
        final int _tmpToGender;
        _tmpToGender = _cursor.getInt(_cursorIndexOfToGender);
        _item.setToGender(_tmpToGender);
        final int _tmpHandleResult;
        _tmpHandleResult = _cursor.getInt(_cursorIndexOfHandleResult);
        _item.setHandleResult(_tmpHandleResult);
        final String _tmpReqMsg;
        if (_cursor.isNull(_cursorIndexOfReqMsg)) {
          _tmpReqMsg = null;
        } else {
          _tmpReqMsg = _cursor.getString(_cursorIndexOfReqMsg);
        }
        _item.setReqMsg(_tmpReqMsg);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpHandlerUserID;
        if (_cursor.isNull(_cursorIndexOfHandlerUserID)) {
          _tmpHandlerUserID = null;
        } else {
          _tmpHandlerUserID = _cursor.getString(_cursorIndexOfHandlerUserID);
        }
        _item.setHandlerUserID(_tmpHandlerUserID);
        final String _tmpHandleMsg;
        if (_cursor.isNull(_cursorIndexOfHandleMsg)) {
          _tmpHandleMsg = null;
        } else {
          _tmpHandleMsg = _cursor.getString(_cursorIndexOfHandleMsg);
        }
        _item.setHandleMsg(_tmpHandleMsg);
        final long _tmpHandleTime;
        _tmpHandleTime = _cursor.getLong(_cursorIndexOfHandleTime);
        _item.setHandleTime(_tmpHandleTime);
        final String _tmpEx;
        if (_cursor.isNull(_cursorIndexOfEx)) {
          _tmpEx = null;
        } else {
          _tmpEx = _cursor.getString(_cursorIndexOfEx);
        }
        _item.setEx(_tmpEx);
        final int _tmpTimeStatus;
        _tmpTimeStatus = _cursor.getInt(_cursorIndexOfTimeStatus);
        _item.setTimeStatus(_tmpTimeStatus);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        // Rows are added in descending updateTime order, so index 0 holds the most recently
        // updated matching application.
        _result.add(_item);
      }
      // The list is returned after the finally block has closed the cursor; it holds only copied
      // values, so it stays usable afterwards.
      return _result;
    } finally {
      // Runs on every path, returning the pooled query for reuse and closing the cursor even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
