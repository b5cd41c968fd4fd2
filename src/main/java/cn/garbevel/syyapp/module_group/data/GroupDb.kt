/*
 * Room database group_db, version 1, storing only GroupUser rows through GroupApplyDao.
 * newInstance builds a fresh instance on every call.
 */
package cn.garbevel.syyapp.module_group.data

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [(GroupUser::class)], version = 1)
abstract class GroupDb :RoomDatabase(){
    abstract fun groupUserDao(): GroupApplyDao
    companion object {
        @JvmStatic
        fun newInstance(application: Context): GroupDb {
            return Room.databaseBuilder(application, GroupDb::class.java, "group_db")
                .build()
        }
    }
}
