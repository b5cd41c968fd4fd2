/*
 * Bundles the fields of a post publish request, with Images defaulting to an empty list, Type to 0
 * and TxtFmt to 1.
 */
package cn.garbevel.syyapp.main.data

import com.app.base.data.models.PostImage
import com.app.base.data.models.TextTag

/**
 * Images and RichContent are var, so they can be reassigned after construction.
 */
data class PublishPostRequest(
    val UserId: String,
    val Text: String,
    val GroupId: String,
    val ActivityId: String,
    var Images: List<PostImage> = emptyList(),
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg",
    val Type: Int = 0,
    val Label: String? = null,
    val TxtFmt: Int = 1,
    var RichContent: List<TextTag>? = null
)
