/*
 * Stores and reads GroupUser rows in the apply_user table of a Room database. Writes go through an
 * insert-or-replace adapter, an update adapter that finds rows by UserId, and a shared delete-all
 * statement; reads return one group's rows, newest first. Each write asserts that no suspending
 * transaction is active, then runs in its own transaction, which is committed only if the
 * statement returns without throwing. The adapters and the delete statement live as long as this
 * object, and the read borrows a pooled RoomSQLiteQuery that it releases in finally.
 */
package cn.garbevel.syyapp.module_group.data;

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

public final class GroupApplyDao_Impl implements GroupApplyDao {
    /**
     * Every adapter and statement below is built on this database, so they all share its
     * transactions.
     */
    private final RoomDatabase __db;
    /**
     * Its bind method writes the 12 columns in table order; see the SQL in createQuery.
     */
    private final EntityInsertionAdapter<GroupUser> __insertionAdapterOfGroupUser;
    private final EntityDeletionOrUpdateAdapter<GroupUser> __updateAdapterOfGroupUser;
    private final SharedSQLiteStatement __preparedStmtOfClearMessage;

    public GroupApplyDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfGroupUser = new EntityInsertionAdapter<GroupUser>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row whose primary key (UserId, per the schema in
                // GroupDb_Impl) already exists is replaced instead of failing with a conflict.
                return "INSERT OR REPLACE INTO `apply_user` (`Id`,`UserId`,`GroupId`,`State`,`Role`,`Reason`,`CreateTime`,`JoinTime`,`Name`,`Image`,`MineUserId`,`viewType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, GroupUser groupUser) {
                // Bind indexes start at 1 and follow the column list in createQuery one by one, so
                // reordering either side shifts values into the wrong columns.
                supportSQLiteStatement.bindLong(1, groupUser.getId());
                // Each String field is checked for null first and bound as SQL NULL in that case;
                // int and long fields are bound directly.
                if (groupUser.getUserId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, groupUser.getUserId());
                }
                if (groupUser.getGroupId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, groupUser.getGroupId());
                }
                // The int fields State and Role are widened to long for bindLong.
                supportSQLiteStatement.bindLong(4, groupUser.getState());
                supportSQLiteStatement.bindLong(5, groupUser.getRole());
                if (groupUser.getReason() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, groupUser.getReason());
                }
                supportSQLiteStatement.bindLong(7, groupUser.getCreateTime());
                supportSQLiteStatement.bindLong(8, groupUser.getJoinTime());
                if (groupUser.getName() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, groupUser.getName());
                }
                if (groupUser.getImage() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, groupUser.getImage());
                }
                if (groupUser.getMineUserId() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, groupUser.getMineUserId());
                }
                supportSQLiteStatement.bindLong(12, groupUser.getViewType());
            }
        };
        this.__updateAdapterOfGroupUser = new EntityDeletionOrUpdateAdapter<GroupUser>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw and undo this statement; a UserId
                // that matches no row changes nothing and throws nothing.
                return "UPDATE OR ABORT `apply_user` SET `Id` = ?,`UserId` = ?,`GroupId` = ?,`State` = ?,`Role` = ?,`Reason` = ?,`CreateTime` = ?,`JoinTime` = ?,`Name` = ?,`Image` = ?,`MineUserId` = ?,`viewType` = ? WHERE `UserId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, GroupUser groupUser) {
                // Parameters 1 to 12 are the SET values, in the same order as in the insert
                // adapter.
                supportSQLiteStatement.bindLong(1, groupUser.getId());
                if (groupUser.getUserId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, groupUser.getUserId());
                }
                if (groupUser.getGroupId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, groupUser.getGroupId());
                }
                supportSQLiteStatement.bindLong(4, groupUser.getState());
                supportSQLiteStatement.bindLong(5, groupUser.getRole());
                if (groupUser.getReason() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, groupUser.getReason());
                }
                supportSQLiteStatement.bindLong(7, groupUser.getCreateTime());
                supportSQLiteStatement.bindLong(8, groupUser.getJoinTime());
                if (groupUser.getName() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, groupUser.getName());
                }
                if (groupUser.getImage() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, groupUser.getImage());
                }
                if (groupUser.getMineUserId() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, groupUser.getMineUserId());
                }
                supportSQLiteStatement.bindLong(12, groupUser.getViewType());
                // Parameter 13 is the WHERE key, the same UserId bound again. The row is found by
                // the UserId the object now holds, so an object whose UserId was changed matches
                // no row.
                if (groupUser.getUserId() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, groupUser.getUserId());
                }
            }
        };
        this.__preparedStmtOfClearMessage = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row of apply_user is deleted.
                return "DELETE FROM apply_user";
            }
        };
    }

    /**
     * Empty because every column maps to a primitive or a String, so no type converter is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(GroupUser groupUser) {
        // Room's check that this blocking call is not made inside a suspending transaction; it
        // throws if one is active.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
            // rolls the insert back.
            this.__insertionAdapterOfGroupUser.insert(groupUser);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(GroupUser groupUser) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns how many rows were updated; that count is dropped here, so callers
            // cannot tell a miss from a hit.
            this.__updateAdapterOfGroupUser.handle(groupUser);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void clearMessage() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins. The finally block releases it
        // after endTransaction, so it is returned even when the delete fails.
        SupportSQLiteStatement acquire = this.__preparedStmtOfClearMessage.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearMessage.release(acquire);
        }
    }

    @Override
    public List<GroupUser> loadApplyUser(String str) {
        // The 1 is the number of bind parameters in the SQL. DESC puts the largest CreateTime
        // first.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM apply_user WHERE GroupId = ? ORDER BY CreateTime DESC", 1);
        // A null group id binds NULL, and GroupId = NULL is never true in SQL, so the result is an
        // empty list.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        // The false flag means the cursor is used as returned rather than copied; null means no
        // cancellation signal.
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Column indexes are looked up by name once, before the loop. A missing column throws
            // here instead of giving wrong data.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "Id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "UserId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "GroupId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "State");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "Role");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "Reason");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "CreateTime");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "JoinTime");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "Name");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "Image");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "MineUserId");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "viewType");
            // The list is sized to the row count, so it does not grow while rows are added.
            ArrayList<GroupUser> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // The arguments follow the GroupUser constructor order. Each String column is
                // checked with isNull so SQL NULL becomes null, while Id and viewType are read as
                // int and the two times as long.
                arrayList.add(new GroupUser(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.getLong(columnIndexOrThrow7), query.getLong(columnIndexOrThrow8), query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9), query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10), query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12)));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query returned to its pool even when building a row
            // throws.
            query.close();
            acquire.release();
        }
    }
}
