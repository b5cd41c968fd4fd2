/*
 * Gson model of a group's member list, plus separate self and owner entries and a member count.
 */
package cn.garbevel.syyapp.group.data

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GroupMemberData(
        @SerializedName("Members") val members: MutableList<GroupUser>? = null,
        @SerializedName("Self") val self: GroupUser? = null,
        @SerializedName("Owner") val owner: GroupUser? = null,
        @SerializedName("MemberCount") val memberCount: Int = 0
): Parcelable
