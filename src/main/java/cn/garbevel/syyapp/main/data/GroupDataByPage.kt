/*
 * One page of group infos mapped by Gson, with NextID and HasNext for paging, plus an unread list
 * and permission flags.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

data class GroupDataByPage(
    @SerializedName("Infos") val infos: List<GroupInfoWrapper>? = null,
    var fromCache: Boolean = false,
    @SerializedName("Time") val time: Long = 0L,
    @SerializedName("NextID") val nextID: String = "",
    @SerializedName("HasNext") val hasNext: Boolean = true,
    @SerializedName("UnRead") val unRead: List<GroupUnreadData> = listOf(),//群组消息未读列表
    @SerializedName("HasSuper") val hasSuper: Boolean = false,//是否有超级权限
    @SerializedName("HasManageGroup") val hasManageGroup: Boolean = false,    //是否有管理小组权限
    val isNeedByAll: Boolean = false,    //是否需要全部获取
)
