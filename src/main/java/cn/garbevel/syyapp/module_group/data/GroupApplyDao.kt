/*
 * Room DAO for cached applicant rows in apply_user. It inserts with replacement on a key clash,
 * updates rows, lists one group's rows newest first, and clears every row.
 */
package cn.garbevel.syyapp.module_group.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface GroupApplyDao {
    @Update
    fun update(mUser: GroupUser)

    @Query("SELECT * FROM apply_user WHERE GroupId = :mGroupId ORDER BY CreateTime DESC")
    fun loadApplyUser(mGroupId: String): List<GroupUser>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(mUser: GroupUser)

    @Query("DELETE FROM apply_user")
    fun clearMessage()
}
