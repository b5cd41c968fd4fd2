/*
 * Defines the concrete database class for four tables: message, message_v2, group and base_info.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and validates those tables,
 * and hands it to the configured SQLite helper factory. That delegate's onOpen stores the opened
 * database and starts the invalidation tracker, and createInvalidationTracker registers the same
 * four table names with it. The DAO accessors lazily build one implementation each, bound to this
 * database. clearAllTables empties all four tables in one transaction, then compacts the file.
 */
package cn.garbevel.syyapp.main.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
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

/**
 * Each DAO accessor returns a single cached instance per database object, and the schema hash
 * given to the open helper must match the one written into room_master_table by createAllTables.
 */
public final class MainDb_Impl extends MainDb {

    /**
     * These four fields are written once under the object's lock and read without it, so they are
     * volatile. A thread that sees a non-null value then also sees a fully built DAO.
     */
    private volatile MessageDao _messageDao;

    private volatile MessageV2Dao _messageV2Dao;

    private volatile GroupDetailDao _groupDetailDao;

    private volatile BaseInfoDao _baseInfoDao;

    /**
     * Returns a helper whose callback is the RoomOpenHelper built below. The callback runs create,
     * migrate, validate and open against the file named in the configuration.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The argument is the schema version. A stored version different from 13 makes the helper
        // look for migrations in the configuration before validating.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every column except message_v2.ChangeList and base_info.PostTypes is NOT NULL,
                // and each table's key is a single TEXT id. onValidateSchema expects exactly these
                // shapes.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`id` TEXT NOT NULL, `ct` INTEGER NOT NULL, `fromUid` INTEGER NOT NULL, `fromUserHurl` TEXT NOT NULL, `fromUserName` TEXT NOT NULL, `img` TEXT NOT NULL, `imgUrl` TEXT NOT NULL, `msgType` INTEGER NOT NULL, `op` INTEGER NOT NULL, `reId` TEXT NOT NULL, `srcId` TEXT NOT NULL, `srcImg` TEXT NOT NULL, `srcImgUrl` TEXT NOT NULL, `srcText` TEXT NOT NULL, `srcType` INTEGER NOT NULL, `text` TEXT NOT NULL, `title` TEXT NOT NULL, `toUid` INTEGER NOT NULL, `toUserHurl` TEXT NOT NULL, `toUserName` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `message_v2` (`id` TEXT NOT NULL, `CreateTime` INTEGER NOT NULL, `FromUserHurl` TEXT NOT NULL, `FromUserId` TEXT NOT NULL, `FromUserName` TEXT NOT NULL, `ToUserHurl` TEXT NOT NULL, `ToUserId` TEXT NOT NULL, `ToUserName` TEXT NOT NULL, `IsRead` INTEGER NOT NULL, `SeqId` INTEGER NOT NULL, `Type` INTEGER NOT NULL, `ResURLs` TEXT NOT NULL, `ResIds` TEXT NOT NULL, `Content` TEXT NOT NULL, `Version` INTEGER NOT NULL, `ChangeList` TEXT, `GroupId` TEXT NOT NULL, `IsInGroup` INTEGER NOT NULL, `Discard` INTEGER NOT NULL, `GroupName` TEXT NOT NULL, `GroupImage` TEXT NOT NULL, `msg_content` TEXT NOT NULL, `bz_group_type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The table name is back-quoted everywhere because GROUP is an SQL keyword and
                // would not parse bare.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `group` (`status` INTEGER NOT NULL, `id` TEXT NOT NULL, `Name` TEXT NOT NULL, `Desc` TEXT NOT NULL, `OwnerId` TEXT NOT NULL, `Image` TEXT NOT NULL, `Role` INTEGER NOT NULL, `Avatar` TEXT NOT NULL, `LimitNum` INTEGER NOT NULL, `IsShortcut` INTEGER NOT NULL, `BZGroupType` INTEGER NOT NULL, `State` INTEGER NOT NULL, `UnreadNum` INTEGER NOT NULL, `StateTime` INTEGER NOT NULL, `CreateTime` INTEGER NOT NULL, `Nums` INTEGER NOT NULL, `pinyin` TEXT NOT NULL, `pySimple` TEXT NOT NULL, `joinTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `base_info` (`id` TEXT NOT NULL, `Name` TEXT NOT NULL, `Nums` INTEGER NOT NULL, `OwnerId` TEXT NOT NULL, `Image` TEXT NOT NULL, `Avatar` TEXT NOT NULL, `Desc` TEXT NOT NULL, `LimitNum` INTEGER NOT NULL, `GroupType` INTEGER NOT NULL, `PostTypes` TEXT, PRIMARY KEY(`id`))");
                // The master table holds one row. Its hash string is the same first string passed
                // to RoomOpenHelper at the end of this call, so a later open can compare the
                // stored value with the expected one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '22f09d6f695a75995268939fc54da1b3')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the four data tables but leaves room_master_table in place. Names are
                // quoted the same way as in createAllTables.
                _db.execSQL("DROP TABLE IF EXISTS `message`");
                _db.execSQL("DROP TABLE IF EXISTS `message_v2`");
                _db.execSQL("DROP TABLE IF EXISTS `group`");
                _db.execSQL("DROP TABLE IF EXISTS `base_info`");
                // Registered callbacks hear about the destructive reset only after the tables are
                // gone. A null list simply skips notification.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Runs the user callbacks after the tables have been created on a fresh file.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is assigned first so that the invalidation tracker and any onOpen
                // callback can reach the open database through this object.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes full-text sync triggers before any migration step runs, so migrations do
                // not fire them while they reshape tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing extra is done once migrations finish; validation of the result happens in
            // onValidateSchema.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected TableInfo for each table in turn and compares it with what
                // TableInfo.read finds on disk. It returns a failed result at the first mismatch,
                // in the order message, message_v2, group, base_info. It returns success only when
                // all four match.
                final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(20);
                // The Column arguments are name, SQL type, not-null flag, primary-key position,
                // default value and origin. For id this gives "TEXT", not null, position 1 (the
                // only key column), and no default.
                _columnsMessage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessage.put("ct", new TableInfo.Column("ct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessage.put("fromUid", new TableInfo.Column("fromUid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessage.put("fromUserHurl", new TableInfo.Column("fromUserHurl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessage.put("fromUserName", new TableInfo.Column("fromUserName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessage.put("img", new TableInfo.Column("img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessage.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessage.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessage.put("op", new TableInfo.Column("op", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessage.put("reId", new TableInfo.Column("reId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessage.put("srcId", new TableInfo.Column("srcId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessage.put("srcImg", new TableInfo.Column("srcImg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessage.put("srcImgUrl", new TableInfo.Column("srcImgUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessage.put("srcText", new TableInfo.Column("srcText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessage.put("srcType", new TableInfo.Column("srcType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessage.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessage.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessage.put("toUid", new TableInfo.Column("toUid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessage.put("toUserHurl", new TableInfo.Column("toUserHurl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessage.put("toUserName", new TableInfo.Column("toUserName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMessage = new TableInfo("message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
                // Reads the live table's columns, foreign keys and indices from the open database.
                // An empty foreign-key and index set is expected, so any extra index on disk also
                // counts as a mismatch.
                final TableInfo _existingMessage = TableInfo.read(_db, "message");
                if (!_infoMessage.equals(_existingMessage)) {
                    // The failure text names the table and entity class, then prints the expected
                    // and found descriptions so the differing column can be spotted.
                    return new RoomOpenHelper.ValidationResult(false, "message(cn.garbevel.syyapp.main.data.Message).\n"
                            + " Expected:\n" + _infoMessage + "\n"
                            + " Found:\n" + _existingMessage);
                }
                final HashMap<String, TableInfo.Column> _columnsMessageV2 = new HashMap<String, TableInfo.Column>(23);
                _columnsMessageV2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageV2.put("CreateTime", new TableInfo.Column("CreateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageV2.put("FromUserHurl", new TableInfo.Column("FromUserHurl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageV2.put("FromUserId", new TableInfo.Column("FromUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageV2.put("FromUserName", new TableInfo.Column("FromUserName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageV2.put("ToUserHurl", new TableInfo.Column("ToUserHurl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageV2.put("ToUserId", new TableInfo.Column("ToUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageV2.put("ToUserName", new TableInfo.Column("ToUserName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageV2.put("IsRead", new TableInfo.Column("IsRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageV2.put("SeqId", new TableInfo.Column("SeqId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageV2.put("Type", new TableInfo.Column("Type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageV2.put("ResURLs", new TableInfo.Column("ResURLs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageV2.put("ResIds", new TableInfo.Column("ResIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageV2.put("Content", new TableInfo.Column("Content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageV2.put("Version", new TableInfo.Column("Version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // ChangeList is the only nullable column here. If a device's table declared it NOT
                // NULL, the not-null flag would differ, equals would fail, and opening would
                // report message_v2 as mismatched.
                _columnsMessageV2.put("ChangeList", new TableInfo.Column("ChangeList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageV2.put("GroupId", new TableInfo.Column("GroupId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageV2.put("IsInGroup", new TableInfo.Column("IsInGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageV2.put("Discard", new TableInfo.Column("Discard", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageV2.put("GroupName", new TableInfo.Column("GroupName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageV2.put("GroupImage", new TableInfo.Column("GroupImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageV2.put("msg_content", new TableInfo.Column("msg_content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageV2.put("bz_group_type", new TableInfo.Column("bz_group_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessageV2 = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMessageV2 = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMessageV2 = new TableInfo("message_v2", _columnsMessageV2, _foreignKeysMessageV2, _indicesMessageV2);
                final TableInfo _existingMessageV2 = TableInfo.read(_db, "message_v2");
                if (!_infoMessageV2.equals(_existingMessageV2)) {
                    return new RoomOpenHelper.ValidationResult(false, "message_v2(cn.garbevel.syyapp.main.data.MessageV2).\n"
                            + " Expected:\n" + _infoMessageV2 + "\n"
                            + " Found:\n" + _existingMessageV2);
                }
                // The group table has 19 columns and its key column id is not listed first. Map
                // order does not matter, because columns are keyed by name.
                final HashMap<String, TableInfo.Column> _columnsGroup = new HashMap<String, TableInfo.Column>(19);
                _columnsGroup.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroup.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroup.put("Name", new TableInfo.Column("Name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroup.put("Desc", new TableInfo.Column("Desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroup.put("OwnerId", new TableInfo.Column("OwnerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroup.put("Image", new TableInfo.Column("Image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroup.put("Role", new TableInfo.Column("Role", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroup.put("Avatar", new TableInfo.Column("Avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroup.put("LimitNum", new TableInfo.Column("LimitNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroup.put("IsShortcut", new TableInfo.Column("IsShortcut", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroup.put("BZGroupType", new TableInfo.Column("BZGroupType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroup.put("State", new TableInfo.Column("State", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroup.put("UnreadNum", new TableInfo.Column("UnreadNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroup.put("StateTime", new TableInfo.Column("StateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroup.put("CreateTime", new TableInfo.Column("CreateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroup.put("Nums", new TableInfo.Column("Nums", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroup.put("pinyin", new TableInfo.Column("pinyin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroup.put("pySimple", new TableInfo.Column("pySimple", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroup.put("joinTime", new TableInfo.Column("joinTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGroup = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGroup = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGroup = new TableInfo("group", _columnsGroup, _foreignKeysGroup, _indicesGroup);
                final TableInfo _existingGroup = TableInfo.read(_db, "group");
                if (!_infoGroup.equals(_existingGroup)) {
                    // The entity class named in this message lives in a different package from the
                    // others. The text is only used for the error report.
                    return new RoomOpenHelper.ValidationResult(false, "group(com.app.base.data.models.BaseGroupInfo).\n"
                            + " Expected:\n" + _infoGroup + "\n"
                            + " Found:\n" + _existingGroup);
                }
                final HashMap<String, TableInfo.Column> _columnsBaseInfo = new HashMap<String, TableInfo.Column>(10);
                _columnsBaseInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBaseInfo.put("Name", new TableInfo.Column("Name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBaseInfo.put("Nums", new TableInfo.Column("Nums", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBaseInfo.put("OwnerId", new TableInfo.Column("OwnerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBaseInfo.put("Image", new TableInfo.Column("Image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBaseInfo.put("Avatar", new TableInfo.Column("Avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBaseInfo.put("Desc", new TableInfo.Column("Desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBaseInfo.put("LimitNum", new TableInfo.Column("LimitNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBaseInfo.put("GroupType", new TableInfo.Column("GroupType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // PostTypes is nullable, matching the plain `PostTypes TEXT` in createAllTables.
                _columnsBaseInfo.put("PostTypes", new TableInfo.Column("PostTypes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBaseInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBaseInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBaseInfo = new TableInfo("base_info", _columnsBaseInfo, _foreignKeysBaseInfo, _indicesBaseInfo);
                final TableInfo _existingBaseInfo = TableInfo.read(_db, "base_info");
                if (!_infoBaseInfo.equals(_existingBaseInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "base_info(cn.garbevel.syyapp.main.data.BaseInfo).\n"
                            + " Expected:\n" + _infoBaseInfo + "\n"
                            + " Found:\n" + _existingBaseInfo);
                }
                // Reached only when all four tables matched exactly.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "22f09d6f695a75995268939fc54da1b3", "f98829db9557168fb9919891356bce53");
        // Only the context, file name and callback are set. Other helper options come from the
        // factory's defaults.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory in the configuration decides the concrete SQLite helper; this class only
        // supplies the callback.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views exist, so both maps are empty. Change tracking covers exactly
        // the four named tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "message","message_v2","group","base_info");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the deletes and VACUUM below block on
        // disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes commit together. If one throws, setTransactionSuccessful is skipped
            // and endTransaction rolls back every delete.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `message`");
            _db.execSQL("DELETE FROM `message_v2`");
            _db.execSQL("DELETE FROM `group`");
            _db.execSQL("DELETE FROM `base_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failed delete. The full checkpoint writes the write-ahead log back
            // into the main file before any VACUUM, and the cursor is closed at once because only
            // the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If the caller already held an outer
            // transaction, endTransaction leaves it open and compaction is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared, so the list is always empty and any version change
        // relies on migrations supplied in the configuration.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Returns a new empty set, since no automatic migration spec classes are required.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO interface is mapped to the converter classes its implementation declares, so
        // converters supplied to the builder can be matched to the DAOs that use them.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(MessageV2Dao.class, MessageV2Dao_Impl.getRequiredConverters());
        _typeConvertersMap.put(GroupDetailDao.class, GroupDetailDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(BaseInfoDao.class, BaseInfoDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public MessageDao messageDao() {
        // Fast path without locking once the DAO exists.
        if (_messageDao != null) {
            return _messageDao;
        } else {
            // The second null check inside the lock stops two threads that both saw null from
            // building two instances. The loser returns the winner's DAO.
            synchronized(this) {
                if(_messageDao == null) {
                    _messageDao = new MessageDao_Impl(this);
                }
                return _messageDao;
            }
        }
    }

    @Override
    public MessageV2Dao messageV2Dao() {
        // Same locked lazy creation as messageDao, for the v2 message DAO.
        if (_messageV2Dao != null) {
            return _messageV2Dao;
        } else {
            synchronized(this) {
                if(_messageV2Dao == null) {
                    _messageV2Dao = new MessageV2Dao_Impl(this);
                }
                return _messageV2Dao;
            }
        }
    }

    @Override
    public GroupDetailDao groupDetailDao() {
        // Same pattern; the instance is bound to this database.
        if (_groupDetailDao != null) {
            return _groupDetailDao;
        } else {
            synchronized(this) {
                if(_groupDetailDao == null) {
                    _groupDetailDao = new GroupDetailDao_Impl(this);
                }
                return _groupDetailDao;
            }
        }
    }

    @Override
    public BaseInfoDao baseInfoDao() {
        // Same pattern; the last of the four cached DAOs.
        if (_baseInfoDao != null) {
            return _baseInfoDao;
        } else {
            synchronized(this) {
                if(_baseInfoDao == null) {
                    _baseInfoDao = new BaseInfoDao_Impl(this);
                }
                return _baseInfoDao;
            }
        }
    }
}
