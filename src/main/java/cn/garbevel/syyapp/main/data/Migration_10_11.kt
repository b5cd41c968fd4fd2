/*
 * Moves the schema from 10 to 11 by adding bz_group_type to message_v2; existing rows get 0, so
 * none counts as type 8.
 */
package cn.garbevel.syyapp.main.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_10_11 : Migration(10, 11) {

	override fun migrate(database: SupportSQLiteDatabase) {
		//bz_group_type
		database.execSQL("ALTER TABLE `message_v2` ADD COLUMN  `bz_group_type` INTEGER NOT NULL DEFAULT 0 ")
	}
}
