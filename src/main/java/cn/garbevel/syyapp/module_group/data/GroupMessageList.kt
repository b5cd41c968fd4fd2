package cn.garbevel.syyapp.module_group.data

import com.google.gson.annotations.SerializedName
import com.app.base.data.api.PagingBase

/**
 * Items may be null; Owner and Self stay reassignable after construction.
 */
data class GroupMessageList(
    @SerializedName("Items") val list: List<GroupMessageData>? = null,
    @SerializedName("Owner") var owner: GroupMessageData? = null,
    @SerializedName("Self") var self: GroupMessageData? = null
) : PagingBase() {
    /** Where the next page starts, empty on the last page. */
    val cursor: String get() = nextID
}
