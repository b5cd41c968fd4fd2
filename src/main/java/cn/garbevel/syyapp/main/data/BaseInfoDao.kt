/*
 * Room access to cached group rows, with bulk upsert, lookup by id, a full listing and a wipe.
 */
package cn.garbevel.syyapp.main.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao abstract class BaseInfoDao {
    /**
     * REPLACE overwrites any row whose id already exists, so inserting the same list again
     * refreshes those rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertBaseInfoList(list: List<BaseInfo>)


    /**
     * Returns null when no row matches groupId.
     */
    @Query("SELECT * FROM `base_info` WHERE id = :groupId")
    abstract fun getBaseInfo(groupId: String): BaseInfo?

    @Query("SELECT * FROM `base_info`")
    abstract fun loadGroupList(): List<BaseInfo>?

    @Query("delete from `base_info`")
    abstract fun clearData()

}
