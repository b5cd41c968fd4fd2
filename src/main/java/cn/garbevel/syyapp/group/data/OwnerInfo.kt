/*
 * Parcelable owner details read by Gson; since every parameter has a default, Kotlin emits a
 * no-arg constructor, so missing keys stay empty strings.
 */
package cn.garbevel.syyapp.group.data

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OwnerInfo(
    @SerializedName("Image") var image:String = "",
    @SerializedName("Name") var name:String = "",
    @SerializedName("UserId") var userId:String = ""
) : Parcelable
