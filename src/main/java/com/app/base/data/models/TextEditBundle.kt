/*
 * Parcelable text-editor settings: limits, hint, title and source text, all defaulted.
 */
package com.app.base.data.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Open so TextEditingBundle can override each property.
 */
@Parcelize
open class TextEditBundle(
    open val maxLength: Int = 5000,
    open val maxLines: Int = 1,
    open val startShowCountIndex: Int = Int.MAX_VALUE,
    open val hint: String = "",
    open val title: String = "",
    open val srcText: CharSequence = ""
) : Parcelable
