package cn.garbevel.syyapp.main.data;

import android.database.Cursor;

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
 * Room DAO for the base_info table; PostTypes is stored as text through StringIntConvert.
 */
public final class BaseInfoDao_Impl extends BaseInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BaseInfo> __insertionAdapterOfBaseInfo;

  private final StringIntConvert __stringIntConvert = new StringIntConvert();

  private final SharedSQLiteStatement __preparedStmtOfClearData;

  public BaseInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBaseInfo = new EntityInsertionAdapter<BaseInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `base_info` (`id`,`Name`,`Nums`,`OwnerId`,`Image`,`Avatar`,`Desc`,`LimitNum`,`GroupType`,`PostTypes`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaseInfo value) {
        bindText(stmt, 1, value.getId());
        bindText(stmt, 2, value.getName());
        stmt.bindLong(3, value.getNums());
        bindText(stmt, 4, value.getOwnerId());
        bindText(stmt, 5, value.getImage());
        bindText(stmt, 6, value.getAvatar());
        bindText(stmt, 7, value.getDesc());
        stmt.bindLong(8, value.getLimitNum());
        stmt.bindLong(9, value.getGroupType());
        bindText(stmt, 10, __stringIntConvert.listToString(value.getPostTypes()));
      }
    };
    this.__preparedStmtOfClearData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from `base_info`";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertBaseInfoList(List<BaseInfo> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBaseInfo.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private List<BaseInfo> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<BaseInfo> _result = new ArrayList<BaseInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new BaseInfo(
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "Name")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "Nums")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "OwnerId")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "Image")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "Avatar")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "Desc")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "LimitNum")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "GroupType")),
            __stringIntConvert.stringToList(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "PostTypes")))));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BaseInfo getBaseInfo(String groupId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `base_info` WHERE id = ?", 1);
    if (groupId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, groupId);
    }
    final List<BaseInfo> list = query(_statement);
    return list.isEmpty() ? null : list.get(0);
  }

  @Override
  public List<BaseInfo> loadGroupList() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM `base_info`", 0));
  }

  @Override
  public void clearData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearData.release(_stmt);
    }
  }
}
