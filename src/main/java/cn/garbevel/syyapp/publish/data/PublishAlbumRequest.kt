/*
 * Holds the fields for publishing a post into an album; ids, text and type must be given, and the
 * rest have defaults.
 */
package cn.garbevel.syyapp.publish.data

import com.app.base.data.models.TextTag

/**
 * Qs defaults to a query for an auto-oriented, 360-pixel-wide JPEG thumbnail; TxtFmt defaults to 1
 * and RichContent to null.
 */
data class PublishAlbumRequest(
        val UserId: String = "",
        val GroupId: String,
        val Title: String = "",
        val Text: String,
        val Type: Int,
        val ActivityId : String,
        val AlbumId : Long,
        val Label : String? = null,
        // 缩略图
        val Qs : String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg",
        // text-format
        val TxtFmt: Int = 1,
        /*** 富文本标签 **/
        var RichContent: List<TextTag>? = null
)
