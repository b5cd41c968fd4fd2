/*
 * Moves the schema from 12 to 13 by adding two text and two integer columns to group. Existing
 * rows get an empty string or 0, since NOT NULL additions need a default.
 */
package cn.garbevel.syyapp.main.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_12_13 : Migration(12, 13) {

	override fun migrate(database: SupportSQLiteDatabase) {
		database.execSQL("ALTER TABLE `group` ADD COLUMN  `pinyin` TEXT NOT NULL DEFAULT '' ")
		database.execSQL("ALTER TABLE `group` ADD COLUMN  `pySimple` TEXT NOT NULL DEFAULT '' ")
		database.execSQL("ALTER TABLE `group` ADD COLUMN  `Nums` INTEGER NOT NULL DEFAULT 0 ")
		database.execSQL("ALTER TABLE `group` ADD COLUMN  `joinTime` INTEGER NOT NULL DEFAULT 0 ")
	}
}
