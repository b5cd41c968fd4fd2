/*
 * Room database holding messages, friends, conversations, friend applications and users at schema
 * version 4. Each DAO accessor is served by one shared instance that the companion caches in a
 * volatile field. The first getDb call builds the database file named after its mid. Later calls
 * return that cached instance whatever mid they pass.
 */
package io.im.android.sdk.base.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import io.im.android.sdk.models.ConversationInfo
import io.im.android.sdk.models.EduFriendInfo
import io.im.android.sdk.models.FriendApplicationInfo
import io.im.android.sdk.models.FriendInfo
import io.im.android.sdk.models.IMUserInfo
import io.im.android.sdk.models.Message

/**
 * Each listed entity gets its own table; changing this list or any table's columns needs a higher
 * version and a matching migration.
 */
@Database(
    entities = [
        Message::class,
        FriendInfo::class,
        EduFriendInfo::class,
        ConversationInfo::class,
        FriendApplicationInfo::class,
        IMUserInfo::class,
    ],
    version = 4
)
/**
 * Registers converter classes that Room uses for field types it cannot store in a column directly.
 */
@TypeConverters(StringListConvert::class,StringIntConvert::class, StringMapConvert::class)
abstract class IMDb : RoomDatabase() {
    /**
     * Room supplies the implementation of each abstract DAO accessor.
     */
    abstract fun messageDao(): IMMessageDao
    abstract fun friendDao(): IMFriendDao
    abstract fun eduFriendDao(): IMEduFriendDao
    abstract fun conversationDao(): IMConversationDao
    abstract fun applicationDao(): IMApplicationDao
    abstract fun userDao(): IMUserDao

    companion object {
    // For Singleton instantiation
    @Volatile var instance: IMDb? = null
        /**
         * allowMainThreadQueries lets DAO calls run on the main thread without Room throwing, and
         * the three migrations carry older schemas up to version 4.
         */
        private fun buildDatabase(context: Context, mid: String): IMDb {
            return Room.databaseBuilder(context.applicationContext, IMDb::class.java, buildDbName(mid)).allowMainThreadQueries()
                // 增加此代码不会因为版本问题抛出异常
                .addMigrations(Migration1to2(),Migration2to3(),Migration3to4())
                .build()
        }

        /**
         * For mid "42" this yields "im_db_42", so each mid gets its own database file.
         */
        private fun buildDbName(mid: String): String {
            return buildString {
                append("im_db_")
                append(mid)
            }
        }

        /**
         * Checks the cached instance once without a lock and again inside the locks, so concurrent
         * first calls build the database only once.
         */
        fun getDb(context: Context, mid: String): IMDb {
            if (instance == null) {
                synchronized(IMDb::class.java) {
                    if (instance == null) {
                        synchronized(this) {
                            if (instance == null) {
                               instance = buildDatabase(context, mid)
                            }
                        }
                    }
                }
            }
            // The instance cannot be null here, because the block above assigns it whenever it was
            // null.
            return instance!!
        }
    }

}
