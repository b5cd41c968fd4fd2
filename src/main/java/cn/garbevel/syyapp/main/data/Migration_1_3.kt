/*
 * Goes straight from 1 to 3, creating message_v2 with the same columns as the version-2 table plus
 * ChangeList. ChangeList is a text column and the only one allowed to be null.
 */
package cn.garbevel.syyapp.main.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_1_3 : Migration(1, 3) {

	override fun migrate(database: SupportSQLiteDatabase) {
		database.execSQL("CREATE TABLE IF NOT EXISTS `message_v2` (`id` TEXT NOT NULL, `CreateTime` INTEGER NOT NULL, `FromUserHurl` TEXT NOT NULL, `FromUserId` TEXT NOT NULL, `FromUserName` TEXT NOT NULL, `ToUserHurl` TEXT NOT NULL, `ToUserId` TEXT NOT NULL, `ToUserName` TEXT NOT NULL, `IsRead` INTEGER NOT NULL, `SeqId` INTEGER NOT NULL, `Type` INTEGER NOT NULL, `ResURLs` TEXT NOT NULL, `ResIds` TEXT NOT NULL, `Content` TEXT NOT NULL, `Version` INTEGER NOT NULL, `ChangeList` TEXT, PRIMARY KEY(`id`))")
	}
}
