/*
 * Holds one user entry (id, role, state, name, image and notes) read by Gson from the capitalized
 * JSON keys; Parcelize makes it Parcelable.
 */
package cn.garbevel.syyapp.group.data

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Missing keys keep their defaults, with state at -1; state, stateText, reason and notice are var,
 * so they can change after parsing.
 */
@Parcelize
data class ApplyUser(
    @SerializedName("UserId") val userId: String = "",
    @SerializedName("State") var state: Int = -1,
    @SerializedName("Role") val role: Int = 0,
    @SerializedName("CreateTime") val createTime: Long = 0L,
    @SerializedName("Name") val name: String = "",
    @SerializedName("Image") val image: String = "",
    @SerializedName("StateText") var stateText: String = "",
    @SerializedName("Reason") var reason: String = "",
    @SerializedName("Notice") var notice: String = ""
):Parcelable
