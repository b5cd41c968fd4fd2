/*
 * Room queries on the message table: list every row by descending ct, or delete all.
 */
package cn.garbevel.syyapp.main.data

import androidx.room.Dao
import androidx.room.Query

@Dao
interface MessageDao {
    @Query("SELECT * FROM message ORDER BY ct DESC")
    fun loadMessages(): List<Message>

    @Query("DELETE FROM message")
    fun clearMessage()
}
