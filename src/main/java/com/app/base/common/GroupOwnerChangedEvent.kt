/*
 * Holds a group id and owner id that Gson reads from the JSON keys GroupId and OwnerId, and that
 * can be passed as a Parcelable.
 */
package com.app.base.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GroupOwnerChangedEvent constructor(@SerializedName("GroupId") val groupId: String= "",
                                              @SerializedName("OwnerId") val ownerId: String = ""
):Parcelable
