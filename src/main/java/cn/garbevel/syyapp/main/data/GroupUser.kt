/*
 * Holds one group membership record that Gson fills from capitalized JSON keys, and is Parcelable
 * so it can travel in an Android Intent or Bundle.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Only groupName and tasks are mutable and nullable, so they can be set after parsing; the other
 * fields are read-only and non-null.
 */
@Parcelize
data class GroupUser(
    @SerializedName("Id") val id: Int = 0,
    @SerializedName("UserId") val userId: String = "",
    @SerializedName("GroupId") val groupId: String = "",
    @SerializedName("State") val state: Int = 0,
    @SerializedName("Role") val role: Int = 0,
    @SerializedName("Reason") val reason: String = "",
    @SerializedName("CreateTime") val createTime: Long = 0,
    @SerializedName("JoinTime") val joinTime: Long = 0,
    @SerializedName("Name") val name: String = "",
    @SerializedName("Image") val image: String = "",

    @SerializedName("GroupName") var groupName: String? = "",
    @SerializedName("Tasks") var tasks: Array<Int>? = null
) : Parcelable
