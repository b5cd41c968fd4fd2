/*
 * Gson-parsed, Parcelable list of inactive group members plus a description text.
 */
package cn.garbevel.syyapp.group.data

import com.google.gson.annotations.SerializedName
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * items is nullable, so readers must tell a missing list apart from an empty one.
 */
@Parcelize
data class NotActiveMemberData(@SerializedName("Items") val items: List<GroupUser>? = null, @SerializedName("NotActiveDesc") val notActiveDesc: String = "") : Parcelable
