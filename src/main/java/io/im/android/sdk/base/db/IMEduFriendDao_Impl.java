/*
 * Stores and reads EduFriendInfo records in the im_edu_friends SQLite table through Room. The
 * constructor builds two statement adapters, one for INSERT OR REPLACE and one for UPDATE OR
 * ABORT, and both map the same sixteen object properties to numbered parameters in the same column
 * order. Writes run inside a transaction on the shared database. The three reads acquire a pooled
 * query, walk a cursor and copy each row into a new EduFriendInfo, then close the cursor and
 * release the query in finally blocks. Null strings are written and read as SQL NULL, and the
 * boolean is stored as 1 or 0.
 */
package io.im.android.sdk.base.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.im.android.sdk.models.EduFriendInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements IMEduFriendDao against one RoomDatabase; every field is final and set in the
 * constructor, so the methods share no other state between calls.
 */
public final class IMEduFriendDao_Impl implements IMEduFriendDao {
    /**
     * Database used by every method for transactions and queries, and handed to both adapters so
     * their statements run against it.
     */
    private final RoomDatabase __db;
    /**
     * Runs the insert statement from createQuery for each insert call; bind fills its sixteen
     * parameters from one object.
     */
    private final EntityInsertionAdapter<EduFriendInfo> __insertionAdapterOfEduFriendInfo;
    /**
     * Runs the update statement, whose nineteen parameters are sixteen SET values followed by
     * three WHERE key values.
     */
    private final EntityDeletionOrUpdateAdapter<EduFriendInfo> __updateAdapterOfEduFriendInfo;

    /**
     * Both adapters are built here once and reused by every insert and update call on this
     * instance.
     */
    public IMEduFriendDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfEduFriendInfo = new EntityInsertionAdapter<EduFriendInfo>(roomDatabase) {

            @Override
            public String createQuery() {
                // OR REPLACE means that a new row colliding with an existing row on a unique or
                // primary key replaces that row, so insert also acts as an overwrite. Parameter
                // positions 1 to 16 follow this column list, and bind must use exactly the same
                // order.
                return "INSERT OR REPLACE INTO `im_edu_friends` (`groupId`,`userID`,`role`,`showFriend`,`nickname`,`faceURL`,`gender`,`phoneNumber`,`birth`,`email`,`remark`,`ex`,`createTime`,`addSource`,`operatorUserID`,`letters`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, EduFriendInfo eduFriendInfo) {
                if (eduFriendInfo.getGroupId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, eduFriendInfo.getGroupId());
                }
                if (eduFriendInfo.getUserID() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, eduFriendInfo.getUserID());
                }
                // role, gender and addSource are ints widened to long because bindLong is the
                // integer binder; the read methods turn them back into ints with getInt.
                supportSQLiteStatement.bindLong(3, (long) eduFriendInfo.getRole());
                // showFriend is a public field rather than a getter. It is stored as 1 or 0
                // because SQLite has no boolean type.
                supportSQLiteStatement.bindLong(4, eduFriendInfo.showFriend ? 1 : 0);
                if (eduFriendInfo.getNickname() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, eduFriendInfo.getNickname());
                }
                if (eduFriendInfo.getFaceURL() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, eduFriendInfo.getFaceURL());
                }
                supportSQLiteStatement.bindLong(7, (long) eduFriendInfo.getGender());
                if (eduFriendInfo.getPhoneNumber() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, eduFriendInfo.getPhoneNumber());
                }
                // birth and createTime are primitive longs with no null branch, so these columns
                // are never written as NULL by this adapter.
                supportSQLiteStatement.bindLong(9, eduFriendInfo.getBirth());
                if (eduFriendInfo.getEmail() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, eduFriendInfo.getEmail());
                }
                if (eduFriendInfo.getRemark() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, eduFriendInfo.getRemark());
                }
                if (eduFriendInfo.getEx() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, eduFriendInfo.getEx());
                }
                supportSQLiteStatement.bindLong(13, eduFriendInfo.getCreateTime());
                supportSQLiteStatement.bindLong(14, (long) eduFriendInfo.getAddSource());
                if (eduFriendInfo.getOperatorUserID() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, eduFriendInfo.getOperatorUserID());
                }
                if (eduFriendInfo.getLetters() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, eduFriendInfo.getLetters());
                }
            }
        };
        this.__updateAdapterOfEduFriendInfo = new EntityDeletionOrUpdateAdapter<EduFriendInfo>(roomDatabase) {

            @Override
            public String createQuery() {
                // The SET list rewrites all sixteen columns, and the WHERE clause finds the row by
                // userID, groupId and role taken from the same object. Example: an object with
                // userID u1, groupId g1 and role 2 updates only the row (u1, g1, 2). Changing role
                // to 3 in the object before calling update targets (u1, g1, 3) instead and leaves
                // the role-2 row untouched. OR ABORT makes a constraint violation undo this
                // statement and throw.
                return "UPDATE OR ABORT `im_edu_friends` SET `groupId` = ?,`userID` = ?,`role` = ?,`showFriend` = ?,`nickname` = ?,`faceURL` = ?,`gender` = ?,`phoneNumber` = ?,`birth` = ?,`email` = ?,`remark` = ?,`ex` = ?,`createTime` = ?,`addSource` = ?,`operatorUserID` = ?,`letters` = ? WHERE `userID` = ? AND `groupId` = ? AND `role` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, EduFriendInfo eduFriendInfo) {
                if (eduFriendInfo.getGroupId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, eduFriendInfo.getGroupId());
                }
                if (eduFriendInfo.getUserID() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, eduFriendInfo.getUserID());
                }
                supportSQLiteStatement.bindLong(3, (long) eduFriendInfo.getRole());
                supportSQLiteStatement.bindLong(4, eduFriendInfo.showFriend ? 1 : 0);
                if (eduFriendInfo.getNickname() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, eduFriendInfo.getNickname());
                }
                if (eduFriendInfo.getFaceURL() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, eduFriendInfo.getFaceURL());
                }
                supportSQLiteStatement.bindLong(7, (long) eduFriendInfo.getGender());
                if (eduFriendInfo.getPhoneNumber() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, eduFriendInfo.getPhoneNumber());
                }
                supportSQLiteStatement.bindLong(9, eduFriendInfo.getBirth());
                if (eduFriendInfo.getEmail() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, eduFriendInfo.getEmail());
                }
                if (eduFriendInfo.getRemark() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, eduFriendInfo.getRemark());
                }
                if (eduFriendInfo.getEx() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, eduFriendInfo.getEx());
                }
                supportSQLiteStatement.bindLong(13, eduFriendInfo.getCreateTime());
                supportSQLiteStatement.bindLong(14, (long) eduFriendInfo.getAddSource());
                if (eduFriendInfo.getOperatorUserID() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, eduFriendInfo.getOperatorUserID());
                }
                if (eduFriendInfo.getLetters() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, eduFriendInfo.getLetters());
                }
                // Positions 17 to 19 repeat userID, groupId and role for the WHERE clause. A null
                // userID or groupId binds NULL, and because NULL = NULL is never true in SQL, such
                // an object updates no row.
                if (eduFriendInfo.getUserID() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, eduFriendInfo.getUserID());
                }
                if (eduFriendInfo.getGroupId() == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, eduFriendInfo.getGroupId());
                }
                supportSQLiteStatement.bindLong(19, (long) eduFriendInfo.getRole());
            }
        };
    }

    /**
     * Lists the type converter classes this DAO depends on. The list is empty because every column
     * maps directly to a string, an integer or a boolean.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(EduFriendInfo eduFriendInfo) {
        // Room check that rejects a blocking call made while the thread is inside a suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        // The transaction wraps the single statement. If the adapter throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the change back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfEduFriendInfo.insert(eduFriendInfo);
            this.__db.setTransactionSuccessful();
        } finally {
            // Runs on both the success and the exception path, pairing with beginTransaction and
            // committing only when the transaction was marked successful.
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(EduFriendInfo eduFriendInfo) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the object, executes the update and returns the number of rows changed.
            // That count is discarded here, so a call that matches no row completes without any
            // signal.
            this.__updateAdapterOfEduFriendInfo.handle(eduFriendInfo);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<EduFriendInfo> loadFriends() {
        // The argument count is 0 because the query has no placeholders. The query object comes
        // from a shared pool and must be released after use, which the finally block does.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM im_edu_friends", 0);
        this.__db.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor into memory and null supplies no cancellation
        // signal, so the live cursor is read directly and must be closed.
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Column indexes are looked up by name once, before the loop, so the column order of
            // SELECT * does not matter. A missing column throws before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "groupId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "userID");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "role");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "showFriend");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "nickname");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "faceURL");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "gender");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "phoneNumber");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "birth");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "email");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "remark");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "ex");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "createTime");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "addSource");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "operatorUserID");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "letters");
            // Presized to the row count; an empty table yields an empty list, never null.
            ArrayList<EduFriendInfo> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                EduFriendInfo eduFriendInfo = new EduFriendInfo();
                // Each string column is checked with isNull so that SQL NULL becomes a null
                // property rather than going through getString.
                eduFriendInfo.setGroupId(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow));
                eduFriendInfo.setUserID(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                eduFriendInfo.setRole(query.getInt(columnIndexOrThrow3));
                // Any nonzero stored value reads as true, which matches the 1 or 0 written by both
                // adapters.
                eduFriendInfo.showFriend = query.getInt(columnIndexOrThrow4) != 0;
                eduFriendInfo.setNickname(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                eduFriendInfo.setFaceURL(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                eduFriendInfo.setGender(query.getInt(columnIndexOrThrow7));
                eduFriendInfo.setPhoneNumber(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8));
                // birth and createTime are read as longs, matching the bindLong calls that wrote
                // them.
                eduFriendInfo.setBirth(query.getLong(columnIndexOrThrow9));
                eduFriendInfo.setEmail(query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10));
                eduFriendInfo.setRemark(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                eduFriendInfo.setEx(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12));
                eduFriendInfo.setCreateTime(query.getLong(columnIndexOrThrow13));
                eduFriendInfo.setAddSource(query.getInt(columnIndexOrThrow14));
                eduFriendInfo.setOperatorUserID(query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15));
                eduFriendInfo.setLetters(query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16));
                arrayList.add(eduFriendInfo);
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query is released back to the pool, both when the
            // list is returned and when mapping throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<EduFriendInfo> getFriendsByUserId(String str) {
        // One placeholder, bound below. With a null argument the WHERE clause becomes userID =
        // NULL, which matches no row, so the method returns an empty list.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM im_edu_friends WHERE userID = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "groupId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "userID");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "role");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "showFriend");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "nickname");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "faceURL");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "gender");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "phoneNumber");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "birth");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "email");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "remark");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "ex");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "createTime");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "addSource");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "operatorUserID");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "letters");
            // The list holds every row whose userID matches, in whatever order SQLite returns,
            // since the query has no ORDER BY.
            ArrayList<EduFriendInfo> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                EduFriendInfo eduFriendInfo = new EduFriendInfo();
                eduFriendInfo.setGroupId(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow));
                eduFriendInfo.setUserID(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                eduFriendInfo.setRole(query.getInt(columnIndexOrThrow3));
                // Same rule as in loadFriends: a nonzero showFriend column reads as true.
                eduFriendInfo.showFriend = query.getInt(columnIndexOrThrow4) != 0;
                eduFriendInfo.setNickname(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                eduFriendInfo.setFaceURL(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                eduFriendInfo.setGender(query.getInt(columnIndexOrThrow7));
                eduFriendInfo.setPhoneNumber(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8));
                eduFriendInfo.setBirth(query.getLong(columnIndexOrThrow9));
                eduFriendInfo.setEmail(query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10));
                eduFriendInfo.setRemark(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                eduFriendInfo.setEx(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12));
                eduFriendInfo.setCreateTime(query.getLong(columnIndexOrThrow13));
                eduFriendInfo.setAddSource(query.getInt(columnIndexOrThrow14));
                eduFriendInfo.setOperatorUserID(query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15));
                eduFriendInfo.setLetters(query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16));
                arrayList.add(eduFriendInfo);
            }
            // Returned from inside try; the finally block still closes the cursor and releases the
            // query before the caller receives the list.
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public EduFriendInfo getFriendByUserId(String str) {
        EduFriendInfo eduFriendInfo;
        // Same query as getFriendsByUserId, but only the first row is mapped. When several rows
        // match, the one chosen depends on SQLite's row order, because there is no ORDER BY or
        // LIMIT.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM im_edu_friends WHERE userID = ?", 1);
        // A null argument binds NULL, which matches nothing, so this method then returns null.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "groupId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "userID");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "role");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "showFriend");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "nickname");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "faceURL");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "gender");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "phoneNumber");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "birth");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "email");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "remark");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "ex");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "createTime");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "addSource");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "operatorUserID");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "letters");
            // moveToFirst returns false on an empty result, which leads to a null return; callers
            // must handle a missing friend.
            if (query.moveToFirst()) {
                EduFriendInfo eduFriendInfo2 = new EduFriendInfo();
                eduFriendInfo2.setGroupId(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow));
                eduFriendInfo2.setUserID(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                eduFriendInfo2.setRole(query.getInt(columnIndexOrThrow3));
                eduFriendInfo2.showFriend = query.getInt(columnIndexOrThrow4) != 0;
                eduFriendInfo2.setNickname(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                eduFriendInfo2.setFaceURL(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                eduFriendInfo2.setGender(query.getInt(columnIndexOrThrow7));
                eduFriendInfo2.setPhoneNumber(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8));
                eduFriendInfo2.setBirth(query.getLong(columnIndexOrThrow9));
                eduFriendInfo2.setEmail(query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10));
                eduFriendInfo2.setRemark(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                eduFriendInfo2.setEx(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12));
                eduFriendInfo2.setCreateTime(query.getLong(columnIndexOrThrow13));
                eduFriendInfo2.setAddSource(query.getInt(columnIndexOrThrow14));
                eduFriendInfo2.setOperatorUserID(query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15));
                eduFriendInfo2.setLetters(query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16));
                // Assigned to the outer variable so that the single return after the finally block
                // covers both the found and the not-found case.
                eduFriendInfo = eduFriendInfo2;
            } else {
                eduFriendInfo = null;
            }
        } finally {
            // Cleanup happens before the return, so the returned object is independent of the
            // cursor, which is already closed.
            query.close();
            acquire.release();
        }
        // Either the mapped first row or null; rows after the first are never read.
        return eduFriendInfo;
    }
}
