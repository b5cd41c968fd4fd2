/*
 * Carries the InSuperGroup flag; isNullData has no SerializedName, so Gson matches it by its own
 * field name.
 */
package cn.garbevel.syyapp.group.data

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DelGroupRelationData(
    @SerializedName("InSuperGroup") val inSuperGroup:Boolean=false,
    val isNullData:Boolean=false
):Parcelable
