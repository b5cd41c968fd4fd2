/*
 * Room migration from schema 5 to 6. It creates the base_info table if it is missing and adds two
 * flag columns to message_v2.
 */
package cn.garbevel.syyapp.main.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 升级 5-6
 */
class Migration_5_6 : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val sql_group = "CREATE TABLE IF NOT EXISTS `base_info` (`id` TEXT NOT NULL, `Name` TEXT NOT NULL, `Nums` INTEGER NOT NULL, `OwnerId` TEXT NOT NULL, `Image` TEXT NOT NULL, `Avatar` TEXT NOT NULL, `Desc` TEXT NOT NULL, `LimitNum` INTEGER NOT NULL, `GroupType` INTEGER NOT NULL, `PostTypes` TEXT, PRIMARY KEY(`id`))"
        database.execSQL(sql_group)
        // SQLite needs a default when ALTER TABLE adds a NOT NULL column, so existing messages get
        // IsInGroup 1 and Discard 0.
        val sql_msg_sn = "ALTER TABLE `message_v2` ADD COLUMN `IsInGroup` INTEGER NOT NULL DEFAULT 1 "
        database.execSQL(sql_msg_sn)
        val sql_msg_sn_1 ="ALTER TABLE `message_v2` ADD COLUMN `Discard` INTEGER NOT NULL DEFAULT 0 "
        database.execSQL(sql_msg_sn_1)
    }
}
