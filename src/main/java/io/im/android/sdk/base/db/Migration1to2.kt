/*
 * Upgrades the Room database from schema version 1 to 2 by creating five tables: users, friends,
 * conversations, applications and messages. Each statement uses IF NOT EXISTS, so a table that
 * already exists is left as it is, with its rows, and the upgrade does not fail.
 */
package io.im.android.sdk.base.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1to2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The user table is keyed by id alone, so it holds at most one row per id.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `im_user` (" +
                    "`id` TEXT NOT NULL, " +
                    "`nickname` TEXT NOT NULL, " +
                    "`faceURL` TEXT NOT NULL, " +
                    "`gender` INTEGER NOT NULL, " +
                    "`phoneNumber` TEXT NOT NULL, " +
                    "`birth` INTEGER NOT NULL, " +
                    "`email` TEXT NOT NULL, " +
                    "`ex` TEXT NOT NULL, " +
                    "`remark` TEXT NOT NULL, " +
                    "PRIMARY KEY(`id`))"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `im_friends` (" +
                    "`id` TEXT NOT NULL, " +
                    "`createTime` LONG NOT NULL, " +
                    "PRIMARY KEY(`id`))"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `im_conversation` (" +
                    "`id` TEXT NOT NULL, " +
                    "`createTime` LONG NOT NULL, " +
                    "PRIMARY KEY(`id`))"
        )
        // im_application is keyed only by fromUserID, so it holds at most one application per
        // sender, whatever its toUserID.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `im_application` (" +
                    "`fromUserID` TEXT NOT NULL, " +
                    "`toUserID` TEXT NOT NULL, " +
                    "PRIMARY KEY(`fromUserID`))"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `im_message` (" +
                    "`id` TEXT NOT NULL, " +
                    "`createTime` LONG NOT NULL, " +
                    "PRIMARY KEY(`id`))"
        )
    }
}
