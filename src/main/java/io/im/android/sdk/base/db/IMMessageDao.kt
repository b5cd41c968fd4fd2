/*
 * Room data access for im_message. Inserts replace rows that share a key. Reads filter by sender,
 * receiver, content type, seq or id, and the paged queries sort by sendTime, newest first. The
 * targeted updates change only status with sendTime, or seq. Deletes remove all messages or those
 * of one user.
 */
package io.im.android.sdk.base.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.im.android.sdk.models.Message

@Dao
interface IMMessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(msg: Message)

    @Update
    fun update(msg: Message)

    @Query("DELETE FROM im_message")
    fun clearMessage()
    @Query("SELECT * FROM im_message" )
    fun loadMessages(): MutableList<Message>

    /**
     * Returns at most the three newest messages that match the sender, receiver, origin and
     * content type.
     */
    @Query("SELECT * FROM im_message  WHERE msgFrom = :msgFrom AND contentType = :contentType AND sendID = :senderId AND recvID = :receiverId ORDER BY sendTime DESC LIMIT 3" )
    fun loadApplicationMessages(senderId:String,receiverId:String,msgFrom: Int,contentType:Int): MutableList<Message>

    @Query("SELECT * FROM im_message WHERE sendID = :userId OR recvID = :userId ")
    fun loadMessagesByUserId(userId: String):MutableList<Message>

    @Query("SELECT * FROM im_message  WHERE seq = :seq")
    fun loadNewestMessages(seq: Int): Message

    @Query("SELECT * FROM im_message  WHERE id = :msgId")
    fun loadMessages(msgId: String): Message

    /**
     * Matches only messages that the friend sent, not messages sent to them.
     */
    @Query("SELECT * FROM im_message WHERE sendID = :friendUserId")
    fun loadMessagesByFriendId(friendUserId: String): MutableList<Message>

    @Query("SELECT * FROM im_message WHERE sendID = :friendUserId AND contentType = :contentType")
    fun loadMessagesByFriendId(friendUserId: String,contentType: Int): MutableList<Message>

    /**
     * LIMIT offset,count pages the conversation; with msgStart 20 and msgCount 20 it returns the
     * 21st to 40th newest messages.
     */
    @Query("SELECT * FROM im_message WHERE recvID = :friendUserId OR sendID = :friendUserId ORDER BY sendTime DESC LIMIT :msgStart,:msgCount")
    fun loadMessages(friendUserId: String,msgStart: Int,msgCount: Int):MutableList<Message>

    /**
     * Sets status and sendTime together and leaves every other column untouched.
     */
    @Query("UPDATE im_message SET status = :status,sendTime = :sendTime WHERE id = :msgId")
    fun updateStatus(msgId: String,status: Int,sendTime: Long)

    /**
     * Matches messages received by the user with the given content type and read flag.
     */
    @Query("SELECT * FROM im_message WHERE recvID = :userId AND contentType = :contentType AND isRead = :isRead")
    fun loadMessagesByUserId(userId: String,contentType: Int,isRead:Boolean):MutableList<Message>
    @Query("UPDATE im_message SET seq = :seq WHERE id = :msgId")
    fun updateSeq( msgId: String,seq: Int)
    /**
     * Removes every message the user sent or received.
     */
    @Query("DELETE FROM im_message WHERE sendID = :userId OR recvID = :userId")
    fun deleteByUserId(userId:String)
}
