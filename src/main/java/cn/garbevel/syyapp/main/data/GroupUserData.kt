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
    @SerializedName("MemberCount") val memberCount: Int = 0
) : PagingBase()
