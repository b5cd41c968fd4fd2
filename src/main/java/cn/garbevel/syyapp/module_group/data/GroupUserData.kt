/*
 * Bundles a list of group users, an optional owner and a member count; it extends PagingBase and
 * is parcelable.
 */
package cn.garbevel.syyapp.module_group.data

import android.os.Parcelable
import com.app.base.data.api.PagingBase
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GroupUserData(
    val Items: List<GroupUser>? = null,
    val Owner: GroupUser? = null,
    val MemberCount: Int = 0
) : PagingBase(), Parcelable
