/*
 * Room data access for friend applications stored in im_application. Both write methods insert
 * with REPLACE, so a row whose key already exists is overwritten. Reads look applications up by
 * sender, by recipient or by either side, and the list queries return the most recently updated
 * first.
 */
package io.im.android.sdk.base.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.im.android.sdk.models.FriendApplicationInfo

@Dao
interface IMApplicationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data:FriendApplicationInfo)

    /**
     * Uses the same REPLACE insert as insert, so it also adds a row that does not exist yet
     * instead of skipping it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun update(data:FriendApplicationInfo)

    /**
     * Returns a single row or null; if several rows share fromUserID, only one of them is
     * returned.
     */
    @Query("SELECT * FROM im_application WHERE fromUserID = :userId")
    fun getApplicationByFromUserId(userId:String):FriendApplicationInfo?

    @Query("SELECT * FROM im_application WHERE toUserID = :userId")
    fun getApplicationByToUserId(userId:String):FriendApplicationInfo?

    @Query("SELECT * FROM im_application ORDER BY updateTime DESC")
    fun loadApplications():List<FriendApplicationInfo>

    /**
     * Keeps applications that selfUserId did not send and whose handleResult differs from the
     * argument; passing 0 keeps every row with a nonzero result.
     */
    @Query("SELECT * FROM im_application WHERE fromUserID != :selfUserId AND handleResult != :handleResult ORDER BY updateTime DESC"  )
    fun loadLastApplications(selfUserId:String,handleResult:Int):List<FriendApplicationInfo>

    /**
     * Matches rows where the user is either the sender or the recipient.
     */
    @Query("SELECT * FROM im_application WHERE fromUserID = :userId OR toUserID = :userId ORDER BY updateTime DESC")
    fun getApplicationByUserId(userId:String):List<FriendApplicationInfo>?


    @Query("SELECT * FROM im_application WHERE fromUserID = :userId")
    fun getSelfApplication(userId:String):List<FriendApplicationInfo>?



    @Query("DELETE FROM im_application WHERE fromUserID = :userId OR toUserID = :userId")
    fun delete(userId:String)
}
