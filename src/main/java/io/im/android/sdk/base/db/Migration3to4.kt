/*
 * Upgrading from version 3 to 4 adds role and showFriend columns to the existing friend table and
 * creates a separate edu friend table.
 */
package io.im.android.sdk.base.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3to4 : Migration(3,4){
    override fun migrate(database: SupportSQLiteDatabase) {
        // A NOT NULL column added by ALTER TABLE needs a default for the rows already present, so
        // existing friends get role 0 and showFriend 1.
        database.execSQL("ALTER TABLE `im_friends` ADD COLUMN `role` INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE `im_friends` ADD COLUMN `showFriend` INTEGER NOT NULL DEFAULT 1 ")
        // The composite key lets one user appear several times, once for each pair of group and
        // role.
        database.execSQL("CREATE TABLE IF NOT EXISTS `im_edu_friends` (" +
                "`userID` TEXT NOT NULL, " +
                "`groupId` TEXT NOT NULL," +
                "`role` INTEGER NOT NULL, " +
                "`showFriend` INTEGER NOT NULL, " +
                "`nickname` TEXT," +
                "`faceURL` TEXT ," +
                "`gender` INTEGER NOT NULL, " +
                "`phoneNumber` TEXT, " +
                "`birth` INTEGER NOT NULL, " +
                "`email` TEXT, " +
                "`remark` TEXT, " +
                "`ex` TEXT, " +
                "`createTime` INTEGER NOT NULL, " +
                "`addSource` INTEGER NOT NULL, " +
                "`operatorUserID` TEXT, " +
                "`letters` TEXT, " +
                "PRIMARY KEY(`userID`,`groupId`,`role`))")
    }
}
