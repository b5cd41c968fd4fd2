/*
 * Groups users under owner, admin and other roles, read by Gson from capitalized JSON keys; any
 * field stays null when its key is absent.
 */
package cn.garbevel.syyapp.group.data

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OperatorListData(
    @SerializedName("Owner") var owner: GroupUser? = null,
    @SerializedName("Admin") var admin: MutableList<GroupUser>? = null,
    @SerializedName("Others") var others: MutableList<GroupUser>? = null
) : Parcelable
