/*
 * Adds a remark text column, defaulting to empty text, to the conversation and application tables
 * when upgrading from version 2 to 3.
 */
package io.im.android.sdk.base.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2to3 : Migration(2,3){
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `im_conversation` ADD COLUMN `remark` TEXT DEFAULT '' ")
        database.execSQL("ALTER TABLE `im_application` ADD COLUMN `remark` TEXT DEFAULT '' ")
    }
}
