/*
 * Room migration from 6 to 7 that adds GroupName and GroupImage text columns to message_v2,
 * filling existing rows with empty strings.
 */
package cn.garbevel.syyapp.main.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 升级 6-7
 */
class Migration_6_7 : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {

        val sql_msg_sn = "ALTER TABLE `message_v2` ADD COLUMN `GroupName` TEXT NOT NULL DEFAULT '' "
        database.execSQL(sql_msg_sn)

        val sql_msg_sn_1 ="ALTER TABLE `message_v2` ADD COLUMN `GroupImage` TEXT NOT NULL DEFAULT '' "
        database.execSQL(sql_msg_sn_1)
    }
}
