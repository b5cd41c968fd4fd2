/*
 * Sets up and opens the SQLite database for the group module, which holds one table, apply_user,
 * and hands out a single shared GroupApplyDao_Impl. createOpenHelper passes Room a delegate that
 * creates or drops that table and checks the table on disk against the expected columns. The
 * delegate also forwards create, open and destructive-migration events to any registered
 * RoomDatabase callbacks. The invalidation tracker watches apply_user. clearAllTables empties the
 * table and then checkpoints and vacuums the database file.
 */
package cn.garbevel.syyapp.module_group.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GroupDb_Impl extends GroupDb {
    /**
     * volatile, so a DAO set inside the synchronized block is fully visible to threads that read
     * it on the fast path without taking the lock.
     */
    private volatile GroupApplyDao _groupApplyDao;

    @Override
    public GroupApplyDao groupUserDao() {
        GroupApplyDao groupApplyDao;
        // Double-checked lazy creation: the first caller builds the DAO under the lock, and later
        // calls return it without locking.
        if (this._groupApplyDao != null) {
            return this._groupApplyDao;
        }
        synchronized (this) {
            // Checked again under the lock, because two threads may both have seen null above;
            // only the first one creates the DAO.
            if (this._groupApplyDao == null) {
                this._groupApplyDao = new GroupApplyDao_Impl(this);
            }
            groupApplyDao = this._groupApplyDao;
        }
        return groupApplyDao;
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 1 passed to the delegate is the schema version. The two strings after the delegate
        // are compared with the value createAllTables writes into room_master_table.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // UserId is the only primary key, so the DAO's INSERT OR REPLACE and its UPDATE
                // both find rows by it. Every column is NOT NULL.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `apply_user` (`Id` INTEGER NOT NULL, `UserId` TEXT NOT NULL, `GroupId` TEXT NOT NULL, `State` INTEGER NOT NULL, `Role` INTEGER NOT NULL, `Reason` TEXT NOT NULL, `CreateTime` INTEGER NOT NULL, `JoinTime` INTEGER NOT NULL, `Name` TEXT NOT NULL, `Image` TEXT NOT NULL, `MineUserId` TEXT NOT NULL, `viewType` INTEGER NOT NULL, PRIMARY KEY(`UserId`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // OR REPLACE on the fixed id keeps room_master_table at a single row even if this
                // runs again.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7a95adc9198463bcd53fed066e47cfe3')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The table is dropped first and the callbacks are told afterwards, so
                // onDestructiveMigration sees a database whose old data is gone.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `apply_user`");
                // mCallbacks is null when no callbacks were registered; in that case the loop is
                // skipped.
                if (GroupDb_Impl.this.mCallbacks != null) {
                    int size = GroupDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) GroupDb_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (GroupDb_Impl.this.mCallbacks != null) {
                    int size = GroupDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) GroupDb_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase is set and the invalidation tracker started before any callback runs,
                // so callbacks see a database that is ready to use.
                GroupDb_Impl.this.mDatabase = supportSQLiteDatabase;
                GroupDb_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (GroupDb_Impl.this.mCallbacks != null) {
                    int size = GroupDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) GroupDb_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Room's full-text-search sync triggers are removed before any migration step
                // runs.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected columns, each given as name, type, NOT NULL flag, primary-key position,
                // default and creation source. UserId has key position 1 and every other column
                // has 0, so UserId is the only key.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(12);
                hashMap.put("Id", new TableInfo.Column("Id", "INTEGER", true, 0, null, 1));
                hashMap.put("UserId", new TableInfo.Column("UserId", "TEXT", true, 1, null, 1));
                hashMap.put("GroupId", new TableInfo.Column("GroupId", "TEXT", true, 0, null, 1));
                hashMap.put("State", new TableInfo.Column("State", "INTEGER", true, 0, null, 1));
                hashMap.put("Role", new TableInfo.Column("Role", "INTEGER", true, 0, null, 1));
                hashMap.put("Reason", new TableInfo.Column("Reason", "TEXT", true, 0, null, 1));
                hashMap.put("CreateTime", new TableInfo.Column("CreateTime", "INTEGER", true, 0, null, 1));
                hashMap.put("JoinTime", new TableInfo.Column("JoinTime", "INTEGER", true, 0, null, 1));
                hashMap.put("Name", new TableInfo.Column("Name", "TEXT", true, 0, null, 1));
                hashMap.put("Image", new TableInfo.Column("Image", "TEXT", true, 0, null, 1));
                hashMap.put("MineUserId", new TableInfo.Column("MineUserId", "TEXT", true, 0, null, 1));
                hashMap.put("viewType", new TableInfo.Column("viewType", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo = new TableInfo("apply_user", hashMap, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "apply_user");
                // A table on disk that differs in any column, key, foreign key or index fails
                // validation, and the message shows both the expected and the found table.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "apply_user(cn.garbevel.syyapp.module_group.data.GroupUser).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7a95adc9198463bcd53fed066e47cfe3", "b33b60090769339da12388ba55f22627");
        // The open helper is configured with the app context, the database name and the
        // RoomOpenHelper as its callback, then built by the configured factory.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name).callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so only apply_user is tracked.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "apply_user");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete, checkpoint and VACUUM below
        // block.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `apply_user`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes the log back into the main
            // file. VACUUM then compacts the file, but only when no outer transaction is still
            // open, because SQLite refuses VACUUM inside a transaction.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // There are no auto-migrations, so the list is empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        // Maps the DAO interface to the converters its implementation needs, which is none.
        hashMap.put(GroupApplyDao.class, GroupApplyDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty, because no auto-migration specs are used.
        return new HashSet<>();
    }
}
