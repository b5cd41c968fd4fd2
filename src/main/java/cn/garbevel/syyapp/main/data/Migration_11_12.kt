/*
 * Moves the schema from 11 to 12 by adding five integer columns to the group table. Each is NOT
 * NULL, which SQLite allows on an added column only with a default. So every existing group reads
 * 0 in all five.
 */
package cn.garbevel.syyapp.main.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_11_12 : Migration(11, 12) {

	override fun migrate(database: SupportSQLiteDatabase) {
		database.execSQL("ALTER TABLE `group` ADD COLUMN  `status` INTEGER NOT NULL DEFAULT 0 ")
		database.execSQL("ALTER TABLE `group` ADD COLUMN  `State` INTEGER NOT NULL DEFAULT 0 ")
		database.execSQL("ALTER TABLE `group` ADD COLUMN  `UnreadNum` INTEGER NOT NULL DEFAULT 0 ")
		database.execSQL("ALTER TABLE `group` ADD COLUMN  `StateTime` INTEGER NOT NULL DEFAULT 0 ")
		database.execSQL("ALTER TABLE `group` ADD COLUMN  `CreateTime` INTEGER NOT NULL DEFAULT 0 ")
	}
}
