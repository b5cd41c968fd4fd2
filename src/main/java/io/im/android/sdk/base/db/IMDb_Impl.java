/*
 * Implements the app's Room database: it builds the SQLite open helper, defines six tables, checks
 * their live shape, and hands out one lazily built accessor object per table group. On first open,
 * RoomOpenHelper calls createAllTables to make the tables and write the hash row. On later opens
 * it compares that row with the hash given here, runs onPreMigrate, and then runs
 * onValidateSchema, which rejects any table whose columns differ from what the entities expect.
 * The invalidation tracker watches the same six tables, and clearAllTables empties them inside one
 * transaction. The accessor getters share the database instance and guard their cached objects
 * with this object's lock.
 */
package io.im.android.sdk.base.db;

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
 * Each DAO getter returns one cached instance built with this database. Every schema detail here,
 * including table names, column types, nullability and key order, must match between
 * createAllTables, onValidateSchema, dropAllTables, createInvalidationTracker and clearAllTables.
 * Otherwise opening or clearing the database goes wrong.
 */
public final class IMDb_Impl extends IMDb {
  /**
   * Each DAO field stays null until its getter first runs. It is volatile so that a thread reading
   * it outside the lock sees a fully constructed instance and not a partly published one.
   */
  private volatile IMMessageDao _iMMessageDao;

  private volatile IMFriendDao _iMFriendDao;

  private volatile IMEduFriendDao _iMEduFriendDao;

  private volatile IMConversationDao _iMConversationDao;

  private volatile IMApplicationDao _iMApplicationDao;

  private volatile IMUserDao _iMUserDao;

  /**
   * Wires a RoomOpenHelper callback into the configured SQLite helper factory. RoomOpenHelper then
   * decides, on each open, whether to create, migrate or validate the schema.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 4 passed to the delegate is the schema version. The first string after the delegate must
    // equal the value written into room_master_table by createAllTables, or a freshly created
    // database would fail its own identity check on the next open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every nullable column here is TEXT except isShowTime, the only INTEGER column without
        // NOT NULL. Its notNull flag in onValidateSchema is false to match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `im_message` (`id` TEXT NOT NULL, `serverMsgID` TEXT, `createTime` INTEGER NOT NULL, `sendTime` INTEGER NOT NULL, `sessionType` INTEGER NOT NULL, `sendID` TEXT, `recvID` TEXT, `msgFrom` INTEGER NOT NULL, `contentType` INTEGER NOT NULL, `platformID` INTEGER NOT NULL, `senderNickName` TEXT, `senderFaceUrl` TEXT, `senderFaceID` TEXT, `groupID` TEXT, `content` TEXT, `seq` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `status` INTEGER NOT NULL, `attachedInfo` TEXT, `isShowTime` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `im_friends` (`id` TEXT NOT NULL, `nickname` TEXT, `faceURL` TEXT, `gender` INTEGER NOT NULL, `phoneNumber` TEXT, `birth` INTEGER NOT NULL, `email` TEXT, `remark` TEXT, `ex` TEXT, `createTime` INTEGER NOT NULL, `addSource` INTEGER NOT NULL, `operatorUserID` TEXT, `role` INTEGER NOT NULL, `showFriend` INTEGER NOT NULL, `letters` TEXT, PRIMARY KEY(`id`))");
        // The three-column key lets the same userID appear in several rows when groupId or role
        // differs. For example, a user with roles 1 and 2 in the same group occupies two rows. Key
        // order is userID, groupId, role, which onValidateSchema mirrors with positions 1, 2, 3.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `im_edu_friends` (`groupId` TEXT NOT NULL, `userID` TEXT NOT NULL, `role` INTEGER NOT NULL, `showFriend` INTEGER NOT NULL, `nickname` TEXT, `faceURL` TEXT, `gender` INTEGER NOT NULL, `phoneNumber` TEXT, `birth` INTEGER NOT NULL, `email` TEXT, `remark` TEXT, `ex` TEXT, `createTime` INTEGER NOT NULL, `addSource` INTEGER NOT NULL, `operatorUserID` TEXT, `letters` TEXT, PRIMARY KEY(`userID`, `groupId`, `role`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `im_conversation` (`id` TEXT NOT NULL, `conversationType` INTEGER NOT NULL, `userID` TEXT, `groupID` TEXT, `showName` TEXT, `remark` TEXT, `faceURL` TEXT, `recvMsgOpt` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, `groupAtType` INTEGER NOT NULL, `latestMsg` TEXT, `latestMsgSendTime` INTEGER NOT NULL, `draftText` TEXT, `draftTextTime` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL, `ext` TEXT, PRIMARY KEY(`id`))");
        // The key (fromUserID, toUserID) is directional. A request from A to B and one from B to A
        // are separate rows, while a second A-to-B insert collides with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `im_application` (`fromUserID` TEXT NOT NULL, `fromNickname` TEXT, `fromFaceURL` TEXT, `fromGender` INTEGER NOT NULL, `toUserID` TEXT NOT NULL, `toNickname` TEXT, `toFaceURL` TEXT, `toGender` INTEGER NOT NULL, `handleResult` INTEGER NOT NULL, `reqMsg` TEXT, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `handlerUserID` TEXT, `handleMsg` TEXT, `handleTime` INTEGER NOT NULL, `ex` TEXT, `timeStatus` INTEGER NOT NULL, `remark` TEXT, PRIMARY KEY(`fromUserID`, `toUserID`))");
        // Unlike the other tables, every im_user column is NOT NULL, so inserting a row with any
        // null field fails at the SQLite level.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `im_user` (`id` TEXT NOT NULL, `nickname` TEXT NOT NULL, `faceURL` TEXT NOT NULL, `gender` INTEGER NOT NULL, `phoneNumber` TEXT NOT NULL, `birth` INTEGER NOT NULL, `email` TEXT NOT NULL, `ex` TEXT NOT NULL, `remark` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds a single row with id 42. RoomOpenHelper reads it on later opens
        // to detect that the stored schema belongs to a different entity layout.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row with id 42 even if this runs against a file that
        // already has one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '28316c9c1486564ad5681097682786d5')");
      }

      // Called by Room when it recreates the database instead of migrating it. The six entity
      // tables are dropped, but room_master_table stays because createAllTables rewrites its row
      // afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `im_message`");
        _db.execSQL("DROP TABLE IF EXISTS `im_friends`");
        _db.execSQL("DROP TABLE IF EXISTS `im_edu_friends`");
        _db.execSQL("DROP TABLE IF EXISTS `im_conversation`");
        _db.execSQL("DROP TABLE IF EXISTS `im_application`");
        _db.execSQL("DROP TABLE IF EXISTS `im_user`");
        // mCallbacks is null when no callbacks were registered on the builder. The indexed loop
        // notifies each callback in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only for a newly created database file, after createAllTables, so callbacks can seed
      // data into tables that already exist.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or validation has succeeded.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set up before the user callbacks. Queries the
        // callbacks issue therefore run against a database whose table changes are already
        // tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before any migration runs, Room's FTS content sync triggers are removed so migrations can
      // alter or drop tables without those triggers firing or blocking them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty, so nothing runs after migrations beyond what the migrations themselves do.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the six tables in a fixed order and returns at the first table whose live shape
      // differs from the expected one, so later tables are not checked in that call. A false
      // result makes RoomOpenHelper refuse the open instead of letting queries hit mismatched
      // columns.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // TableInfo.Column takes name, type, notNull, primary key position (0 means not in the
        // key, 1 or more gives the position), default value, and origin. For example, id is TEXT,
        // notNull and first in the key.
        final HashMap<String, TableInfo.Column> _columnsIm_message = new HashMap<String, TableInfo.Column>(20);
        _columnsIm_message.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_message.put("serverMsgID", new TableInfo.Column("serverMsgID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_message.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_message.put("sendTime", new TableInfo.Column("sendTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_message.put("sessionType", new TableInfo.Column("sessionType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_message.put("sendID", new TableInfo.Column("sendID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_message.put("recvID", new TableInfo.Column("recvID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_message.put("msgFrom", new TableInfo.Column("msgFrom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_message.put("contentType", new TableInfo.Column("contentType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_message.put("platformID", new TableInfo.Column("platformID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_message.put("senderNickName", new TableInfo.Column("senderNickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_message.put("senderFaceUrl", new TableInfo.Column("senderFaceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_message.put("senderFaceID", new TableInfo.Column("senderFaceID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_message.put("groupID", new TableInfo.Column("groupID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_message.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_message.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_message.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_message.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_message.put("attachedInfo", new TableInfo.Column("attachedInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false here to match the missing NOT NULL on isShowTime in createAllTables.
        // Flipping either side alone makes validation fail on every open.
        _columnsIm_message.put("isShowTime", new TableInfo.Column("isShowTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected for im_message, so the expected TableInfo
        // carries empty sets.
        final HashSet<TableInfo.ForeignKey> _foreignKeysIm_message = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIm_message = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIm_message = new TableInfo("im_message", _columnsIm_message, _foreignKeysIm_message, _indicesIm_message);
        // TableInfo.read inspects the live table in the opened database. If the table does not
        // exist, the result has no columns and cannot equal the expected info.
        final TableInfo _existingIm_message = TableInfo.read(_db, "im_message");
        if (! _infoIm_message.equals(_existingIm_message)) {
          // The message names the table and its model class, then prints both descriptions so the
          // differing column, type or key can be spotted directly.
          return new RoomOpenHelper.ValidationResult(false, "im_message(io.im.android.sdk.models.Message).\n"
                  + " Expected:\n" + _infoIm_message + "\n"
                  + " Found:\n" + _existingIm_message);
        }
        // Fifteen columns, matching the im_friends CREATE statement, with only id in the primary
        // key.
        final HashMap<String, TableInfo.Column> _columnsIm_friends = new HashMap<String, TableInfo.Column>(15);
        _columnsIm_friends.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_friends.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_friends.put("faceURL", new TableInfo.Column("faceURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_friends.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_friends.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_friends.put("birth", new TableInfo.Column("birth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_friends.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_friends.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_friends.put("ex", new TableInfo.Column("ex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_friends.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_friends.put("addSource", new TableInfo.Column("addSource", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_friends.put("operatorUserID", new TableInfo.Column("operatorUserID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_friends.put("role", new TableInfo.Column("role", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_friends.put("showFriend", new TableInfo.Column("showFriend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_friends.put("letters", new TableInfo.Column("letters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIm_friends = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIm_friends = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIm_friends = new TableInfo("im_friends", _columnsIm_friends, _foreignKeysIm_friends, _indicesIm_friends);
        final TableInfo _existingIm_friends = TableInfo.read(_db, "im_friends");
        if (! _infoIm_friends.equals(_existingIm_friends)) {
          return new RoomOpenHelper.ValidationResult(false, "im_friends(io.im.android.sdk.models.FriendInfo).\n"
                  + " Expected:\n" + _infoIm_friends + "\n"
                  + " Found:\n" + _existingIm_friends);
        }
        final HashMap<String, TableInfo.Column> _columnsIm_edu_friends = new HashMap<String, TableInfo.Column>(16);
        // Key positions must follow the PRIMARY KEY clause order userID, groupId, role. That is
        // why groupId gets 2 even though it is listed first among the columns. Swapping the order
        // in either place alone causes a mismatch.
        _columnsIm_edu_friends.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_edu_friends.put("userID", new TableInfo.Column("userID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_edu_friends.put("role", new TableInfo.Column("role", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_edu_friends.put("showFriend", new TableInfo.Column("showFriend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_edu_friends.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_edu_friends.put("faceURL", new TableInfo.Column("faceURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_edu_friends.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_edu_friends.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_edu_friends.put("birth", new TableInfo.Column("birth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_edu_friends.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_edu_friends.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_edu_friends.put("ex", new TableInfo.Column("ex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_edu_friends.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_edu_friends.put("addSource", new TableInfo.Column("addSource", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_edu_friends.put("operatorUserID", new TableInfo.Column("operatorUserID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_edu_friends.put("letters", new TableInfo.Column("letters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIm_edu_friends = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIm_edu_friends = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIm_edu_friends = new TableInfo("im_edu_friends", _columnsIm_edu_friends, _foreignKeysIm_edu_friends, _indicesIm_edu_friends);
        final TableInfo _existingIm_edu_friends = TableInfo.read(_db, "im_edu_friends");
        if (! _infoIm_edu_friends.equals(_existingIm_edu_friends)) {
          return new RoomOpenHelper.ValidationResult(false, "im_edu_friends(io.im.android.sdk.models.EduFriendInfo).\n"
                  + " Expected:\n" + _infoIm_edu_friends + "\n"
                  + " Found:\n" + _existingIm_edu_friends);
        }
        // Sixteen columns for im_conversation with a single-column key on id. Every INTEGER column
        // here is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsIm_conversation = new HashMap<String, TableInfo.Column>(16);
        _columnsIm_conversation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_conversation.put("conversationType", new TableInfo.Column("conversationType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_conversation.put("userID", new TableInfo.Column("userID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_conversation.put("groupID", new TableInfo.Column("groupID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_conversation.put("showName", new TableInfo.Column("showName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_conversation.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_conversation.put("faceURL", new TableInfo.Column("faceURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_conversation.put("recvMsgOpt", new TableInfo.Column("recvMsgOpt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_conversation.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_conversation.put("groupAtType", new TableInfo.Column("groupAtType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_conversation.put("latestMsg", new TableInfo.Column("latestMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_conversation.put("latestMsgSendTime", new TableInfo.Column("latestMsgSendTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_conversation.put("draftText", new TableInfo.Column("draftText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_conversation.put("draftTextTime", new TableInfo.Column("draftTextTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_conversation.put("isPinned", new TableInfo.Column("isPinned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_conversation.put("ext", new TableInfo.Column("ext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIm_conversation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIm_conversation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIm_conversation = new TableInfo("im_conversation", _columnsIm_conversation, _foreignKeysIm_conversation, _indicesIm_conversation);
        final TableInfo _existingIm_conversation = TableInfo.read(_db, "im_conversation");
        if (! _infoIm_conversation.equals(_existingIm_conversation)) {
          return new RoomOpenHelper.ValidationResult(false, "im_conversation(io.im.android.sdk.models.ConversationInfo).\n"
                  + " Expected:\n" + _infoIm_conversation + "\n"
                  + " Found:\n" + _existingIm_conversation);
        }
        final HashMap<String, TableInfo.Column> _columnsIm_application = new HashMap<String, TableInfo.Column>(18);
        // fromUserID is key position 1 and toUserID position 2, matching PRIMARY KEY(fromUserID,
        // toUserID).
        _columnsIm_application.put("fromUserID", new TableInfo.Column("fromUserID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_application.put("fromNickname", new TableInfo.Column("fromNickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_application.put("fromFaceURL", new TableInfo.Column("fromFaceURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_application.put("fromGender", new TableInfo.Column("fromGender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_application.put("toUserID", new TableInfo.Column("toUserID", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_application.put("toNickname", new TableInfo.Column("toNickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_application.put("toFaceURL", new TableInfo.Column("toFaceURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_application.put("toGender", new TableInfo.Column("toGender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_application.put("handleResult", new TableInfo.Column("handleResult", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_application.put("reqMsg", new TableInfo.Column("reqMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_application.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_application.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_application.put("handlerUserID", new TableInfo.Column("handlerUserID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_application.put("handleMsg", new TableInfo.Column("handleMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_application.put("handleTime", new TableInfo.Column("handleTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_application.put("ex", new TableInfo.Column("ex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_application.put("timeStatus", new TableInfo.Column("timeStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_application.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIm_application = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIm_application = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIm_application = new TableInfo("im_application", _columnsIm_application, _foreignKeysIm_application, _indicesIm_application);
        final TableInfo _existingIm_application = TableInfo.read(_db, "im_application");
        if (! _infoIm_application.equals(_existingIm_application)) {
          return new RoomOpenHelper.ValidationResult(false, "im_application(io.im.android.sdk.models.FriendApplicationInfo).\n"
                  + " Expected:\n" + _infoIm_application + "\n"
                  + " Found:\n" + _existingIm_application);
        }
        // Every im_user column is notNull true, matching the NOT NULL on each column in its CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsIm_user = new HashMap<String, TableInfo.Column>(9);
        _columnsIm_user.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_user.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_user.put("faceURL", new TableInfo.Column("faceURL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_user.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_user.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_user.put("birth", new TableInfo.Column("birth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_user.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_user.put("ex", new TableInfo.Column("ex", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIm_user.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIm_user = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIm_user = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIm_user = new TableInfo("im_user", _columnsIm_user, _foreignKeysIm_user, _indicesIm_user);
        final TableInfo _existingIm_user = TableInfo.read(_db, "im_user");
        if (! _infoIm_user.equals(_existingIm_user)) {
          return new RoomOpenHelper.ValidationResult(false, "im_user(io.im.android.sdk.models.IMUserInfo).\n"
                  + " Expected:\n" + _infoIm_user + "\n"
                  + " Found:\n" + _existingIm_user);
        }
        // Reached only when all six tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "28316c9c1486564ad5681097682786d5", "63851eb03de9eb4b011563e4bf006185");
    // config.name becomes the database file name, and a null name gives an in-memory database. The
    // callback built above drives creation, migration and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The helper comes from the factory in the configuration, so the SQLite implementation used
    // depends on what the builder supplied.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Observers and reactive queries can only be notified for the tables listed here. Adding a table
   * elsewhere without listing it would leave its changes unreported.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so there are no FTS shadow tables or views to resolve to base tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "im_message","im_friends","im_edu_friends","im_conversation","im_application","im_user");
  }

  /**
   * Deletes every row from all six tables but keeps the tables and room_master_table, so the
   * schema stays valid for later opens.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed on the
    // builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Starting the transaction through super lets Room's invalidation tracking see the change.
      // The six deletes then commit together, or none of them take effect.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `im_message`");
      _db.execSQL("DELETE FROM `im_friends`");
      _db.execSQL("DELETE FROM `im_edu_friends`");
      _db.execSQL("DELETE FROM `im_conversation`");
      _db.execSQL("DELETE FROM `im_application`");
      _db.execSQL("DELETE FROM `im_user`");
      // Reached only if every delete succeeded. If any execSQL throws, endTransaction rolls back
      // all the deletes.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the checkpoint and VACUUM below also run after a failed, rolled-back
      // clear.
      super.endTransaction();
      // A FULL checkpoint copies the WAL contents into the main file. Once the DELETEs have
      // committed, this lets VACUUM shrink the file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already had an outer transaction
      // open, the database is still in a transaction here, so VACUUM is skipped and only the
      // checkpoint runs.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing. Room
   * checks this against the converters supplied to the builder.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(IMMessageDao.class, IMMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IMFriendDao.class, IMFriendDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IMEduFriendDao.class, IMEduFriendDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IMConversationDao.class, IMConversationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IMApplicationDao.class, IMApplicationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IMUserDao.class, IMUserDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set because no auto-migration spec classes are required.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Ignores the spec map and contributes no automatic migrations, so any version change must be
   * handled by migrations or fallbacks given through the builder.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  /**
   * Double-checked lazy creation. The unlocked read returns the cached DAO quickly. The second
   * check inside synchronized(this) stops two threads that both saw null from creating two
   * instances. The same pattern repeats in the five getters below, all locking on this.
   */
  @Override
  public IMMessageDao messageDao() {
    if (_iMMessageDao != null) {
      return _iMMessageDao;
    } else {
      synchronized(this) {
        if(_iMMessageDao == null) {
          _iMMessageDao = new IMMessageDao_Impl(this);
        }
        // Returned inside the lock so a caller that lost the race receives the instance the
        // winning thread stored.
        return _iMMessageDao;
      }
    }
  }

  /**
   * Same lazy, lock-guarded creation as messageDao, caching one IMFriendDao_Impl for the
   * database's lifetime.
   */
  @Override
  public IMFriendDao friendDao() {
    if (_iMFriendDao != null) {
      return _iMFriendDao;
    } else {
      synchronized(this) {
        if(_iMFriendDao == null) {
          _iMFriendDao = new IMFriendDao_Impl(this);
        }
        return _iMFriendDao;
      }
    }
  }

  /**
   * Same lazy creation pattern, caching one IMEduFriendDao_Impl tied to this database.
   */
  @Override
  public IMEduFriendDao eduFriendDao() {
    if (_iMEduFriendDao != null) {
      return _iMEduFriendDao;
    } else {
      synchronized(this) {
        if(_iMEduFriendDao == null) {
          _iMEduFriendDao = new IMEduFriendDao_Impl(this);
        }
        return _iMEduFriendDao;
      }
    }
  }

  /**
   * Same lazy creation pattern, caching one IMConversationDao_Impl tied to this database.
   */
  @Override
  public IMConversationDao conversationDao() {
    if (_iMConversationDao != null) {
      return _iMConversationDao;
    } else {
      synchronized(this) {
        if(_iMConversationDao == null) {
          _iMConversationDao = new IMConversationDao_Impl(this);
        }
        return _iMConversationDao;
      }
    }
  }

  /**
   * Same lazy creation pattern, caching one IMApplicationDao_Impl tied to this database.
   */
  @Override
  public IMApplicationDao applicationDao() {
    if (_iMApplicationDao != null) {
      return _iMApplicationDao;
    } else {
      synchronized(this) {
        if(_iMApplicationDao == null) {
          _iMApplicationDao = new IMApplicationDao_Impl(this);
        }
        return _iMApplicationDao;
      }
    }
  }

  /**
   * Same lazy creation pattern, caching one IMUserDao_Impl tied to this database. Like the others,
   * it shares this object's monitor with every getter here.
   */
  @Override
  public IMUserDao userDao() {
    if (_iMUserDao != null) {
      return _iMUserDao;
    } else {
      synchronized(this) {
        if(_iMUserDao == null) {
          _iMUserDao = new IMUserDao_Impl(this);
        }
        return _iMUserDao;
      }
    }
  }
}
