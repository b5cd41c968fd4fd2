package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

/**
 * Result of group/v1/group/unread: the unread counts of the user's groups.
 */
data class UnreadDataWrapper(
    @SerializedName("UnRead")
    val unRead: List<GroupUnreadData> = listOf()
)
