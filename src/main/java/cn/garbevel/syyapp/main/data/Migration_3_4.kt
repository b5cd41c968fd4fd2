/*
 * Moves from 3 to 4 by adding GroupId to message_v2; existing messages get an empty GroupId.
 */
package cn.garbevel.syyapp.main.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_3_4 : Migration(3, 4) {

	override fun migrate(database: SupportSQLiteDatabase) {
		database.execSQL("ALTER TABLE `message_v2` ADD COLUMN `GroupId` TEXT NOT NULL DEFAULT '' ")
	}
}
