/*
 * Room data access for im_friends, where each user-id argument is matched against the id column.
 */
package io.im.android.sdk.base.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.im.android.sdk.models.FriendInfo

@Dao
interface IMFriendDao {
    /**
     * REPLACE overwrites an existing friend row that has the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(msg:FriendInfo)


    @Query("SELECT * FROM im_friends" )
    fun loadFriends(): MutableList<FriendInfo>

    @Query("SELECT * FROM im_friends WHERE id = :userId")
    fun getFriendByUserId(userId: String):FriendInfo?
    @Query("DELETE FROM im_friends WHERE id = :userId")
    fun deleteByUserId(userId: String)
    /**
     * Updates only a row whose primary key already exists.
     */
    @Update
    fun update(msg: FriendInfo)

}
