package com.app.base.common

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable so it can travel inside an Intent or Bundle.
 */
@Parcelize
data class GroupOwnerChangedEvent constructor(val GroupId: String= "",
                                              val OwnerId: String = ""
):Parcelable
