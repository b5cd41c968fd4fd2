package com.app.base.data.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.util.Locale

@Parcelize
data class TextTag(

    var Tag: String = "",

    val Label: String = "",
    val Loc: List<String>? = null,

    // text消息字段
    var Prefix: String = "",
    var Text: String = "",

    // 图片消息字段
    var Id: String = "",
    var Url: String = "",
    var Thumb: String = "",
    var Invalid: Boolean = false,

    // 音频消息字段
    var Duration: Int = 0,
    val Format: String = "",

    val ColorHex: String = "",

    // 视频
    var Width: Int = 0,
    var Height: Int = 0,
    var VideoWidth: Int = 0,
    var VideoHeight: Int = 0,
    var CoverURL: String = "",
    var FirstFrame: String = "", // 视频首帧

    var tagData: SimpleGroupUser? = null, // at/链接 选择的用户内容

    // 本地定义的ID
    var localId: String = ""
) : Parcelable {

    // 返回标签对应的内容
    val content: String
        get() {
            // Tag is matched case-sensitively here, unlike isText, so a tag of "Text" yields an
            // empty string.
            return when (Tag) {
                "image" -> Url
                "video" -> {
                    // Video shows its Url only while local (no Id, or Url not starting with
                    // "http"); once uploaded it shows CoverURL instead.
                    if (isLocalMedia) {
                        Url
                    } else {
                        CoverURL
                    }
                }
                "text",
                "subtitle",
                "title" -> Text
                else -> ""
            }
        }

    val showText: String
        get() {
            if (Text.isEmpty()) {
                // With no Text, the Url is shown cut to 36 chars plus "...", so a 40-char Url
                // shows as 39 chars.
                return if (Url.length > 36) {
                    Url.substring(0, 36) + "..."
                } else {
                    Url
                }
            } else {
                // 显示文字
                return if (Text.length > 18) {
                    // Text is cut at 18 chars, half the Url limit. A 20-char Text shows 18 chars
                    // and "...".
                    Text.substring(0, 18) + "..."
                } else {
                    Text
                }
            }
        }

    // 正文字符数
    val textLength: Int get() = if (Text.isEmpty()) 0 else Text.length

    // 是@某个用户标签
    val isAtUser: Boolean get() = Tag.lowercase(Locale.CHINA) == "at"

    // 是音频标签
    val isAudio: Boolean get() = Tag == "audio"

    // 是纯文字
    val isContent: Boolean get() = Tag == "text"

    // 内容为空
    val isEmptyItem: Boolean get() = when (Tag) {
        "image",
        "video" -> {
            Url.isEmpty()
        }
        "text",
        "subtitle",
        "title" -> {
            Text.isEmpty()
        }
        else -> {
            // Tags such as "at", "audio" or "space" are never counted as empty.
            false
        }
    }

    // 是图片
    val isImage: Boolean get() = Tag == "image"

    // 是链接
    val isLink: Boolean get() = Tag.lowercase(Locale.CHINA) == "a"

    // 是本地多媒体标签
    val isLocalMedia: Boolean get() = isMedia && (Id.isEmpty() || !Url.startsWith("http"))

    // 是多媒体标签
    val isMedia: Boolean get() = isImage || isVideo

    // 是多媒体上传成功
    val isMediaUploaded: Boolean get() = Id.isNotEmpty()

    // 是空格
    val isSpace: Boolean get() = Tag == "space"

    // 是副标题
    val isSubtitle: Boolean get() = Tag == "subtitle"

    // 是正文
    val isText: Boolean get() = Tag.lowercase(Locale.CHINA) == "text"

    // 是纯文本标签
    val isTextType: Boolean get() = Tag == "text" || Tag == "title" || Tag == "subtitle"

    // 是标题
    val isTitle: Boolean get() = Tag == "title"

    // 是视频
    val isVideo: Boolean get() = Tag == "video"
}
