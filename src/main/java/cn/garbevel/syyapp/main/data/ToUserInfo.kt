package cn.garbevel.syyapp.main.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The user a comment message is aimed at (message content "ToUserInfo").
 */
@Parcelize
data class ToUserInfo(
    @SerializedName("UserId")
    val userId: String = "",
    @SerializedName("Name")
    val name: String = ""
) : Parcelable
