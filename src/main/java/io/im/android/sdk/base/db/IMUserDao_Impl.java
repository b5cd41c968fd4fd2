/*
 * Writes IMUserInfo objects into the im_user table through one reusable insert statement built in
 * the constructor. Each insert runs in its own database transaction, which commits only when the
 * statement completes.
 */
package io.im.android.sdk.base.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.im.android.sdk.models.IMUserInfo;

import java.util.Collections;
import java.util.List;

public final class IMUserDao_Impl implements IMUserDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<IMUserInfo> __insertionAdapterOfIMUserInfo;

  public IMUserDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfIMUserInfo = new EntityInsertionAdapter<IMUserInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites any row that clashes on a unique or primary-key column. The nine
        // placeholders map to bind slots 1 to 9 in this column order, where ex comes before
        // remark, unlike in the friends table.
        return "INSERT OR REPLACE INTO `im_user` (`id`,`nickname`,`faceURL`,`gender`,`phoneNumber`,`birth`,`email`,`ex`,`remark`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IMUserInfo value) {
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
        // gender and birth are primitives, so they are bound directly without a null branch.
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
        if (value.getEx() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEx());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRemark());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final IMUserInfo info) {
    // Throws if a suspending transaction is active. Otherwise the insert commits only if no
    // exception escapes, and endTransaction rolls back on failure.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.__insertionAdapterOfIMUserInfo.insert(info);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }
}
