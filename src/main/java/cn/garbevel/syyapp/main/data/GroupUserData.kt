package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

import com.app.base.data.api.PagingBase

/**
 * Items, Self and Owner default to null and MemberCount to 0 when absent.
 */
data class GroupUserData(
    @SerializedName("Items") val items: List<GroupUser>? = null,
    @SerializedName("Self") val self: GroupUser? = null,
    @SerializedName("Owner") val owner: GroupUser? = null,
    @SerializedName("MemberCount") val memberCount: Int = 0,
    /** 0 once the list came in; the failure's code otherwise (the task pages check it). */
    @SerializedName("ErrorCode") val errorCode: Int = 0
) : PagingBase() {
    /** The members listed, under the name the invite task page reads. */
    val members: List<GroupUser> get() = items.orEmpty()
}
