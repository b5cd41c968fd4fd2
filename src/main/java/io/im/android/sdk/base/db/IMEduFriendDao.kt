/*
 * Room data access for im_edu_friends, with REPLACE inserts, key-matched updates and lookups by
 * userID.
 */
package io.im.android.sdk.base.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.im.android.sdk.models.EduFriendInfo

@Dao
interface IMEduFriendDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(msg:EduFriendInfo)

    @Update
    fun update(msg: EduFriendInfo)

    /**
     * Returns every row in no guaranteed order.
     */
    @Query("SELECT * FROM im_edu_friends" )
    fun loadFriends(): MutableList<EduFriendInfo>

    /**
     * Returns a single match or null; the next query returns all rows with that userID as a list.
     */
    @Query("SELECT * FROM im_edu_friends WHERE userID = :userId")
    fun getFriendByUserId(userId: String):EduFriendInfo?

    @Query("SELECT * FROM im_edu_friends WHERE userID = :userId")
    fun getFriendsByUserId(userId: String):List<EduFriendInfo>


}
