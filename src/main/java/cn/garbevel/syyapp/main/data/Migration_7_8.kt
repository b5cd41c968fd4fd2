/*
 * Room migration from 7 to 8 that adds IsShortcut to the group table, with existing rows
 * defaulting to 0.
 */
package cn.garbevel.syyapp.main.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 升级 7-8
 */
class Migration_7_8 : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {

        // The backticks quote group, which is an SQL keyword.
        val sql_msg_sn = "ALTER TABLE `group` ADD COLUMN `IsShortcut` INTEGER NOT NULL DEFAULT 0 "
        database.execSQL(sql_msg_sn)

    }
}
