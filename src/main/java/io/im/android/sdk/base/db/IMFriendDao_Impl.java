/*
 * Maps FriendInfo objects to and from rows of the im_friends table through Room's statement
 * helpers. The constructor builds three reusable statements once on the same database: an
 * insert-or-replace, an update keyed on the user ID, and a delete by ID. Each write method wraps
 * its work in a database transaction that is marked successful only after the statement runs, so
 * an exception makes endTransaction roll it back. The two read methods bind their parameters into
 * a pooled query and resolve all fifteen column indexes by name. They then copy each row field by
 * field into a new FriendInfo, and always close the cursor and return the query to the pool in a
 * finally block.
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

import io.im.android.sdk.models.FriendInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IMFriendDao_Impl implements IMFriendDao {
  /**
   * Every adapter, statement and query here runs against this one database and shares its
   * transaction state.
   */
  private final RoomDatabase db;

  /**
   * Built once in the constructor and reused by every insert call; it binds each FriendInfo into
   * the SQL returned by createQuery.
   */
  private final EntityInsertionAdapter<FriendInfo> __insertionAdapterOfFriendInfo;

  /**
   * Runs the keyed UPDATE; its handle call binds one entity into the statement and executes it.
   */
  private final EntityDeletionOrUpdateAdapter<FriendInfo> __updateAdapterOfFriendInfo;

  /**
   * A single DELETE statement shared across calls; a caller must acquire it before binding and
   * release it afterwards so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  public IMFriendDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfFriendInfo = new EntityInsertionAdapter<FriendInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique or primary-key column is removed and the
        // new one written in its place, so insert also serves as an upsert; the placeholder order
        // must match the bind indexes below.
        return "INSERT OR REPLACE INTO `im_friends` (`id`,`nickname`,`faceURL`,`gender`,`phoneNumber`,`birth`,`email`,`remark`,`ex`,`createTime`,`addSource`,`operatorUserID`,`role`,`showFriend`,`letters`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FriendInfo value) {
        // Null strings go through bindNull so the column stores SQL NULL; slots 1 to 15 follow the
        // column list in createQuery exactly.
        if (value.getUserID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserID());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNickname());
        }
        if (value.getFaceURL() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFaceURL());
        }
        // Primitive fields have no null case and are bound directly as 64-bit integers.
        stmt.bindLong(4, value.getGender());
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhoneNumber());
        }
        stmt.bindLong(6, value.getBirth());
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRemark());
        }
        if (value.getEx() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEx());
        }
        stmt.bindLong(10, value.getCreateTime());
        stmt.bindLong(11, value.getAddSource());
        if (value.getOperatorUserID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOperatorUserID());
        }
        stmt.bindLong(13, value.getRole());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        _tmp = value.isShowFriend() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        if (value.getLetters() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLetters());
        }
      }
    };
    this.__updateAdapterOfFriendInfo = new EntityDeletionOrUpdateAdapter<FriendInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and throw, which leaves the
        // surrounding transaction unmarked so it rolls back. The first fifteen placeholders
        // rewrite every column, including id itself, and the sixteenth selects the row.
        return "UPDATE OR ABORT `im_friends` SET `id` = ?,`nickname` = ?,`faceURL` = ?,`gender` = ?,`phoneNumber` = ?,`birth` = ?,`email` = ?,`remark` = ?,`ex` = ?,`createTime` = ?,`addSource` = ?,`operatorUserID` = ?,`role` = ?,`showFriend` = ?,`letters` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FriendInfo value) {
        if (value.getUserID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserID());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNickname());
        }
        if (value.getFaceURL() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFaceURL());
        }
        stmt.bindLong(4, value.getGender());
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhoneNumber());
        }
        stmt.bindLong(6, value.getBirth());
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRemark());
        }
        if (value.getEx() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEx());
        }
        stmt.bindLong(10, value.getCreateTime());
        stmt.bindLong(11, value.getAddSource());
        if (value.getOperatorUserID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOperatorUserID());
        }
        stmt.bindLong(13, value.getRole());
        final int _tmp;
        _tmp = value.isShowFriend() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        if (value.getLetters() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLetters());
        }
        // Slot 16 feeds the WHERE clause with the same user ID as slot 1. If the ID is null the
        // clause becomes id = NULL, which matches no row, so nothing is updated.
        if (value.getUserID() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUserID());
        }
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Its one placeholder is bound on each call in deleteByUserId.
        final String _query = "DELETE FROM im_friends WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Empty because every column is bound and read with plain string or integer calls, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final FriendInfo info) {
    // Throws if a suspending transaction is active for the caller, because this method opens its
    // own blocking transaction.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // Binds and executes the INSERT OR REPLACE; the transaction is marked successful only if
      // this returns, so an exception here leads endTransaction to roll back.
      this.__insertionAdapterOfFriendInfo.insert(info);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void update(final FriendInfo info) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // handle returns the number of rows changed, and that count is dropped here, so an update
      // that matches no row ends normally.
      this.__updateAdapterOfFriendInfo.handle(info);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void deleteByUserId(final String userId) {
    this.db.assertNotSuspendingTransaction();
    // The shared statement is reserved before the transaction begins. A null ID is bound as NULL,
    // which matches no row, so nothing is deleted.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByUserId.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    this.db.beginTransaction();
    try {
      // The count of deleted rows is not used.
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      // Released after the transaction ends, even on failure, so the shared statement is free for
      // the next caller.
      this.__preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  @Override
  public FriendInfo getFriendByUserId(final String userId) {
    final String _sql = "SELECT * FROM im_friends WHERE id = ?";
    // Takes a pooled query sized for one argument; the finally block releases it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    this.db.assertNotSuspendingTransaction();
    // false asks for no copied cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, and a missing column
      // throws. A schema without one of these fifteen columns therefore fails here instead of
      // reading the wrong data.
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "faceURL");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "birth");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfEx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAddSource = CursorUtil.getColumnIndexOrThrow(_cursor, "addSource");
      final int _cursorIndexOfOperatorUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorUserID");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfShowFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "showFriend");
      final int _cursorIndexOfLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "letters");
      final FriendInfo _result;
      // Only the first row is mapped. If the query finds none, for example for an unknown or null
      // ID, the result is null.
      if(_cursor.moveToFirst()) {
        _result = new FriendInfo();
        final String _tmpUserID;
        // Each string column is checked for NULL first, so a stored NULL becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        _result.setUserID(_tmpUserID);
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        _result.setNickname(_tmpNickname);
        final String _tmpFaceURL;
        if (_cursor.isNull(_cursorIndexOfFaceURL)) {
          _tmpFaceURL = null;
        } else {
          _tmpFaceURL = _cursor.getString(_cursorIndexOfFaceURL);
        }
        _result.setFaceURL(_tmpFaceURL);
        final int _tmpGender;
        // Numeric columns are read with no NULL check and passed straight to the setters.
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        _result.setGender(_tmpGender);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _result.setPhoneNumber(_tmpPhoneNumber);
        final long _tmpBirth;
        _tmpBirth = _cursor.getLong(_cursorIndexOfBirth);
        _result.setBirth(_tmpBirth);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _result.setRemark(_tmpRemark);
        final String _tmpEx;
        if (_cursor.isNull(_cursorIndexOfEx)) {
          _tmpEx = null;
        } else {
          _tmpEx = _cursor.getString(_cursorIndexOfEx);
        }
        _result.setEx(_tmpEx);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final int _tmpAddSource;
        _tmpAddSource = _cursor.getInt(_cursorIndexOfAddSource);
        _result.setAddSource(_tmpAddSource);
        final String _tmpOperatorUserID;
        if (_cursor.isNull(_cursorIndexOfOperatorUserID)) {
          _tmpOperatorUserID = null;
        } else {
          _tmpOperatorUserID = _cursor.getString(_cursorIndexOfOperatorUserID);
        }
        _result.setOperatorUserID(_tmpOperatorUserID);
        final int _tmpRole;
        _tmpRole = _cursor.getInt(_cursorIndexOfRole);
        _result.setRole(_tmpRole);
        final boolean _tmpShowFriend;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowFriend);
        // Any nonzero stored value counts as true: 1 gives true, 0 gives false, and 2 would also
        // give true.
        _tmpShowFriend = _tmp != 0;
        _result.setShowFriend(_tmpShowFriend);
        final String _tmpLetters;
        if (_cursor.isNull(_cursorIndexOfLetters)) {
          _tmpLetters = null;
        } else {
          _tmpLetters = _cursor.getString(_cursorIndexOfLetters);
        }
        _result.setLetters(_tmpLetters);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws, so neither is left
      // open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FriendInfo> loadFriends() {
    // No WHERE or ORDER BY, so every row is returned in the order SQLite yields it.
    final String _sql = "SELECT * FROM im_friends";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "faceURL");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "birth");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfEx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfAddSource = CursorUtil.getColumnIndexOrThrow(_cursor, "addSource");
      final int _cursorIndexOfOperatorUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorUserID");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfShowFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "showFriend");
      final int _cursorIndexOfLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "letters");
      // Sizing the list to the cursor's row count up front avoids regrowth; an empty table gives
      // an empty list, never null.
      final List<FriendInfo> _result = new ArrayList<FriendInfo>(_cursor.getCount());
      // The cursor starts before the first row, so this loop visits each row once and builds a
      // fresh FriendInfo for each one.
      while(_cursor.moveToNext()) {
        final FriendInfo _item;
        _item = new FriendInfo();
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        _item.setUserID(_tmpUserID);
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        _item.setNickname(_tmpNickname);
        final String _tmpFaceURL;
        if (_cursor.isNull(_cursorIndexOfFaceURL)) {
          _tmpFaceURL = null;
        } else {
          _tmpFaceURL = _cursor.getString(_cursorIndexOfFaceURL);
        }
        _item.setFaceURL(_tmpFaceURL);
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final long _tmpBirth;
        _tmpBirth = _cursor.getLong(_cursorIndexOfBirth);
        _item.setBirth(_tmpBirth);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final String _tmpEx;
        if (_cursor.isNull(_cursorIndexOfEx)) {
          _tmpEx = null;
        } else {
          _tmpEx = _cursor.getString(_cursorIndexOfEx);
        }
        _item.setEx(_tmpEx);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final int _tmpAddSource;
        _tmpAddSource = _cursor.getInt(_cursorIndexOfAddSource);
        _item.setAddSource(_tmpAddSource);
        final String _tmpOperatorUserID;
        if (_cursor.isNull(_cursorIndexOfOperatorUserID)) {
          _tmpOperatorUserID = null;
        } else {
          _tmpOperatorUserID = _cursor.getString(_cursorIndexOfOperatorUserID);
        }
        _item.setOperatorUserID(_tmpOperatorUserID);
        final int _tmpRole;
        _tmpRole = _cursor.getInt(_cursorIndexOfRole);
        _item.setRole(_tmpRole);
        final boolean _tmpShowFriend;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowFriend);
        // The same rule as the single-row reader applies: any nonzero value reads as true.
        _tmpShowFriend = _tmp != 0;
        _item.setShowFriend(_tmpShowFriend);
        final String _tmpLetters;
        if (_cursor.isNull(_cursorIndexOfLetters)) {
          _tmpLetters = null;
        } else {
          _tmpLetters = _cursor.getString(_cursorIndexOfLetters);
        }
        _item.setLetters(_tmpLetters);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
