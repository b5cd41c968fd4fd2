package cn.garbevel.syyapp.group.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes only constructor properties, so GroupUser must also be parcelable. MemberCount
 * is kept apart from the size of Members.
 */
@Parcelize
data class GroupMemberData(
        val Members: List<GroupUser>? = null,
        val Self: GroupUser? = null,
        val Owner: GroupUser? = null,
        val MemberCount: Int = 0
): Parcelable
