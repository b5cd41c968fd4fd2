package cn.garbevel.syyapp.main.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.app.base.data.models.BaseGroupInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the "group" table. Inserts replace rows with the same id; updates match rows by id.
 */
public final class GroupDetailDao_Impl extends GroupDetailDao {
  private static final String MANAGED = "Role IN (30, 60)";
  private static final String ORDER = " ORDER BY pinyin";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BaseGroupInfo> __insertionAdapterOfBaseGroupInfo;

  private final EntityDeletionOrUpdateAdapter<BaseGroupInfo> __updateAdapterOfBaseGroupInfo;

  public GroupDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBaseGroupInfo = new EntityInsertionAdapter<BaseGroupInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `group` (`status`,`id`,`Name`,`Desc`,`OwnerId`,`Image`,`Role`,`Avatar`,`LimitNum`,`IsShortcut`,`BZGroupType`,`State`,`UnreadNum`,`StateTime`,`CreateTime`,`Nums`,`pinyin`,`pySimple`,`joinTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaseGroupInfo value) {
        bindGroup(stmt, value);
      }
    };
    this.__updateAdapterOfBaseGroupInfo = new EntityDeletionOrUpdateAdapter<BaseGroupInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `group` SET `status` = ?,`id` = ?,`Name` = ?,`Desc` = ?,`OwnerId` = ?,`Image` = ?,`Role` = ?,`Avatar` = ?,`LimitNum` = ?,`IsShortcut` = ?,`BZGroupType` = ?,`State` = ?,`UnreadNum` = ?,`StateTime` = ?,`CreateTime` = ?,`Nums` = ?,`pinyin` = ?,`pySimple` = ?,`joinTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaseGroupInfo value) {
        bindGroup(stmt, value);
        bindText(stmt, 20, value.getId());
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

  private static void bindGroup(SupportSQLiteStatement stmt, BaseGroupInfo value) {
    stmt.bindLong(1, value.getStatus());
    bindText(stmt, 2, value.getId());
    bindText(stmt, 3, value.getName());
    bindText(stmt, 4, value.getDesc());
    bindText(stmt, 5, value.getOwnerId());
    bindText(stmt, 6, value.getImage());
    stmt.bindLong(7, value.getRole());
    bindText(stmt, 8, value.getAvatar());
    stmt.bindLong(9, value.getLimitNum());
    stmt.bindLong(10, value.isShortcut() ? 1 : 0);
    stmt.bindLong(11, value.getBZGroupType());
    stmt.bindLong(12, value.getState());
    stmt.bindLong(13, value.getUnreadNum());
    stmt.bindLong(14, value.getStateTime());
    stmt.bindLong(15, value.getCreateTime());
    stmt.bindLong(16, value.getNums());
    bindText(stmt, 17, value.getPinyin());
    bindText(stmt, 18, value.getPySimple());
    stmt.bindLong(19, value.getJoinTime());
  }

  @Override
  public void insertGroupDetailList(List<? extends BaseGroupInfo> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBaseGroupInfo.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateGroups(List<? extends BaseGroupInfo> groups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBaseGroupInfo.handleMultiple(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /** Runs a SELECT with the given bind values (1-based, in order) and maps every row. */
  private List<BaseGroupInfo> queryGroups(String sql, String... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      if (args[i] == null) {
        _statement.bindNull(i + 1);
      } else {
        _statement.bindString(i + 1, args[i]);
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<BaseGroupInfo> _result = new ArrayList<BaseGroupInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BaseGroupInfo _item = new BaseGroupInfo(
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "Name")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "Desc")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "OwnerId")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "Image")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "Role")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "Avatar")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "LimitNum")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "IsShortcut")) != 0,
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "BZGroupType")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "State")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "UnreadNum")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "StateTime")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "Nums")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "pySimple")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "joinTime")));
        _item.setStatus(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "status")));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private int queryCount(String sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /** Runs an UPDATE or DELETE with the given bind values in its own transaction. */
  private void execute(String sql, String... args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
    for (int i = 0; i < args.length; i++) {
      bindText(_stmt, i + 1, args[i]);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  @Override
  public BaseGroupInfo getGroupDetail(String groupId) {
    final List<BaseGroupInfo> list = queryGroups("SELECT * FROM `group` WHERE id = ?", groupId);
    return list.isEmpty() ? null : list.get(0);
  }

  @Override
  public List<BaseGroupInfo> getGroupsByIds(List<String> ids) {
    final StringBuilder _sql = StringUtil.newStringBuilder();
    _sql.append("SELECT * FROM `group` WHERE id IN (");
    StringUtil.appendPlaceholders(_sql, ids.size());
    _sql.append(")");
    return queryGroups(_sql.toString(), ids.toArray(new String[0]));
  }

  @Override
  public List<BaseGroupInfo> loadGroupList() {
    return queryGroups("SELECT * FROM `group`" + ORDER);
  }

  @Override
  public List<BaseGroupInfo> loadManagedGroups() {
    return queryGroups("SELECT * FROM `group` WHERE " + MANAGED + ORDER);
  }

  @Override
  public List<BaseGroupInfo> loadSuperGroups() {
    return queryGroups("SELECT * FROM `group` WHERE BZGroupType = 8" + ORDER);
  }

  @Override
  public List<BaseGroupInfo> loadNormalGroups() {
    return queryGroups("SELECT * FROM `group` WHERE BZGroupType != 8" + ORDER);
  }

  @Override
  public List<BaseGroupInfo> loadStickyGroups() {
    return queryGroups("SELECT * FROM `group` WHERE IsShortcut = 1");
  }

  @Override
  public int loadAllGroupsCount() {
    return queryCount("SELECT COUNT(*) FROM `group`");
  }

  @Override
  public int loadManagedGroupsCount() {
    return queryCount("SELECT COUNT(*) FROM `group` WHERE " + MANAGED);
  }

  @Override
  public int loadSuperGroupsCount() {
    return queryCount("SELECT COUNT(*) FROM `group` WHERE BZGroupType = 8");
  }

  @Override
  public void resetStickyGroups() {
    execute("UPDATE `group` SET IsShortcut = 0");
  }

  @Override
  public void deleteUnneedSuperGroupList(String userId, List<String> groupIds) {
    final StringBuilder _sql = StringUtil.newStringBuilder();
    _sql.append("UPDATE `group` SET IsShortcut = 0 WHERE IsShortcut = 1 AND id NOT IN (");
    StringUtil.appendPlaceholders(_sql, groupIds.size());
    _sql.append(")");
    execute(_sql.toString(), groupIds.toArray(new String[0]));
  }

  @Override
  public void groupOwnerChanged(String groupId, String userId) {
    execute("UPDATE `group` SET OwnerId = ?, Role = 0 WHERE id = ?", userId, groupId);
  }

  @Override
  public void exitGroup(String groupId) {
    execute("DELETE FROM `group` WHERE id = ?", groupId);
  }

  @Override
  public List<BaseGroupInfo> searchGroupsWithChinese(String text) {
    return queryGroups("SELECT * FROM `group` WHERE Name LIKE '%' || ? || '%'" + ORDER, text);
  }

  @Override
  public List<BaseGroupInfo> searchManagedGroupsWithChinese(String text) {
    return queryGroups("SELECT * FROM `group` WHERE " + MANAGED + " AND Name LIKE '%' || ? || '%'" + ORDER, text);
  }

  @Override
  public List<BaseGroupInfo> searchGroupsWithPinyin(String pinyin, String pySimple) {
    return queryGroups("SELECT * FROM `group` WHERE pinyin LIKE '%' || ? || '%' OR pySimple LIKE '%' || ? || '%'" + ORDER, pinyin, pySimple);
  }

  @Override
  public List<BaseGroupInfo> searchManagedGroupsWithPinyin(String pinyin, String pySimple) {
    return queryGroups("SELECT * FROM `group` WHERE " + MANAGED + " AND (pinyin LIKE '%' || ? || '%' OR pySimple LIKE '%' || ? || '%')" + ORDER, pinyin, pySimple);
  }

  @Override
  public List<BaseGroupInfo> searchGroupsWithSingleChar(String pySimple) {
    return queryGroups("SELECT * FROM `group` WHERE pySimple LIKE ? || '%'" + ORDER, pySimple);
  }

  @Override
  public List<BaseGroupInfo> searchManagedGroupsWithSingleChar(String pySimple) {
    return queryGroups("SELECT * FROM `group` WHERE " + MANAGED + " AND pySimple LIKE ? || '%'" + ORDER, pySimple);
  }
}
