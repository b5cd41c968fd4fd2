/*
 * Holds one page of group members, with the owner, the current user and the total member count
 * carried separately; the paging fields come from PagingBase.
 */
package cn.garbevel.syyapp.group.data

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import com.app.base.data.api.PagingBase
import kotlinx.android.parcel.Parcelize

/**
 * Items, owner and self default to null, so callers must handle them being absent.
 */
@Parcelize
data class GroupUserData constructor(
    @SerializedName("Items") val items: List<GroupUser>? = null,
    @SerializedName("Owner") val owner: GroupUser? = null,
    // 当前用户自己
    @SerializedName("Self") val self: GroupUser? = null,

    // 成员数量
    @SerializedName("MemberCount") val memberCount: Int = 0
) : PagingBase(), Parcelable
