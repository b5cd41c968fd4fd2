/*
 * Room data access for conversations in im_conversation. Inserts replace rows that share a key,
 * while updates change only rows that already exist. The list queries sort by latestMsgSendTime,
 * newest first, and the lookups return null when nothing matches.
 */
package io.im.android.sdk.base.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.im.android.sdk.models.ConversationInfo

@Dao
interface IMConversationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(msg:ConversationInfo)

    /**
     * Matches the row by primary key and changes nothing if that row is absent.
     */
    @Update
    fun update(msg: ConversationInfo)

    @Query("SELECT * FROM im_conversation ORDER BY latestMsgSendTime DESC" )
    fun loadConversation(): List<ConversationInfo>

    /**
     * Same ordering as the unfiltered overload, but returns only pinned or only unpinned
     * conversations.
     */
    @Query("SELECT * FROM im_conversation WHERE isPinned = :isPinned ORDER BY latestMsgSendTime DESC")
    fun loadConversation(isPinned: Boolean):List<ConversationInfo>

    /**
     * Looks up by the userID column, unlike the next query, which uses id.
     */
    @Query("SELECT * FROM im_conversation WHERE userID = :friendId")
    fun getSingleConversationByUserId(friendId: String): ConversationInfo?

    @Query("SELECT * FROM im_conversation WHERE id = :conversationId")
    fun getSingleConversationByConversationId(conversationId: String):ConversationInfo?

    @Query("DELETE FROM im_conversation WHERE userID = :userId")
    fun deleteByUserId(userId: String)
}
