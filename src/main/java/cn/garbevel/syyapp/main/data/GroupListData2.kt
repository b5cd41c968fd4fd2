package cn.garbevel.syyapp.main.data

import com.app.base.data.models.GroupInfo
import com.google.gson.annotations.SerializedName

/**
 * All the user's groups, each with the user's role in it (the feed's cached group list,
 * "group_cache_" + user id). Infos may be null.
 */
data class GroupListData2(
    @SerializedName("Infos")
    val infos: List<Item>? = null
) {
    data class Item(
        @SerializedName("GroupInfo")
        val groupInfo: GroupInfo,
        @SerializedName("Role")
        val role: Int = 0
    )
}
