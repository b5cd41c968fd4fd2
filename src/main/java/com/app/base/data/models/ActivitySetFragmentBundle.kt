/*
 * Parcelable pair of a GroupTag and SimpleActivityData, either of which may be null.
 */
package com.app.base.data.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ActivitySetFragmentBundle(
    val groupTag: GroupTag?,
    val simpleActivityData: SimpleActivityData?
) : Parcelable
