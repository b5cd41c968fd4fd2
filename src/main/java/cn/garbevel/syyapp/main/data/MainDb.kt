/*
 * Room database holding message, group and base-info tables, with one DAO accessor per area.
 * newInstance names the file after the current user from appDataSource. The schema is version 13,
 * and older files upgrade through the registered migrations.
 */
package cn.garbevel.syyapp.main.data

import android.app.Application

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.app.base.data.app.AppDataSource
import com.app.base.data.models.BaseGroupInfo

@Database(entities = [Message::class,MessageV2::class,BaseGroupInfo::class,BaseInfo::class], version = 13)
@TypeConverters(StringListConvert::class, StringIntConvert::class, StringMapConvert::class)
abstract class MainDb : RoomDatabase() {

    abstract fun messageDao(): MessageDao
    abstract fun groupDetailDao(): GroupDetailDao
    abstract fun baseInfoDao(): BaseInfoDao
    abstract fun messageV2Dao(): MessageV2Dao

    companion object {

        /**
         * Uses the user's mid plus a suffix, so each account gets its own file; a mid of 42 gives
         * "42_main_db".
         */
        private fun buildDbName(appDataSource: AppDataSource): String {
            return appDataSource.user().mid.toString() + "_main_db"
        }

        @JvmStatic
        fun newInstance(application: Application, appDataSource: AppDataSource): MainDb {
            // No destructive fallback is set, so opening a file these migrations cannot bring to
            // 13 throws instead of wiping data.
            return Room.databaseBuilder(application, MainDb::class.java, buildDbName(appDataSource))
                    .addMigrations(Migration_1_2(), Migration_1_3(), Migration_2_3(), Migration_3_4(),
                            Migration_4_5(), Migration_5_6(),Migration_6_7(),Migration_7_8(),
                            Migration_8_9(),Migration_9_10(),Migration_10_11(),Migration_11_12(),
                            Migration_12_13())
                    .build()
        }
    }
}
