package cn.garbevel.syyapp.main.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_2_3 : Migration(2, 3) {

	override fun migrate(database: SupportSQLiteDatabase) {
		// Version 3 adds the nullable ChangeList column that Migration_1_3 creates directly.
		database.execSQL("ALTER TABLE `message_v2` ADD COLUMN `ChangeList` TEXT")
	}
}
