/*
 * Bundles the fields of a media publish request into one value, with Type, Qs and TxtFmt
 * defaulting to 6, a fixed query string and 1.
 */
package cn.garbevel.syyapp.main.data

import com.app.base.data.models.TextTag

/**
 * Only RichContent is var, so it can be filled in after construction.
 */
data class PublishMediaRequest constructor(
    val UserId: String,
    val Title: String,
    val Text: String,
    val GroupId: String,
    val ActivityId: String,
    val Type: Int = 6,
    val VideoId: String,
    val ScriptInfo: ScriptTemplateInfo? = null,
    val Loc: List<String>? = null,
    val Label: String? = null,
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg",
    val audio_sources: List<String>? = null,
    val TxtFmt: Int = 1,
    var RichContent: List<TextTag>? = null
)
