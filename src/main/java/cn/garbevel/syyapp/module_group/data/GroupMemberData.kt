/*
 * Parcelable wrapper around a member list, with the Parcelable code generated by @Parcelize;
 * Members is null rather than empty when absent.
 */
package cn.garbevel.syyapp.module_group.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GroupMemberData(
    val Members: List<GroupUser>? = null
):Parcelable
