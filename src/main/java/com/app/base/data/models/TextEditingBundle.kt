/*
 * Extends the text-editor settings with an optional group, a position and an article flag.
 */
package com.app.base.data.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * groupInfo and isArticle lack defaults, so callers must supply them; inherited values go to the
 * parent constructor.
 */
@Parcelize
class TextEditingBundle(
    override val maxLength: Int = 5000,
    override val maxLines: Int = 1,
    override val startShowCountIndex: Int = Int.MAX_VALUE,
    override val hint: String = "",
    override val title: String = "",
    override val srcText: CharSequence = "",
    val groupInfo: BaseGroupInfo?,
    val position: Int = 0,
    val isArticle: Boolean
) : TextEditBundle(
    maxLength,
    maxLines,
    startShowCountIndex,
    hint,
    title,
    srcText
), Parcelable
