package cn.garbevel.syyapp.group.data

import android.os.Parcelable
import com.app.base.data.api.PagingBase
import kotlinx.android.parcel.Parcelize

/**
 * Items, Owner and Self can be null, so a missing list or member stays null.
 */
@Parcelize
data class GroupUserData constructor(
    val Items: List<GroupUser>? = null,
    val Owner: GroupUser? = null,
    // 当前用户自己
    val Self: GroupUser? = null,

    // 成员数量
    val MemberCount: Int = 0
) : PagingBase(), Parcelable
