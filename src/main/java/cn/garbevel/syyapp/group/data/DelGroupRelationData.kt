package cn.garbevel.syyapp.group.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Both flags default to false, so a no-argument instance reports neither.
 */
@Parcelize
data class DelGroupRelationData(
    val InSuperGroup:Boolean=false,
    val isNullData:Boolean=false
):Parcelable
