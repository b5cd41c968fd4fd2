/*
 * Stores chat message rows in the message_v2 table through Room and turns query results back into
 * MessageV2 objects. The constructor builds the write helpers once against the shared
 * RoomDatabase: two insert adapters that differ only in their conflict clause, three update
 * adapters keyed on the id column, and three reusable statements for bulk updates and clearing.
 * Each write runs in its own transaction, which commits only once setTransactionSuccessful is
 * reached, so an exception rolls the whole call back. Reads take a pooled query, bind arguments in
 * placeholder order, map each cursor row column by column through four converter objects, and
 * close the cursor and release the query in finally.
 */
package cn.garbevel.syyapp.main.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Room implementation of MessageV2Dao. Every method goes through the one RoomDatabase passed to
 * the constructor. The adapters and shared statements built there are reused for the life of the
 * instance instead of being compiled again on each call.
 */
public final class MessageV2Dao_Impl extends MessageV2Dao {
  /**
   * Database handle used for all transactions, statement compilation and cursor queries; the
   * adapters below are bound to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE adapter used by insertMessages. A message whose key collides with a stored
   * row replaces that row completely.
   */
  private final EntityInsertionAdapter<MessageV2> __insertionAdapterOfMessageV2;

  /**
   * INSERT OR IGNORE adapter used by insertMessagesIgnore. A colliding message is skipped, and the
   * stored row stays as it was.
   */
  private final EntityInsertionAdapter<MessageV2> __insertionAdapterOfMessageV2_1;

  /**
   * Full-row update matched on id, used by updateMessage; it rewrites all 23 columns from the
   * passed MessageV2.
   */
  private final EntityDeletionOrUpdateAdapter<MessageV2> __updateAdapterOfMessageV2;

  /**
   * Partial update matched on id, shared by updatePartially and updateMessageStatus; it writes
   * only the columns that UpdateStateMessage carries.
   */
  private final EntityDeletionOrUpdateAdapter<UpdateStateMessage> __updateAdapterOfUpdateStateMessageAsMessageV2;

  /**
   * Update matched on id that changes only the IsRead flag, used by updateReadState.
   */
  private final EntityDeletionOrUpdateAdapter<UpdateReadMessage> __updateAdapterOfUpdateReadMessageAsMessageV2;

  /**
   * Reusable statement that rewrites GroupName and GroupImage on every row of one group.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupInfo;

  /**
   * Reusable statement that sets IsRead on a single row by id, used by updateMsgReadState.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgReadState;

  /**
   * Reusable statement that empties the message_v2 table, used by clearData.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearData;

  /**
   * Converter for the ResURLs column. Although its methods are named listToString and
   * stringToList, the value it handles is a Map<String, String>, as the read path's declared type
   * shows.
   */
  private final StringMapConvert __stringMapConvert = new StringMapConvert();

  /**
   * Converter between the List<String> ResIds value and the text stored in its column.
   */
  private final StringListConvert __stringListConvert = new StringListConvert();

  /**
   * Converter between the List<Integer> ChangeList value and its stored text. The state-update
   * adapter uses it too, so both write paths store ChangeList in the same form.
   */
  private final StringIntConvert __stringIntConvert = new StringIntConvert();

  /**
   * Converter between MsgContent and the text in the msg_content column, using msg2Json when
   * writing and json2Msg when reading.
   */
  private final MsgContentConverter __msgContentConverter = new MsgContentConverter();

  /**
   * Builds the write helpers but runs no SQL. Each helper's createQuery supplies the statement
   * text, which Room compiles when that helper is first acquired.
   */
  public MessageV2Dao_Impl(RoomDatabase __db) {
    // Stored before the adapters are built; each adapter receives the same database in its own
    // constructor.
    this.__db = __db;
    // Each anonymous adapter pairs one SQL string with a bind method. The two must agree on the
    // number and order of placeholders, or values land in the wrong columns.
    this.__insertionAdapterOfMessageV2 = new EntityInsertionAdapter<MessageV2>(__db) {
      // Room calls createQuery to compile this statement the first time the adapter is used.
      @Override
      public String createQuery() {
        // On a primary-key or unique conflict, OR REPLACE makes SQLite delete the old row and
        // insert this one. The 23 listed columns fix the order of the placeholders that bind
        // fills, numbered from 1.
        return "INSERT OR REPLACE INTO `message_v2` (`id`,`CreateTime`,`FromUserHurl`,`FromUserId`,`FromUserName`,`ToUserHurl`,`ToUserId`,`ToUserName`,`IsRead`,`SeqId`,`Type`,`ResURLs`,`ResIds`,`Content`,`Version`,`ChangeList`,`GroupId`,`IsInGroup`,`Discard`,`GroupName`,`GroupImage`,`msg_content`,`bz_group_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 23 in the column order above. A nullable String goes through an
      // explicit null check because the framework's bindString rejects a null value, so null is
      // stored as SQL NULL through bindNull.
      @Override
      public void bind(SupportSQLiteStatement stmt, MessageV2 value) {
        // Placeholder 1 is the id column, filled from getOId; the update adapters also match rows
        // on this value.
        if (value.getOId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOId());
        }
        // CreateTime is a primitive long, so it has no null branch. The read queries sort on it,
        // in both directions.
        stmt.bindLong(2, value.getCreateTime());
        if (value.getFromUserHurl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFromUserHurl());
        }
        if (value.getFromUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFromUserId());
        }
        if (value.getFromUserName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFromUserName());
        }
        if (value.getToUserHurl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getToUserHurl());
        }
        if (value.getToUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getToUserId());
        }
        if (value.getToUserName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getToUserName());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0. The read path turns any nonzero value back into true, so
        // 1 maps to true and 0 maps to false.
        _tmp = value.getIsRead() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.getSeqId());
        stmt.bindLong(11, value.getType());
        final String _tmp_1;
        // The converter runs before binding. If it returns null for a given ResURLs map, the
        // column gets SQL NULL instead of text.
        _tmp_1 = __stringMapConvert.listToString(value.getResURLs());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        final String _tmp_2;
        // ResIds list serialized to one text value for column 13.
        _tmp_2 = __stringListConvert.listToString(value.getResIds());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        if (value.getContent() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getContent());
        }
        stmt.bindLong(15, value.getVersion());
        final String _tmp_3;
        // ChangeList integers serialized for column 16, the same conversion the state-update
        // adapter applies.
        _tmp_3 = __stringIntConvert.listToString(value.getChangeList());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGroupId());
        }
        final int _tmp_4;
        _tmp_4 = value.getIsInGroup() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getDiscard() ? 1 : 0;
        stmt.bindLong(19, _tmp_5);
        if (value.getGroupName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getGroupName());
        }
        if (value.getGroupImage() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getGroupImage());
        }
        final String _tmp_6;
        // MsgContent serialized with msg2Json for column 22. Reads parse it back with json2Msg, so
        // the two methods must stay inverses.
        _tmp_6 = __msgContentConverter.msg2Json(value.getMsgContent());
        if (_tmp_6 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_6);
        }
        // Column 23, bz_group_type. Several read queries filter on the value 8 in this column, and
        // one selects only rows that have it.
        stmt.bindLong(23, value.getBZGroupType());
      }
    };
    // Second insert adapter. Its bind body matches the REPLACE adapter's bind line for line; only
    // the conflict keyword in its SQL differs.
    this.__insertionAdapterOfMessageV2_1 = new EntityInsertionAdapter<MessageV2>(__db) {
      @Override
      public String createQuery() {
        // On a conflict, OR IGNORE makes SQLite skip this row without an error and leave the
        // stored row unchanged. The other rows in the same batch still insert.
        return "INSERT OR IGNORE INTO `message_v2` (`id`,`CreateTime`,`FromUserHurl`,`FromUserId`,`FromUserName`,`ToUserHurl`,`ToUserId`,`ToUserName`,`IsRead`,`SeqId`,`Type`,`ResURLs`,`ResIds`,`Content`,`Version`,`ChangeList`,`GroupId`,`IsInGroup`,`Discard`,`GroupName`,`GroupImage`,`msg_content`,`bz_group_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Same 23-slot binding as the REPLACE adapter. A column added to the table has to be added
      // to both SQL strings and both bind bodies in the same position.
      @Override
      public void bind(SupportSQLiteStatement stmt, MessageV2 value) {
        if (value.getOId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOId());
        }
        stmt.bindLong(2, value.getCreateTime());
        if (value.getFromUserHurl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFromUserHurl());
        }
        if (value.getFromUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFromUserId());
        }
        if (value.getFromUserName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFromUserName());
        }
        if (value.getToUserHurl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getToUserHurl());
        }
        if (value.getToUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getToUserId());
        }
        if (value.getToUserName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getToUserName());
        }
        final int _tmp;
        _tmp = value.getIsRead() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.getSeqId());
        stmt.bindLong(11, value.getType());
        final String _tmp_1;
        _tmp_1 = __stringMapConvert.listToString(value.getResURLs());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __stringListConvert.listToString(value.getResIds());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        if (value.getContent() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getContent());
        }
        stmt.bindLong(15, value.getVersion());
        final String _tmp_3;
        _tmp_3 = __stringIntConvert.listToString(value.getChangeList());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGroupId());
        }
        final int _tmp_4;
        _tmp_4 = value.getIsInGroup() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getDiscard() ? 1 : 0;
        stmt.bindLong(19, _tmp_5);
        if (value.getGroupName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getGroupName());
        }
        if (value.getGroupImage() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getGroupImage());
        }
        final String _tmp_6;
        _tmp_6 = __msgContentConverter.msg2Json(value.getMsgContent());
        if (_tmp_6 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_6);
        }
        stmt.bindLong(23, value.getBZGroupType());
      }
    };
    // Full-row update adapter, matched on the current id value.
    this.__updateAdapterOfMessageV2 = new EntityDeletionOrUpdateAdapter<MessageV2>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT is SQLite's default conflict handling: on a constraint violation the statement
        // is undone and an exception is thrown, which then rolls back the enclosing transaction in
        // updateMessage. The id column is set to the same value it is matched on.
        return "UPDATE OR ABORT `message_v2` SET `id` = ?,`CreateTime` = ?,`FromUserHurl` = ?,`FromUserId` = ?,`FromUserName` = ?,`ToUserHurl` = ?,`ToUserId` = ?,`ToUserName` = ?,`IsRead` = ?,`SeqId` = ?,`Type` = ?,`ResURLs` = ?,`ResIds` = ?,`Content` = ?,`Version` = ?,`ChangeList` = ?,`GroupId` = ?,`IsInGroup` = ?,`Discard` = ?,`GroupName` = ?,`GroupImage` = ?,`msg_content` = ?,`bz_group_type` = ? WHERE `id` = ?";
      }

      // Binds 24 values: the 23 new column values in table order, then the id again for the WHERE
      // clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, MessageV2 value) {
        if (value.getOId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOId());
        }
        stmt.bindLong(2, value.getCreateTime());
        if (value.getFromUserHurl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFromUserHurl());
        }
        if (value.getFromUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFromUserId());
        }
        if (value.getFromUserName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFromUserName());
        }
        if (value.getToUserHurl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getToUserHurl());
        }
        if (value.getToUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getToUserId());
        }
        if (value.getToUserName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getToUserName());
        }
        final int _tmp;
        _tmp = value.getIsRead() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.getSeqId());
        stmt.bindLong(11, value.getType());
        final String _tmp_1;
        _tmp_1 = __stringMapConvert.listToString(value.getResURLs());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __stringListConvert.listToString(value.getResIds());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        if (value.getContent() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getContent());
        }
        stmt.bindLong(15, value.getVersion());
        final String _tmp_3;
        _tmp_3 = __stringIntConvert.listToString(value.getChangeList());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGroupId());
        }
        final int _tmp_4;
        _tmp_4 = value.getIsInGroup() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getDiscard() ? 1 : 0;
        stmt.bindLong(19, _tmp_5);
        if (value.getGroupName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getGroupName());
        }
        if (value.getGroupImage() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getGroupImage());
        }
        final String _tmp_6;
        _tmp_6 = __msgContentConverter.msg2Json(value.getMsgContent());
        if (_tmp_6 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_6);
        }
        stmt.bindLong(23, value.getBZGroupType());
        // Placeholder 24 repeats getOId for WHERE id = ?, so the row's key never changes. When OId
        // is null the clause reads id = NULL, which matches no row, and the update does nothing.
        if (value.getOId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getOId());
        }
      }
    };
    // Partial update for UpdateStateMessage, which maps onto the message_v2 table.
    this.__updateAdapterOfUpdateStateMessageAsMessageV2 = new EntityDeletionOrUpdateAdapter<UpdateStateMessage>(__db) {
      @Override
      public String createQuery() {
        // Leaves CreateTime, GroupId, IsInGroup, Discard, GroupName and GroupImage as they were,
        // and writes the other columns plus the unchanged id. Placeholders follow this SET list,
        // not the table's column order.
        return "UPDATE OR ABORT `message_v2` SET `id` = ?,`ChangeList` = ?,`IsRead` = ?,`FromUserHurl` = ?,`FromUserId` = ?,`FromUserName` = ?,`ToUserHurl` = ?,`ToUserId` = ?,`ToUserName` = ?,`SeqId` = ?,`Type` = ?,`ResURLs` = ?,`ResIds` = ?,`Content` = ?,`Version` = ?,`msg_content` = ?,`bz_group_type` = ? WHERE `id` = ?";
      }

      // The binding order tracks the SET list above: ChangeList is slot 2 and IsRead slot 3,
      // unlike the full adapter. Reordering the SQL without reordering these binds would swap
      // column values.
      @Override
      public void bind(SupportSQLiteStatement stmt, UpdateStateMessage value) {
        if (value.getOId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOId());
        }
        final String _tmp;
        // ChangeList goes through the same StringIntConvert as in the full insert, so both write
        // paths produce the same stored form.
        _tmp = __stringIntConvert.listToString(value.getChangeList());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.getIsRead() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        if (value.getFromUserHurl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFromUserHurl());
        }
        if (value.getFromUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFromUserId());
        }
        if (value.getFromUserName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFromUserName());
        }
        if (value.getToUserHurl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getToUserHurl());
        }
        if (value.getToUserId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getToUserId());
        }
        if (value.getToUserName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getToUserName());
        }
        stmt.bindLong(10, value.getSeqId());
        stmt.bindLong(11, value.getType());
        final String _tmp_2;
        _tmp_2 = __stringMapConvert.listToString(value.getResURLs());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __stringListConvert.listToString(value.getResIds());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        if (value.getContent() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getContent());
        }
        // Version is slot 15 here as in the full adapter; the following slots diverge again
        // because only msg_content and bz_group_type remain.
        stmt.bindLong(15, value.getVersion());
        final String _tmp_4;
        // Slot 16 is msg_content, produced by msg2Json; slot 17 is bz_group_type.
        _tmp_4 = __msgContentConverter.msg2Json(value.getMsgContent());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        stmt.bindLong(17, value.getBZGroupType());
        // Slot 18 is the WHERE key. A null OId matches nothing, so that element is skipped
        // silently.
        if (value.getOId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOId());
        }
      }
    };
    // Adapter that touches only the read flag of one row.
    this.__updateAdapterOfUpdateReadMessageAsMessageV2 = new EntityDeletionOrUpdateAdapter<UpdateReadMessage>(__db) {
      @Override
      public String createQuery() {
        // Three slots: the id (set to itself), the IsRead value, and the id again for matching.
        return "UPDATE OR ABORT `message_v2` SET `id` = ?,`IsRead` = ? WHERE `id` = ?";
      }

      // Binds OId, then IsRead as 1 or 0, then OId again. A row with an unknown or null id updates
      // nothing.
      @Override
      public void bind(SupportSQLiteStatement stmt, UpdateReadMessage value) {
        if (value.getOId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOId());
        }
        final int _tmp;
        _tmp = value.getIsRead() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getOId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOId());
        }
      }
    };
    // Shared statement that Room compiles once. acquire hands out the cached copy, or a new one if
    // that copy is busy, and release frees the cached one.
    this.__preparedStmtOfUpdateGroupInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Updates every message row of the group, not just one. Placeholder order is name, image,
        // group id, and the methods below bind in that order.
        final String _query = "UPDATE message_v2 SET GroupName = ?,GroupImage = ? WHERE GroupId = ?";
        return _query;
      }
    };
    // Shared statement for setting the read flag of one row.
    this.__preparedStmtOfUpdateMsgReadState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the flag and placeholder 2 the id; updateMsgReadState binds in that
        // order.
        final String _query = "UPDATE message_v2 SET IsRead = ? WHERE id = ?";
        return _query;
      }
    };
    // Shared statement with no parameters, used by clearData.
    this.__preparedStmtOfClearData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row but keeps the table and its schema.
        final String _query = "delete from `message_v2`";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction with REPLACE semantics. If any row throws, for
   * example the second of three, endTransaction rolls back the first as well, so the table never
   * holds a partial batch.
   */
  @Override
  public void insertMessages(final List<MessageV2> messages) {
    // Room check that throws if this blocking call is made while a coroutine-based transaction is
    // in progress, which has to run on its own thread.
    __db.assertNotSuspendingTransaction();
    // The transaction must begin before the insert so that all rows commit or none do.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageV2.insert(messages);
      // Marks success only after every row is written; without this line endTransaction would roll
      // back.
      __db.setTransactionSuccessful();
    } finally {
      // Commits if marked successful and otherwise rolls back. Being in finally, it also runs when
      // insert throws.
      __db.endTransaction();
    }
  }

  /**
   * Inserts with IGNORE semantics and returns one row id per input message, in input order. A
   * skipped message yields -1, so for [new, already stored] the result is [its rowid, -1].
   */
  @Override
  public List<Long> insertMessagesIgnore(final List<MessageV2> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnIdsList runs the compiled insert once per element and collects each return
      // value.
      List<Long> _result = __insertionAdapterOfMessageV2_1.insertAndReturnIdsList(messages);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass's own body inside one transaction, so every database call it makes commits
   * together. Its boolean result is returned only after the transaction is marked successful.
   */
  @Override
  public boolean insertOrUpdateMessages(final List<MessageV2> messages) {
    // No assertNotSuspendingTransaction call precedes this transaction, unlike the adapter-based
    // writes.
    __db.beginTransaction();
    try {
      boolean _result = super.insertOrUpdateMessages(messages);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies each UpdateStateMessage as its own UPDATE, all in one transaction. An element whose id
   * has no row changes nothing, and no error is raised for it.
   */
  @Override
  public void updatePartially(final List<UpdateStateMessage> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple iterates the list, binding and executing the partial update for each
      // element.
      __updateAdapterOfUpdateStateMessageAsMessageV2.handleMultiple(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the row whose id matches message.getOId(). If no row matches,
   * nothing is inserted.
   */
  @Override
  public void updateMessage(final MessageV2 message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds and executes once; the number of affected rows it reports is not used here.
      __updateAdapterOfMessageV2.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same partial-update adapter as updatePartially, so the two methods change exactly the
   * same columns.
   */
  @Override
  public void updateMessageStatus(final List<UpdateStateMessage> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUpdateStateMessageAsMessageV2.handleMultiple(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets only IsRead for the row whose id matches the given message's OId.
   */
  @Override
  public void updateReadState(final UpdateReadMessage message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A null or unknown id makes this a no-op rather than an error.
      __updateAdapterOfUpdateReadMessageAsMessageV2.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Copies a group's name and image onto every stored message of that group. A null groupId binds
   * NULL, and GroupId = NULL matches no row, so nothing changes.
   */
  @Override
  public void updateGroupInfo(final String groupId, final String groupName,
      final String groupImage) {
    __db.assertNotSuspendingTransaction();
    // Acquired before binding; the finally block below must release it on every path so the cached
    // statement can be reused.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupInfo.acquire();
    // Slot numbers follow the SQL: 1 is GroupName, 2 GroupImage, 3 the GroupId used in WHERE.
    int _argIndex = 1;
    if (groupName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupName);
    }
    _argIndex = 2;
    if (groupImage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupImage);
    }
    // The group id goes last because it fills the WHERE placeholder.
    _argIndex = 3;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    // Binding happens outside the transaction; only the execute runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, even when execute throws, so the shared statement is not
      // left marked busy.
      __preparedStmtOfUpdateGroupInfo.release(_stmt);
    }
  }

  /**
   * Sets IsRead on one row from raw values; for example, ("m1", true) runs IsRead = 1 WHERE id =
   * 'm1'. A null id matches no row.
   */
  @Override
  public void updateMsgReadState(final String id, final boolean readState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgReadState.acquire();
    int _argIndex = 1;
    final int _tmp;
    // The flag goes in slot 1 as 1 or 0, ahead of the id, matching the SQL's placeholder order.
    _tmp = readState ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMsgReadState.release(_stmt);
    }
  }

  /**
   * Sets Discard to the given tag on every row whose GroupId is in the list. The SQL is built on
   * each call because the number of IN placeholders depends on the list size, so this statement is
   * not cached.
   */
  @Override
  public void setDiscardTag(final List<String> groupId, final boolean tag) {
    __db.assertNotSuspendingTransaction();
    // For the list ["a", "b"] the finished text is UPDATE message_v2 SET Discard = ? WHERE GroupId
    // IN (?,?), with arguments 1 or 0, 'a', 'b'.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE message_v2 SET Discard = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE GroupId IN (");
    // A null list throws here before any SQL runs. An empty list yields IN (), which SQLite
    // accepts and which matches no row.
    final int _inputSize = groupId.size();
    // appendPlaceholders writes one comma-separated ? per element, keeping the placeholder count
    // equal to the list size.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled freshly for this call because its text varies, so it is closed at the end rather
    // than released to a cache.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp;
    _tmp = tag ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // List items start at slot 2 because slot 1 holds the tag. Each item then takes the next slot,
    // and a null item binds NULL, which matches no GroupId.
    _argIndex = 2;
    for (String _item : groupId) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Execution runs in its own transaction, after all arguments are bound.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Closing the one-off statement frees its compiled program; an IOException from close is
      // ignored so it cannot hide the outcome of the update.
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  /**
   * Removes all message rows in one transaction, using the shared statement.
   */
  @Override
  public void clearData() {
    __db.assertNotSuspendingTransaction();
    // The statement takes no arguments, so it goes straight to execution after acquire.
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

  /**
   * Returns messages newest first. SQLite reads LIMIT a, b as offset a, count b, so page is the
   * number of rows skipped, not a page index: page 20 with pageSize 10 returns the 21st to 30th
   * newest rows. A negative pageSize removes the upper bound.
   */
  @Override
  public List<MessageV2> loadMessagesDirectly(final int page, final int pageSize) {
    // Unlike the group queries, this one applies no Type, Discard or GroupId filter, so every
    // stored row can appear.
    final String _sql = "SELECT * FROM message_v2 ORDER BY CreateTime DESC LIMIT ?, ?";
    // Takes a pooled query object sized for two arguments; the finally block must release it back
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, page);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageSize);
    // Checked after binding and before the query runs.
    __db.assertNotSuspendingTransaction();
    // false uses the cursor directly without copying it into memory, and null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, and getColumnIndexOrThrow
      // throws if a name is missing. A renamed column would fail here rather than read the wrong
      // data.
      final int _cursorIndexOfOId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfFromUserHurl = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserHurl");
      final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserId");
      final int _cursorIndexOfFromUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserName");
      final int _cursorIndexOfToUserHurl = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserHurl");
      final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserId");
      final int _cursorIndexOfToUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserName");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRead");
      final int _cursorIndexOfSeqId = CursorUtil.getColumnIndexOrThrow(_cursor, "SeqId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfResURLs = CursorUtil.getColumnIndexOrThrow(_cursor, "ResURLs");
      final int _cursorIndexOfResIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ResIds");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "Content");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfChangeList = CursorUtil.getColumnIndexOrThrow(_cursor, "ChangeList");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupId");
      final int _cursorIndexOfIsInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "IsInGroup");
      final int _cursorIndexOfDiscard = CursorUtil.getColumnIndexOrThrow(_cursor, "Discard");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupName");
      final int _cursorIndexOfGroupImage = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupImage");
      final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
      final int _cursorIndexOfBZGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "bz_group_type");
      // The row count only pre-sizes the list; the loop below adds one element per row.
      final List<MessageV2> _result = new ArrayList<MessageV2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageV2 _item;
        final String _tmpOId;
        // Each nullable text column is tested with isNull first, so SQL NULL becomes Java null
        // explicitly.
        if (_cursor.isNull(_cursorIndexOfOId)) {
          _tmpOId = null;
        } else {
          _tmpOId = _cursor.getString(_cursorIndexOfOId);
        }
        final long _tmpCreateTime;
        // Primitive columns are read without a null check; a NULL stored there would come back as
        // 0.
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final String _tmpFromUserHurl;
        if (_cursor.isNull(_cursorIndexOfFromUserHurl)) {
          _tmpFromUserHurl = null;
        } else {
          _tmpFromUserHurl = _cursor.getString(_cursorIndexOfFromUserHurl);
        }
        final String _tmpFromUserId;
        if (_cursor.isNull(_cursorIndexOfFromUserId)) {
          _tmpFromUserId = null;
        } else {
          _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
        }
        final String _tmpFromUserName;
        if (_cursor.isNull(_cursorIndexOfFromUserName)) {
          _tmpFromUserName = null;
        } else {
          _tmpFromUserName = _cursor.getString(_cursorIndexOfFromUserName);
        }
        final String _tmpToUserHurl;
        if (_cursor.isNull(_cursorIndexOfToUserHurl)) {
          _tmpToUserHurl = null;
        } else {
          _tmpToUserHurl = _cursor.getString(_cursorIndexOfToUserHurl);
        }
        final String _tmpToUserId;
        if (_cursor.isNull(_cursorIndexOfToUserId)) {
          _tmpToUserId = null;
        } else {
          _tmpToUserId = _cursor.getString(_cursorIndexOfToUserId);
        }
        final String _tmpToUserName;
        if (_cursor.isNull(_cursorIndexOfToUserName)) {
          _tmpToUserName = null;
        } else {
          _tmpToUserName = _cursor.getString(_cursorIndexOfToUserName);
        }
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        // Any nonzero stored value reads as true; the write path only ever stores 1 or 0.
        _tmpIsRead = _tmp != 0;
        final int _tmpSeqId;
        _tmpSeqId = _cursor.getInt(_cursorIndexOfSeqId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final Map<String, String> _tmpResURLs;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfResURLs)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfResURLs);
        }
        // The converter receives null when the column is NULL. What it returns then depends on
        // StringMapConvert.
        _tmpResURLs = __stringMapConvert.stringToList(_tmp_1);
        final List<String> _tmpResIds;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfResIds)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfResIds);
        }
        // ResIds text goes back through stringToList to a List<String>, the inverse of the
        // listToString used when writing.
        _tmpResIds = __stringListConvert.stringToList(_tmp_2);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final List<Integer> _tmpChangeList;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfChangeList)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfChangeList);
        }
        // ChangeList text goes back to a List<Integer> through the same converter the write paths
        // use.
        _tmpChangeList = __stringIntConvert.stringToList(_tmp_3);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final boolean _tmpIsInGroup;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsInGroup);
        _tmpIsInGroup = _tmp_4 != 0;
        final boolean _tmpDiscard;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDiscard);
        _tmpDiscard = _tmp_5 != 0;
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        final String _tmpGroupImage;
        if (_cursor.isNull(_cursorIndexOfGroupImage)) {
          _tmpGroupImage = null;
        } else {
          _tmpGroupImage = _cursor.getString(_cursorIndexOfGroupImage);
        }
        final MsgContent _tmpMsgContent;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfMsgContent)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfMsgContent);
        }
        // msg_content JSON is parsed back to MsgContent, or passed as null when the column is
        // NULL.
        _tmpMsgContent = __msgContentConverter.json2Msg(_tmp_6);
        final int _tmpBZGroupType;
        _tmpBZGroupType = _cursor.getInt(_cursorIndexOfBZGroupType);
        // The constructor arguments follow the table's column order, so they must be kept in step
        // with MessageV2's constructor signature.
        _item = new MessageV2(_tmpOId,_tmpCreateTime,_tmpFromUserHurl,_tmpFromUserId,_tmpFromUserName,_tmpToUserHurl,_tmpToUserId,_tmpToUserName,_tmpIsRead,_tmpSeqId,_tmpType,_tmpResURLs,_tmpResIds,_tmpContent,_tmpVersion,_tmpChangeList,_tmpGroupId,_tmpIsInGroup,_tmpDiscard,_tmpGroupName,_tmpGroupImage,_tmpMsgContent,_tmpBZGroupType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, on normal return and on
      // exception alike.
      _cursor.close();
      // release returns the query object to Room's pool; it must come after close, because the
      // cursor was built from it.
      _statement.release();
    }
  }

  /**
   * Runs the superclass's own body inside one transaction, so all the calls it makes with these
   * arguments happen together.
   */
  @Override
  public List<MessageV2> loadMessagesFilterGroup(final int page, final int pageSize,
      final Map<String, Long> filter) {
    // A read that throws here leaves the transaction unmarked, and endTransaction rolls it back.
    __db.beginTransaction();
    try {
      List<MessageV2> _result = super.loadMessagesFilterGroup(page, pageSize, filter);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one row per group. The row is the group's latest message, and a group qualifies only
   * if its id is not in filterIds, the message is not Type 102, Discard is not 1, and
   * bz_group_type is not 8. Groups are ordered newest first.
   */
  @Override
  public List<MessageV2> loadMessagesFilterOtherGroup(final List<String> filterIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // With MAX in the select list, SQLite fills the other columns of each group from the row that
    // has the largest CreateTime. A group with messages at 100 and 200 therefore returns the 200
    // message.
    _stringBuilder.append("SELECT *, MAX(CreateTime) FROM message_v2 WHERE GroupId NOT IN (");
    final int _inputSize = filterIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // GROUP BY collapses the rows of each GroupId into one. The ORDER BY then sorts those
    // per-group rows by their latest CreateTime.
    _stringBuilder.append(") AND Type != 102 AND Discard != 1  AND bz_group_type !=8 GROUP BY GroupId ORDER BY CreateTime DESC");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size; the + 0 shows there are no fixed parameters besides
    // the list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    // Slots start at 1 and follow list order. A null element binds NULL, and NOT IN against a list
    // that holds NULL is never true, so such a list returns no rows.
    int _argIndex = 1;
    for (String _item : filterIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // The query runs outside any transaction; only the read methods that delegate to the
    // superclass use one.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The cursor also carries the extra MAX(CreateTime) column. It is never looked up, so it
      // does not reach MessageV2.
      final int _cursorIndexOfOId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfFromUserHurl = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserHurl");
      final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserId");
      final int _cursorIndexOfFromUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserName");
      final int _cursorIndexOfToUserHurl = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserHurl");
      final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserId");
      final int _cursorIndexOfToUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserName");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRead");
      final int _cursorIndexOfSeqId = CursorUtil.getColumnIndexOrThrow(_cursor, "SeqId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfResURLs = CursorUtil.getColumnIndexOrThrow(_cursor, "ResURLs");
      final int _cursorIndexOfResIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ResIds");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "Content");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfChangeList = CursorUtil.getColumnIndexOrThrow(_cursor, "ChangeList");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupId");
      final int _cursorIndexOfIsInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "IsInGroup");
      final int _cursorIndexOfDiscard = CursorUtil.getColumnIndexOrThrow(_cursor, "Discard");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupName");
      final int _cursorIndexOfGroupImage = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupImage");
      final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
      final int _cursorIndexOfBZGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "bz_group_type");
      // The list gets one entry per group, not one per message.
      final List<MessageV2> _result = new ArrayList<MessageV2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageV2 _item_1;
        final String _tmpOId;
        if (_cursor.isNull(_cursorIndexOfOId)) {
          _tmpOId = null;
        } else {
          _tmpOId = _cursor.getString(_cursorIndexOfOId);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final String _tmpFromUserHurl;
        if (_cursor.isNull(_cursorIndexOfFromUserHurl)) {
          _tmpFromUserHurl = null;
        } else {
          _tmpFromUserHurl = _cursor.getString(_cursorIndexOfFromUserHurl);
        }
        final String _tmpFromUserId;
        if (_cursor.isNull(_cursorIndexOfFromUserId)) {
          _tmpFromUserId = null;
        } else {
          _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
        }
        final String _tmpFromUserName;
        if (_cursor.isNull(_cursorIndexOfFromUserName)) {
          _tmpFromUserName = null;
        } else {
          _tmpFromUserName = _cursor.getString(_cursorIndexOfFromUserName);
        }
        final String _tmpToUserHurl;
        if (_cursor.isNull(_cursorIndexOfToUserHurl)) {
          _tmpToUserHurl = null;
        } else {
          _tmpToUserHurl = _cursor.getString(_cursorIndexOfToUserHurl);
        }
        final String _tmpToUserId;
        if (_cursor.isNull(_cursorIndexOfToUserId)) {
          _tmpToUserId = null;
        } else {
          _tmpToUserId = _cursor.getString(_cursorIndexOfToUserId);
        }
        final String _tmpToUserName;
        if (_cursor.isNull(_cursorIndexOfToUserName)) {
          _tmpToUserName = null;
        } else {
          _tmpToUserName = _cursor.getString(_cursorIndexOfToUserName);
        }
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        final int _tmpSeqId;
        _tmpSeqId = _cursor.getInt(_cursorIndexOfSeqId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final Map<String, String> _tmpResURLs;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfResURLs)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfResURLs);
        }
        _tmpResURLs = __stringMapConvert.stringToList(_tmp_1);
        final List<String> _tmpResIds;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfResIds)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfResIds);
        }
        _tmpResIds = __stringListConvert.stringToList(_tmp_2);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final List<Integer> _tmpChangeList;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfChangeList)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfChangeList);
        }
        _tmpChangeList = __stringIntConvert.stringToList(_tmp_3);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final boolean _tmpIsInGroup;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsInGroup);
        _tmpIsInGroup = _tmp_4 != 0;
        final boolean _tmpDiscard;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDiscard);
        _tmpDiscard = _tmp_5 != 0;
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        final String _tmpGroupImage;
        if (_cursor.isNull(_cursorIndexOfGroupImage)) {
          _tmpGroupImage = null;
        } else {
          _tmpGroupImage = _cursor.getString(_cursorIndexOfGroupImage);
        }
        final MsgContent _tmpMsgContent;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfMsgContent)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfMsgContent);
        }
        _tmpMsgContent = __msgContentConverter.json2Msg(_tmp_6);
        final int _tmpBZGroupType;
        _tmpBZGroupType = _cursor.getInt(_cursorIndexOfBZGroupType);
        // Each group's row becomes a full MessageV2 taken from its newest qualifying message.
        _item_1 = new MessageV2(_tmpOId,_tmpCreateTime,_tmpFromUserHurl,_tmpFromUserId,_tmpFromUserName,_tmpToUserHurl,_tmpToUserId,_tmpToUserName,_tmpIsRead,_tmpSeqId,_tmpType,_tmpResURLs,_tmpResIds,_tmpContent,_tmpVersion,_tmpChangeList,_tmpGroupId,_tmpIsInGroup,_tmpDiscard,_tmpGroupName,_tmpGroupImage,_tmpMsgContent,_tmpBZGroupType);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts all stored messages, with no filter.
   */
  @Override
  public int getMessageCount() {
    final String _sql = "SELECT COUNT(*) FROM message_v2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row, so the else branch returning 0 only covers an
      // unexpected empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Fallback when the cursor has no first row.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts a group's messages, excluding Type 102 and rows with Discard 1. A null groupId binds
   * NULL, GroupId = NULL is never true, and the count is 0.
   */
  @Override
  public int getMessageCountByGroup(final String groupId) {
    // The result includes rows of both bz_group_type kinds; only Type and Discard are filtered.
    final String _sql = "SELECT COUNT(*) FROM message_v2 where GroupId=? And Type != 102 AND Discard != 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the single message with the largest CreateTime across all groups, or null when the
   * table is empty.
   */
  @Override
  public MessageV2 getNewestMessage() {
    // LIMIT 1 keeps only the first row after sorting. When several rows share the top CreateTime,
    // SQL does not fix which one comes first.
    final String _sql = "SELECT * FROM message_v2 ORDER BY CreateTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfFromUserHurl = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserHurl");
      final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserId");
      final int _cursorIndexOfFromUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserName");
      final int _cursorIndexOfToUserHurl = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserHurl");
      final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserId");
      final int _cursorIndexOfToUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserName");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRead");
      final int _cursorIndexOfSeqId = CursorUtil.getColumnIndexOrThrow(_cursor, "SeqId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfResURLs = CursorUtil.getColumnIndexOrThrow(_cursor, "ResURLs");
      final int _cursorIndexOfResIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ResIds");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "Content");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfChangeList = CursorUtil.getColumnIndexOrThrow(_cursor, "ChangeList");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupId");
      final int _cursorIndexOfIsInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "IsInGroup");
      final int _cursorIndexOfDiscard = CursorUtil.getColumnIndexOrThrow(_cursor, "Discard");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupName");
      final int _cursorIndexOfGroupImage = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupImage");
      final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
      final int _cursorIndexOfBZGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "bz_group_type");
      final MessageV2 _result;
      // moveToFirst returns false on an empty result, which leads to the null branch.
      if(_cursor.moveToFirst()) {
        final String _tmpOId;
        if (_cursor.isNull(_cursorIndexOfOId)) {
          _tmpOId = null;
        } else {
          _tmpOId = _cursor.getString(_cursorIndexOfOId);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final String _tmpFromUserHurl;
        if (_cursor.isNull(_cursorIndexOfFromUserHurl)) {
          _tmpFromUserHurl = null;
        } else {
          _tmpFromUserHurl = _cursor.getString(_cursorIndexOfFromUserHurl);
        }
        final String _tmpFromUserId;
        if (_cursor.isNull(_cursorIndexOfFromUserId)) {
          _tmpFromUserId = null;
        } else {
          _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
        }
        final String _tmpFromUserName;
        if (_cursor.isNull(_cursorIndexOfFromUserName)) {
          _tmpFromUserName = null;
        } else {
          _tmpFromUserName = _cursor.getString(_cursorIndexOfFromUserName);
        }
        final String _tmpToUserHurl;
        if (_cursor.isNull(_cursorIndexOfToUserHurl)) {
          _tmpToUserHurl = null;
        } else {
          _tmpToUserHurl = _cursor.getString(_cursorIndexOfToUserHurl);
        }
        final String _tmpToUserId;
        if (_cursor.isNull(_cursorIndexOfToUserId)) {
          _tmpToUserId = null;
        } else {
          _tmpToUserId = _cursor.getString(_cursorIndexOfToUserId);
        }
        final String _tmpToUserName;
        if (_cursor.isNull(_cursorIndexOfToUserName)) {
          _tmpToUserName = null;
        } else {
          _tmpToUserName = _cursor.getString(_cursorIndexOfToUserName);
        }
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        final int _tmpSeqId;
        _tmpSeqId = _cursor.getInt(_cursorIndexOfSeqId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final Map<String, String> _tmpResURLs;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfResURLs)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfResURLs);
        }
        _tmpResURLs = __stringMapConvert.stringToList(_tmp_1);
        final List<String> _tmpResIds;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfResIds)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfResIds);
        }
        _tmpResIds = __stringListConvert.stringToList(_tmp_2);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final List<Integer> _tmpChangeList;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfChangeList)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfChangeList);
        }
        _tmpChangeList = __stringIntConvert.stringToList(_tmp_3);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final boolean _tmpIsInGroup;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsInGroup);
        _tmpIsInGroup = _tmp_4 != 0;
        final boolean _tmpDiscard;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDiscard);
        _tmpDiscard = _tmp_5 != 0;
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        final String _tmpGroupImage;
        if (_cursor.isNull(_cursorIndexOfGroupImage)) {
          _tmpGroupImage = null;
        } else {
          _tmpGroupImage = _cursor.getString(_cursorIndexOfGroupImage);
        }
        final MsgContent _tmpMsgContent;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfMsgContent)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfMsgContent);
        }
        _tmpMsgContent = __msgContentConverter.json2Msg(_tmp_6);
        final int _tmpBZGroupType;
        _tmpBZGroupType = _cursor.getInt(_cursorIndexOfBZGroupType);
        _result = new MessageV2(_tmpOId,_tmpCreateTime,_tmpFromUserHurl,_tmpFromUserId,_tmpFromUserName,_tmpToUserHurl,_tmpToUserId,_tmpToUserName,_tmpIsRead,_tmpSeqId,_tmpType,_tmpResURLs,_tmpResIds,_tmpContent,_tmpVersion,_tmpChangeList,_tmpGroupId,_tmpIsInGroup,_tmpDiscard,_tmpGroupName,_tmpGroupImage,_tmpMsgContent,_tmpBZGroupType);
      } else {
        // The caller must handle null here, since no exception is thrown for an empty table.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every non-102 message of one group, oldest first, with no row limit. The newest
   * message is the last element, not the first.
   */
  @Override
  public List<MessageV2> loadNewestMessageForGroup(final String groupId) {
    // Ascending CreateTime order. Discard is not filtered here, unlike the counting and grouping
    // queries.
    final String _sql = "SELECT * FROM message_v2 WHERE Type != 102 AND GroupId = ? ORDER BY CreateTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfFromUserHurl = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserHurl");
      final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserId");
      final int _cursorIndexOfFromUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserName");
      final int _cursorIndexOfToUserHurl = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserHurl");
      final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserId");
      final int _cursorIndexOfToUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserName");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRead");
      final int _cursorIndexOfSeqId = CursorUtil.getColumnIndexOrThrow(_cursor, "SeqId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfResURLs = CursorUtil.getColumnIndexOrThrow(_cursor, "ResURLs");
      final int _cursorIndexOfResIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ResIds");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "Content");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfChangeList = CursorUtil.getColumnIndexOrThrow(_cursor, "ChangeList");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupId");
      final int _cursorIndexOfIsInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "IsInGroup");
      final int _cursorIndexOfDiscard = CursorUtil.getColumnIndexOrThrow(_cursor, "Discard");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupName");
      final int _cursorIndexOfGroupImage = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupImage");
      final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
      final int _cursorIndexOfBZGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "bz_group_type");
      // The list can be as long as the whole group, since nothing limits the row count.
      final List<MessageV2> _result = new ArrayList<MessageV2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageV2 _item;
        final String _tmpOId;
        if (_cursor.isNull(_cursorIndexOfOId)) {
          _tmpOId = null;
        } else {
          _tmpOId = _cursor.getString(_cursorIndexOfOId);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final String _tmpFromUserHurl;
        if (_cursor.isNull(_cursorIndexOfFromUserHurl)) {
          _tmpFromUserHurl = null;
        } else {
          _tmpFromUserHurl = _cursor.getString(_cursorIndexOfFromUserHurl);
        }
        final String _tmpFromUserId;
        if (_cursor.isNull(_cursorIndexOfFromUserId)) {
          _tmpFromUserId = null;
        } else {
          _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
        }
        final String _tmpFromUserName;
        if (_cursor.isNull(_cursorIndexOfFromUserName)) {
          _tmpFromUserName = null;
        } else {
          _tmpFromUserName = _cursor.getString(_cursorIndexOfFromUserName);
        }
        final String _tmpToUserHurl;
        if (_cursor.isNull(_cursorIndexOfToUserHurl)) {
          _tmpToUserHurl = null;
        } else {
          _tmpToUserHurl = _cursor.getString(_cursorIndexOfToUserHurl);
        }
        final String _tmpToUserId;
        if (_cursor.isNull(_cursorIndexOfToUserId)) {
          _tmpToUserId = null;
        } else {
          _tmpToUserId = _cursor.getString(_cursorIndexOfToUserId);
        }
        final String _tmpToUserName;
        if (_cursor.isNull(_cursorIndexOfToUserName)) {
          _tmpToUserName = null;
        } else {
          _tmpToUserName = _cursor.getString(_cursorIndexOfToUserName);
        }
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        final int _tmpSeqId;
        _tmpSeqId = _cursor.getInt(_cursorIndexOfSeqId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final Map<String, String> _tmpResURLs;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfResURLs)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfResURLs);
        }
        _tmpResURLs = __stringMapConvert.stringToList(_tmp_1);
        final List<String> _tmpResIds;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfResIds)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfResIds);
        }
        _tmpResIds = __stringListConvert.stringToList(_tmp_2);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final List<Integer> _tmpChangeList;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfChangeList)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfChangeList);
        }
        _tmpChangeList = __stringIntConvert.stringToList(_tmp_3);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final boolean _tmpIsInGroup;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsInGroup);
        _tmpIsInGroup = _tmp_4 != 0;
        final boolean _tmpDiscard;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDiscard);
        _tmpDiscard = _tmp_5 != 0;
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        final String _tmpGroupImage;
        if (_cursor.isNull(_cursorIndexOfGroupImage)) {
          _tmpGroupImage = null;
        } else {
          _tmpGroupImage = _cursor.getString(_cursorIndexOfGroupImage);
        }
        final MsgContent _tmpMsgContent;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfMsgContent)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfMsgContent);
        }
        _tmpMsgContent = __msgContentConverter.json2Msg(_tmp_6);
        final int _tmpBZGroupType;
        _tmpBZGroupType = _cursor.getInt(_cursorIndexOfBZGroupType);
        _item = new MessageV2(_tmpOId,_tmpCreateTime,_tmpFromUserHurl,_tmpFromUserId,_tmpFromUserName,_tmpToUserHurl,_tmpToUserId,_tmpToUserName,_tmpIsRead,_tmpSeqId,_tmpType,_tmpResURLs,_tmpResIds,_tmpContent,_tmpVersion,_tmpChangeList,_tmpGroupId,_tmpIsInGroup,_tmpDiscard,_tmpGroupName,_tmpGroupImage,_tmpMsgContent,_tmpBZGroupType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the GroupId of each message whose IsInGroup is 0. The query has no DISTINCT, so a
   * group with five such messages appears five times.
   */
  @Override
  public List<String> getNoInGroupMessage() {
    // GroupId != '' drops empty ids, and it also drops NULL ids, because a comparison with NULL is
    // never true.
    final String _sql = "SELECT GroupId FROM message_v2 WHERE IsInGroup == 0 AND GroupId != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The single selected column is read by position 0, with no name lookup.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // The null branch stays even though the WHERE clause already excludes NULL ids.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counterpart of loadMessagesFilterOtherGroup that keeps only rows where bz_group_type is 8. It
   * returns each remaining group's newest qualifying message, groups newest first, excluding ids
   * in filterIds.
   */
  @Override
  public List<MessageV2> loadNewestSuperGroupMessage(final List<String> filterIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // MAX(CreateTime) makes SQLite take the other columns from each group's newest row, as in the
    // other grouped queries.
    _stringBuilder.append("SELECT *, MAX(CreateTime) FROM message_v2 WHERE GroupId NOT IN (");
    final int _inputSize = filterIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The only difference from the other-group query is bz_group_type ==8 instead of !=8. For
    // non-NULL values the two results cover disjoint sets of groups.
    _stringBuilder.append(") AND Type != 102 AND Discard != 1 AND bz_group_type ==8 GROUP BY GroupId ORDER BY CreateTime DESC");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (String _item : filterIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfFromUserHurl = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserHurl");
      final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserId");
      final int _cursorIndexOfFromUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserName");
      final int _cursorIndexOfToUserHurl = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserHurl");
      final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserId");
      final int _cursorIndexOfToUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserName");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRead");
      final int _cursorIndexOfSeqId = CursorUtil.getColumnIndexOrThrow(_cursor, "SeqId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfResURLs = CursorUtil.getColumnIndexOrThrow(_cursor, "ResURLs");
      final int _cursorIndexOfResIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ResIds");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "Content");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfChangeList = CursorUtil.getColumnIndexOrThrow(_cursor, "ChangeList");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupId");
      final int _cursorIndexOfIsInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "IsInGroup");
      final int _cursorIndexOfDiscard = CursorUtil.getColumnIndexOrThrow(_cursor, "Discard");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupName");
      final int _cursorIndexOfGroupImage = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupImage");
      final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
      final int _cursorIndexOfBZGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "bz_group_type");
      final List<MessageV2> _result = new ArrayList<MessageV2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageV2 _item_1;
        final String _tmpOId;
        if (_cursor.isNull(_cursorIndexOfOId)) {
          _tmpOId = null;
        } else {
          _tmpOId = _cursor.getString(_cursorIndexOfOId);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final String _tmpFromUserHurl;
        if (_cursor.isNull(_cursorIndexOfFromUserHurl)) {
          _tmpFromUserHurl = null;
        } else {
          _tmpFromUserHurl = _cursor.getString(_cursorIndexOfFromUserHurl);
        }
        final String _tmpFromUserId;
        if (_cursor.isNull(_cursorIndexOfFromUserId)) {
          _tmpFromUserId = null;
        } else {
          _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
        }
        final String _tmpFromUserName;
        if (_cursor.isNull(_cursorIndexOfFromUserName)) {
          _tmpFromUserName = null;
        } else {
          _tmpFromUserName = _cursor.getString(_cursorIndexOfFromUserName);
        }
        final String _tmpToUserHurl;
        if (_cursor.isNull(_cursorIndexOfToUserHurl)) {
          _tmpToUserHurl = null;
        } else {
          _tmpToUserHurl = _cursor.getString(_cursorIndexOfToUserHurl);
        }
        final String _tmpToUserId;
        if (_cursor.isNull(_cursorIndexOfToUserId)) {
          _tmpToUserId = null;
        } else {
          _tmpToUserId = _cursor.getString(_cursorIndexOfToUserId);
        }
        final String _tmpToUserName;
        if (_cursor.isNull(_cursorIndexOfToUserName)) {
          _tmpToUserName = null;
        } else {
          _tmpToUserName = _cursor.getString(_cursorIndexOfToUserName);
        }
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        final int _tmpSeqId;
        _tmpSeqId = _cursor.getInt(_cursorIndexOfSeqId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final Map<String, String> _tmpResURLs;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfResURLs)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfResURLs);
        }
        _tmpResURLs = __stringMapConvert.stringToList(_tmp_1);
        final List<String> _tmpResIds;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfResIds)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfResIds);
        }
        _tmpResIds = __stringListConvert.stringToList(_tmp_2);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final List<Integer> _tmpChangeList;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfChangeList)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfChangeList);
        }
        _tmpChangeList = __stringIntConvert.stringToList(_tmp_3);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final boolean _tmpIsInGroup;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsInGroup);
        _tmpIsInGroup = _tmp_4 != 0;
        final boolean _tmpDiscard;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDiscard);
        _tmpDiscard = _tmp_5 != 0;
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        final String _tmpGroupImage;
        if (_cursor.isNull(_cursorIndexOfGroupImage)) {
          _tmpGroupImage = null;
        } else {
          _tmpGroupImage = _cursor.getString(_cursorIndexOfGroupImage);
        }
        final MsgContent _tmpMsgContent;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfMsgContent)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfMsgContent);
        }
        _tmpMsgContent = __msgContentConverter.json2Msg(_tmp_6);
        final int _tmpBZGroupType;
        _tmpBZGroupType = _cursor.getInt(_cursorIndexOfBZGroupType);
        _item_1 = new MessageV2(_tmpOId,_tmpCreateTime,_tmpFromUserHurl,_tmpFromUserId,_tmpFromUserName,_tmpToUserHurl,_tmpToUserId,_tmpToUserName,_tmpIsRead,_tmpSeqId,_tmpType,_tmpResURLs,_tmpResIds,_tmpContent,_tmpVersion,_tmpChangeList,_tmpGroupId,_tmpIsInGroup,_tmpDiscard,_tmpGroupName,_tmpGroupImage,_tmpMsgContent,_tmpBZGroupType);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists each GroupId that has at least one message with bz_group_type 8, Type other than 102 and
   * Discard not 1. Each id appears once, in no guaranteed order.
   */
  @Override
  public List<String> loadAllSuperGroupIds() {
    // DISTINCT removes repeats; if several qualifying rows have a NULL GroupId, they collapse into
    // a single null entry.
    final String _sql = "SELECT DISTINCT(GroupId) FROM message_v2 WHERE Type != 102 AND Discard != 1 AND bz_group_type ==8";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one window of a group's messages, newest first, excluding Type 102. offset rows are
   * skipped and at most limit rows are returned: offset 0 with limit 20 gives the 20 newest, and
   * offset 20 the next 20.
   */
  @Override
  public List<MessageV2> loadMessagesForGroup(final String groupId, final int offset,
      final int limit) {
    // Three slots: group id, then offset, then count, in SQLite's LIMIT offset, count form.
    // Discard is not filtered.
    final String _sql = "SELECT * FROM message_v2 WHERE Type != 102 AND GroupId = ? ORDER BY CreateTime DESC LIMIT ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    // Slot 2 is the number of rows to skip.
    _statement.bindLong(_argIndex, offset);
    _argIndex = 3;
    // Slot 3 is the maximum row count; a negative value removes the bound.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfFromUserHurl = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserHurl");
      final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserId");
      final int _cursorIndexOfFromUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserName");
      final int _cursorIndexOfToUserHurl = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserHurl");
      final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserId");
      final int _cursorIndexOfToUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserName");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRead");
      final int _cursorIndexOfSeqId = CursorUtil.getColumnIndexOrThrow(_cursor, "SeqId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfResURLs = CursorUtil.getColumnIndexOrThrow(_cursor, "ResURLs");
      final int _cursorIndexOfResIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ResIds");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "Content");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfChangeList = CursorUtil.getColumnIndexOrThrow(_cursor, "ChangeList");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupId");
      final int _cursorIndexOfIsInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "IsInGroup");
      final int _cursorIndexOfDiscard = CursorUtil.getColumnIndexOrThrow(_cursor, "Discard");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupName");
      final int _cursorIndexOfGroupImage = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupImage");
      final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
      final int _cursorIndexOfBZGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "bz_group_type");
      final List<MessageV2> _result = new ArrayList<MessageV2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageV2 _item;
        final String _tmpOId;
        if (_cursor.isNull(_cursorIndexOfOId)) {
          _tmpOId = null;
        } else {
          _tmpOId = _cursor.getString(_cursorIndexOfOId);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final String _tmpFromUserHurl;
        if (_cursor.isNull(_cursorIndexOfFromUserHurl)) {
          _tmpFromUserHurl = null;
        } else {
          _tmpFromUserHurl = _cursor.getString(_cursorIndexOfFromUserHurl);
        }
        final String _tmpFromUserId;
        if (_cursor.isNull(_cursorIndexOfFromUserId)) {
          _tmpFromUserId = null;
        } else {
          _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
        }
        final String _tmpFromUserName;
        if (_cursor.isNull(_cursorIndexOfFromUserName)) {
          _tmpFromUserName = null;
        } else {
          _tmpFromUserName = _cursor.getString(_cursorIndexOfFromUserName);
        }
        final String _tmpToUserHurl;
        if (_cursor.isNull(_cursorIndexOfToUserHurl)) {
          _tmpToUserHurl = null;
        } else {
          _tmpToUserHurl = _cursor.getString(_cursorIndexOfToUserHurl);
        }
        final String _tmpToUserId;
        if (_cursor.isNull(_cursorIndexOfToUserId)) {
          _tmpToUserId = null;
        } else {
          _tmpToUserId = _cursor.getString(_cursorIndexOfToUserId);
        }
        final String _tmpToUserName;
        if (_cursor.isNull(_cursorIndexOfToUserName)) {
          _tmpToUserName = null;
        } else {
          _tmpToUserName = _cursor.getString(_cursorIndexOfToUserName);
        }
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        final int _tmpSeqId;
        _tmpSeqId = _cursor.getInt(_cursorIndexOfSeqId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final Map<String, String> _tmpResURLs;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfResURLs)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfResURLs);
        }
        _tmpResURLs = __stringMapConvert.stringToList(_tmp_1);
        final List<String> _tmpResIds;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfResIds)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfResIds);
        }
        _tmpResIds = __stringListConvert.stringToList(_tmp_2);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final List<Integer> _tmpChangeList;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfChangeList)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfChangeList);
        }
        _tmpChangeList = __stringIntConvert.stringToList(_tmp_3);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final boolean _tmpIsInGroup;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsInGroup);
        _tmpIsInGroup = _tmp_4 != 0;
        final boolean _tmpDiscard;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDiscard);
        _tmpDiscard = _tmp_5 != 0;
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        final String _tmpGroupImage;
        if (_cursor.isNull(_cursorIndexOfGroupImage)) {
          _tmpGroupImage = null;
        } else {
          _tmpGroupImage = _cursor.getString(_cursorIndexOfGroupImage);
        }
        final MsgContent _tmpMsgContent;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfMsgContent)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfMsgContent);
        }
        _tmpMsgContent = __msgContentConverter.json2Msg(_tmp_6);
        final int _tmpBZGroupType;
        _tmpBZGroupType = _cursor.getInt(_cursorIndexOfBZGroupType);
        _item = new MessageV2(_tmpOId,_tmpCreateTime,_tmpFromUserHurl,_tmpFromUserId,_tmpFromUserName,_tmpToUserHurl,_tmpToUserId,_tmpToUserName,_tmpIsRead,_tmpSeqId,_tmpType,_tmpResURLs,_tmpResIds,_tmpContent,_tmpVersion,_tmpChangeList,_tmpGroupId,_tmpIsInGroup,_tmpDiscard,_tmpGroupName,_tmpGroupImage,_tmpMsgContent,_tmpBZGroupType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the newest qualifying message of each listed group, newest group first. A group is
   * left out if its GroupName is empty or NULL, or if all its messages are Type 102 or have
   * Discard 1.
   */
  @Override
  public List<MessageV2> loadMessagesForTopGroup(final List<String> groupIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT *, MAX(CreateTime) FROM message_v2 WHERE GroupId IN (");
    final int _inputSize = groupIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // GroupName != '' excludes NULL names as well as empty ones. The name compared is the row's
    // own GroupName column, which updateGroupInfo rewrites per group.
    _stringBuilder.append(") AND Type != 102 AND Discard != 1 AND GroupName != '' GROUP BY GroupId ORDER BY CreateTime DESC");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (String _item : groupIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfFromUserHurl = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserHurl");
      final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserId");
      final int _cursorIndexOfFromUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserName");
      final int _cursorIndexOfToUserHurl = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserHurl");
      final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserId");
      final int _cursorIndexOfToUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserName");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRead");
      final int _cursorIndexOfSeqId = CursorUtil.getColumnIndexOrThrow(_cursor, "SeqId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfResURLs = CursorUtil.getColumnIndexOrThrow(_cursor, "ResURLs");
      final int _cursorIndexOfResIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ResIds");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "Content");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfChangeList = CursorUtil.getColumnIndexOrThrow(_cursor, "ChangeList");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupId");
      final int _cursorIndexOfIsInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "IsInGroup");
      final int _cursorIndexOfDiscard = CursorUtil.getColumnIndexOrThrow(_cursor, "Discard");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupName");
      final int _cursorIndexOfGroupImage = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupImage");
      final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
      final int _cursorIndexOfBZGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "bz_group_type");
      final List<MessageV2> _result = new ArrayList<MessageV2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageV2 _item_1;
        final String _tmpOId;
        if (_cursor.isNull(_cursorIndexOfOId)) {
          _tmpOId = null;
        } else {
          _tmpOId = _cursor.getString(_cursorIndexOfOId);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final String _tmpFromUserHurl;
        if (_cursor.isNull(_cursorIndexOfFromUserHurl)) {
          _tmpFromUserHurl = null;
        } else {
          _tmpFromUserHurl = _cursor.getString(_cursorIndexOfFromUserHurl);
        }
        final String _tmpFromUserId;
        if (_cursor.isNull(_cursorIndexOfFromUserId)) {
          _tmpFromUserId = null;
        } else {
          _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
        }
        final String _tmpFromUserName;
        if (_cursor.isNull(_cursorIndexOfFromUserName)) {
          _tmpFromUserName = null;
        } else {
          _tmpFromUserName = _cursor.getString(_cursorIndexOfFromUserName);
        }
        final String _tmpToUserHurl;
        if (_cursor.isNull(_cursorIndexOfToUserHurl)) {
          _tmpToUserHurl = null;
        } else {
          _tmpToUserHurl = _cursor.getString(_cursorIndexOfToUserHurl);
        }
        final String _tmpToUserId;
        if (_cursor.isNull(_cursorIndexOfToUserId)) {
          _tmpToUserId = null;
        } else {
          _tmpToUserId = _cursor.getString(_cursorIndexOfToUserId);
        }
        final String _tmpToUserName;
        if (_cursor.isNull(_cursorIndexOfToUserName)) {
          _tmpToUserName = null;
        } else {
          _tmpToUserName = _cursor.getString(_cursorIndexOfToUserName);
        }
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        final int _tmpSeqId;
        _tmpSeqId = _cursor.getInt(_cursorIndexOfSeqId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final Map<String, String> _tmpResURLs;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfResURLs)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfResURLs);
        }
        _tmpResURLs = __stringMapConvert.stringToList(_tmp_1);
        final List<String> _tmpResIds;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfResIds)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfResIds);
        }
        _tmpResIds = __stringListConvert.stringToList(_tmp_2);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final List<Integer> _tmpChangeList;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfChangeList)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfChangeList);
        }
        _tmpChangeList = __stringIntConvert.stringToList(_tmp_3);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final boolean _tmpIsInGroup;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsInGroup);
        _tmpIsInGroup = _tmp_4 != 0;
        final boolean _tmpDiscard;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDiscard);
        _tmpDiscard = _tmp_5 != 0;
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        final String _tmpGroupImage;
        if (_cursor.isNull(_cursorIndexOfGroupImage)) {
          _tmpGroupImage = null;
        } else {
          _tmpGroupImage = _cursor.getString(_cursorIndexOfGroupImage);
        }
        final MsgContent _tmpMsgContent;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfMsgContent)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfMsgContent);
        }
        _tmpMsgContent = __msgContentConverter.json2Msg(_tmp_6);
        final int _tmpBZGroupType;
        _tmpBZGroupType = _cursor.getInt(_cursorIndexOfBZGroupType);
        _item_1 = new MessageV2(_tmpOId,_tmpCreateTime,_tmpFromUserHurl,_tmpFromUserId,_tmpFromUserName,_tmpToUserHurl,_tmpToUserId,_tmpToUserName,_tmpIsRead,_tmpSeqId,_tmpType,_tmpResURLs,_tmpResIds,_tmpContent,_tmpVersion,_tmpChangeList,_tmpGroupId,_tmpIsInGroup,_tmpDiscard,_tmpGroupName,_tmpGroupImage,_tmpMsgContent,_tmpBZGroupType);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the id column of the `group` table, not message_v2, for rows whose IsShortcut is 1. The
   * result is a plain list of those ids.
   */
  @Override
  public List<String> loadGroupDetailForTop() {
    // The table name is in backticks because GROUP is an SQL keyword and would not parse as a bare
    // name.
    final String _sql = "SELECT id FROM `group` WHERE IsShortcut = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the superclass's own body inside one transaction, so the calls it makes for this page
   * commit together; its result is returned only after success is marked.
   */
  @Override
  public List<MessageV2> loadNoStickySuperGroups(final int page, final int pageSize) {
    __db.beginTransaction();
    try {
      List<MessageV2> _result = super.loadNoStickySuperGroups(page, pageSize);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the newest message of each listed group, newest group first, skipping Type 102 and
   * rows with Discard 1. Unlike the other grouped queries, it places no condition on bz_group_type
   * or GroupName.
   */
  @Override
  public List<MessageV2> loadNoStickySuperGroupMessages(final List<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT *, MAX(CreateTime) FROM message_v2 WHERE GroupId IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // An empty ids list yields IN (), which matches nothing, so the result is an empty list.
    _stringBuilder.append(") AND Type != 102 AND Discard != 1 GROUP BY GroupId ORDER BY CreateTime DESC");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfFromUserHurl = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserHurl");
      final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserId");
      final int _cursorIndexOfFromUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserName");
      final int _cursorIndexOfToUserHurl = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserHurl");
      final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserId");
      final int _cursorIndexOfToUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserName");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRead");
      final int _cursorIndexOfSeqId = CursorUtil.getColumnIndexOrThrow(_cursor, "SeqId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfResURLs = CursorUtil.getColumnIndexOrThrow(_cursor, "ResURLs");
      final int _cursorIndexOfResIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ResIds");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "Content");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfChangeList = CursorUtil.getColumnIndexOrThrow(_cursor, "ChangeList");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupId");
      final int _cursorIndexOfIsInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "IsInGroup");
      final int _cursorIndexOfDiscard = CursorUtil.getColumnIndexOrThrow(_cursor, "Discard");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupName");
      final int _cursorIndexOfGroupImage = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupImage");
      final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
      final int _cursorIndexOfBZGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "bz_group_type");
      final List<MessageV2> _result = new ArrayList<MessageV2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageV2 _item_1;
        final String _tmpOId;
        if (_cursor.isNull(_cursorIndexOfOId)) {
          _tmpOId = null;
        } else {
          _tmpOId = _cursor.getString(_cursorIndexOfOId);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final String _tmpFromUserHurl;
        if (_cursor.isNull(_cursorIndexOfFromUserHurl)) {
          _tmpFromUserHurl = null;
        } else {
          _tmpFromUserHurl = _cursor.getString(_cursorIndexOfFromUserHurl);
        }
        final String _tmpFromUserId;
        if (_cursor.isNull(_cursorIndexOfFromUserId)) {
          _tmpFromUserId = null;
        } else {
          _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
        }
        final String _tmpFromUserName;
        if (_cursor.isNull(_cursorIndexOfFromUserName)) {
          _tmpFromUserName = null;
        } else {
          _tmpFromUserName = _cursor.getString(_cursorIndexOfFromUserName);
        }
        final String _tmpToUserHurl;
        if (_cursor.isNull(_cursorIndexOfToUserHurl)) {
          _tmpToUserHurl = null;
        } else {
          _tmpToUserHurl = _cursor.getString(_cursorIndexOfToUserHurl);
        }
        final String _tmpToUserId;
        if (_cursor.isNull(_cursorIndexOfToUserId)) {
          _tmpToUserId = null;
        } else {
          _tmpToUserId = _cursor.getString(_cursorIndexOfToUserId);
        }
        final String _tmpToUserName;
        if (_cursor.isNull(_cursorIndexOfToUserName)) {
          _tmpToUserName = null;
        } else {
          _tmpToUserName = _cursor.getString(_cursorIndexOfToUserName);
        }
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        final int _tmpSeqId;
        _tmpSeqId = _cursor.getInt(_cursorIndexOfSeqId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final Map<String, String> _tmpResURLs;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfResURLs)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfResURLs);
        }
        _tmpResURLs = __stringMapConvert.stringToList(_tmp_1);
        final List<String> _tmpResIds;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfResIds)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfResIds);
        }
        _tmpResIds = __stringListConvert.stringToList(_tmp_2);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final List<Integer> _tmpChangeList;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfChangeList)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfChangeList);
        }
        _tmpChangeList = __stringIntConvert.stringToList(_tmp_3);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final boolean _tmpIsInGroup;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsInGroup);
        _tmpIsInGroup = _tmp_4 != 0;
        final boolean _tmpDiscard;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDiscard);
        _tmpDiscard = _tmp_5 != 0;
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        final String _tmpGroupImage;
        if (_cursor.isNull(_cursorIndexOfGroupImage)) {
          _tmpGroupImage = null;
        } else {
          _tmpGroupImage = _cursor.getString(_cursorIndexOfGroupImage);
        }
        final MsgContent _tmpMsgContent;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfMsgContent)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfMsgContent);
        }
        _tmpMsgContent = __msgContentConverter.json2Msg(_tmp_6);
        final int _tmpBZGroupType;
        _tmpBZGroupType = _cursor.getInt(_cursorIndexOfBZGroupType);
        _item_1 = new MessageV2(_tmpOId,_tmpCreateTime,_tmpFromUserHurl,_tmpFromUserId,_tmpFromUserName,_tmpToUserHurl,_tmpToUserId,_tmpToUserName,_tmpIsRead,_tmpSeqId,_tmpType,_tmpResURLs,_tmpResIds,_tmpContent,_tmpVersion,_tmpChangeList,_tmpGroupId,_tmpIsInGroup,_tmpDiscard,_tmpGroupName,_tmpGroupImage,_tmpMsgContent,_tmpBZGroupType);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a message by its id and returns the first matching row, or null if none matches or
   * oId is null.
   */
  @Override
  public MessageV2 queryMessageByOId(final String oId) {
    // A null oId binds NULL, and id = NULL matches no row, so the method returns null.
    final String _sql = "SELECT * FROM message_v2 WHERE id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (oId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, oId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfFromUserHurl = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserHurl");
      final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserId");
      final int _cursorIndexOfFromUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserName");
      final int _cursorIndexOfToUserHurl = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserHurl");
      final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserId");
      final int _cursorIndexOfToUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserName");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRead");
      final int _cursorIndexOfSeqId = CursorUtil.getColumnIndexOrThrow(_cursor, "SeqId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfResURLs = CursorUtil.getColumnIndexOrThrow(_cursor, "ResURLs");
      final int _cursorIndexOfResIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ResIds");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "Content");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfChangeList = CursorUtil.getColumnIndexOrThrow(_cursor, "ChangeList");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupId");
      final int _cursorIndexOfIsInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "IsInGroup");
      final int _cursorIndexOfDiscard = CursorUtil.getColumnIndexOrThrow(_cursor, "Discard");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupName");
      final int _cursorIndexOfGroupImage = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupImage");
      final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
      final int _cursorIndexOfBZGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "bz_group_type");
      final MessageV2 _result;
      // Only the first row is mapped; any further rows the cursor holds are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpOId;
        if (_cursor.isNull(_cursorIndexOfOId)) {
          _tmpOId = null;
        } else {
          _tmpOId = _cursor.getString(_cursorIndexOfOId);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final String _tmpFromUserHurl;
        if (_cursor.isNull(_cursorIndexOfFromUserHurl)) {
          _tmpFromUserHurl = null;
        } else {
          _tmpFromUserHurl = _cursor.getString(_cursorIndexOfFromUserHurl);
        }
        final String _tmpFromUserId;
        if (_cursor.isNull(_cursorIndexOfFromUserId)) {
          _tmpFromUserId = null;
        } else {
          _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
        }
        final String _tmpFromUserName;
        if (_cursor.isNull(_cursorIndexOfFromUserName)) {
          _tmpFromUserName = null;
        } else {
          _tmpFromUserName = _cursor.getString(_cursorIndexOfFromUserName);
        }
        final String _tmpToUserHurl;
        if (_cursor.isNull(_cursorIndexOfToUserHurl)) {
          _tmpToUserHurl = null;
        } else {
          _tmpToUserHurl = _cursor.getString(_cursorIndexOfToUserHurl);
        }
        final String _tmpToUserId;
        if (_cursor.isNull(_cursorIndexOfToUserId)) {
          _tmpToUserId = null;
        } else {
          _tmpToUserId = _cursor.getString(_cursorIndexOfToUserId);
        }
        final String _tmpToUserName;
        if (_cursor.isNull(_cursorIndexOfToUserName)) {
          _tmpToUserName = null;
        } else {
          _tmpToUserName = _cursor.getString(_cursorIndexOfToUserName);
        }
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        final int _tmpSeqId;
        _tmpSeqId = _cursor.getInt(_cursorIndexOfSeqId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final Map<String, String> _tmpResURLs;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfResURLs)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfResURLs);
        }
        _tmpResURLs = __stringMapConvert.stringToList(_tmp_1);
        final List<String> _tmpResIds;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfResIds)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfResIds);
        }
        _tmpResIds = __stringListConvert.stringToList(_tmp_2);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final List<Integer> _tmpChangeList;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfChangeList)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfChangeList);
        }
        _tmpChangeList = __stringIntConvert.stringToList(_tmp_3);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final boolean _tmpIsInGroup;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsInGroup);
        _tmpIsInGroup = _tmp_4 != 0;
        final boolean _tmpDiscard;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDiscard);
        _tmpDiscard = _tmp_5 != 0;
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        final String _tmpGroupImage;
        if (_cursor.isNull(_cursorIndexOfGroupImage)) {
          _tmpGroupImage = null;
        } else {
          _tmpGroupImage = _cursor.getString(_cursorIndexOfGroupImage);
        }
        final MsgContent _tmpMsgContent;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfMsgContent)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfMsgContent);
        }
        _tmpMsgContent = __msgContentConverter.json2Msg(_tmp_6);
        final int _tmpBZGroupType;
        _tmpBZGroupType = _cursor.getInt(_cursorIndexOfBZGroupType);
        _result = new MessageV2(_tmpOId,_tmpCreateTime,_tmpFromUserHurl,_tmpFromUserId,_tmpFromUserName,_tmpToUserHurl,_tmpToUserId,_tmpToUserName,_tmpIsRead,_tmpSeqId,_tmpType,_tmpResURLs,_tmpResIds,_tmpContent,_tmpVersion,_tmpChangeList,_tmpGroupId,_tmpIsInGroup,_tmpDiscard,_tmpGroupName,_tmpGroupImage,_tmpMsgContent,_tmpBZGroupType);
      } else {
        // No row found: null is returned instead of an exception being thrown.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns no classes, so the database builder needs no converter instances supplied from
   * outside; the four converters are created directly as fields of this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
