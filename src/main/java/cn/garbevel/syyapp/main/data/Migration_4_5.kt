/*
 * Moves from 4 to 5 by creating the group table keyed by a text id. The table name is quoted with
 * backticks because GROUP is an SQL keyword.
 */
package cn.garbevel.syyapp.main.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_4_5 : Migration(4, 5) {

	override fun migrate(database: SupportSQLiteDatabase) {
		database.execSQL("CREATE TABLE IF NOT EXISTS `group` (`id` TEXT NOT NULL, `Name` TEXT NOT NULL, `Desc` TEXT NOT NULL, `OwnerId` TEXT NOT NULL, `Image` TEXT NOT NULL, `Role` INTEGER NOT NULL, `Avatar` TEXT NOT NULL, `LimitNum` INTEGER NOT NULL, PRIMARY KEY(`id`))")
	}
}
