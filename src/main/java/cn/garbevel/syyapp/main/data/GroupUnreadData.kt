package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

/**
 * Unread message count of one group.
 */
data class GroupUnreadData(
    @SerializedName("Id")
    val id: String = "",
    @SerializedName("UnreadNum")
    val unreadNum: Int = 0
)
