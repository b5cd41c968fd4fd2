/*
 * Room migration from 9 to 10 that adds msg_content to message_v2, giving existing messages an
 * empty string.
 */
package cn.garbevel.syyapp.main.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_9_10 : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `message_v2` ADD COLUMN  `msg_content` TEXT NOT NULL DEFAULT ''")
    }
}
