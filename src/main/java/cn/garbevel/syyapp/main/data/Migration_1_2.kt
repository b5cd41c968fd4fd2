/*
 * Moves the schema from 1 to 2 by creating message_v2 with a text id as primary key and every
 * column NOT NULL. Because of IF NOT EXISTS, a table that is already there is left as it is.
 */
package cn.garbevel.syyapp.main.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_1_2 : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `message_v2` (`id` TEXT NOT NULL, `CreateTime` INTEGER NOT NULL, `FromUserHurl` TEXT NOT NULL, `FromUserId` TEXT NOT NULL, `FromUserName` TEXT NOT NULL, `ToUserHurl` TEXT NOT NULL, `ToUserId` TEXT NOT NULL, `ToUserName` TEXT NOT NULL, `IsRead` INTEGER NOT NULL, `SeqId` INTEGER NOT NULL, `Type` INTEGER NOT NULL, `ResURLs` TEXT NOT NULL, `ResIds` TEXT NOT NULL, `Content` TEXT NOT NULL, `Version` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
    }
}
