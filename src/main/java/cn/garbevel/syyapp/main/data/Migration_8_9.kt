/*
 * Room migration from 8 to 9 that adds a non-null BZGroupType integer to the group table,
 * defaulting to 0.
 */
package cn.garbevel.syyapp.main.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 升级 8-9
 */
class Migration_8_9 : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `group` ADD COLUMN `BZGroupType` INTEGER NOT NULL DEFAULT 0 ")
    }
}
