package cn.garbevel.syyapp.group.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the Parcelable from these properties; any missing role stays null.
 */
@Parcelize
data class OperatorListData(
    var Owner: GroupUser? = null,
    var Admin: MutableList<GroupUser>? = null,
    var Others: MutableList<GroupUser>? = null
) : Parcelable
