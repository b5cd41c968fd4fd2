package cn.garbevel.syyapp.group.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every field defaults to an empty string, so none is ever null.
 */
@Parcelize
data class OwnerInfo(
    var Image:String = "",
    var Name:String = "",
    var UserId:String = ""
) : Parcelable
