package com.app.base.data.models

import com.app.base.data.api.MixMedia
import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.util.Locale

@Parcelize
data class TextTag(

    @SerializedName("Tag")
    var tag: String = "",

    @SerializedName("Label")
    val label: String = "",
    @SerializedName("Loc")
    val loc: List<String>? = null,

    // text消息字段
    @SerializedName("Prefix")
    var prefix: String = "",
    @SerializedName("Text")
    var text: String = "",

    // 图片消息字段
    @SerializedName("Id")
    var id: String = "",
    @SerializedName("Url")
    var url: String = "",
    @SerializedName("Thumb")
    var thumb: String = "",
    @SerializedName("Invalid")
    var invalid: Boolean = false,

    // 音频消息字段
    @SerializedName("Duration")
    var duration: Int = 0,
    @SerializedName("Format")
    val format: String = "",

    @SerializedName("ColorHex")
    val colorHex: String = "",

    // 视频
    @SerializedName("Width")
    var width: Int = 0,
    @SerializedName("Height")
    var height: Int = 0,
    @SerializedName("VideoWidth")
    var videoWidth: Int = 0,
    @SerializedName("VideoHeight")
    var videoHeight: Int = 0,
    @SerializedName("CoverURL")
    var coverURL: String = "",
    @SerializedName("FirstFrame")
    var firstFrame: String = "", // 视频首帧

    var tagData: SimpleGroupUser? = null, // at/链接 选择的用户内容

    // 本地定义的ID
    var localId: String = ""
) : Parcelable {

    // 返回标签对应的内容
    val content: String
        get() {
            // tag is matched case-sensitively here, unlike isText, so a tag of "Text" yields an
            // empty string.
            return when (tag) {
                "image" -> url
                "video" -> {
                    // Video shows its url only while local (no id, or url not starting with
                    // "http"); once uploaded it shows coverURL instead.
                    if (isLocalMedia) {
                        url
                    } else {
                        coverURL
                    }
                }
                "text",
                "subtitle",
                "title" -> text
                else -> ""
            }
        }

    val showText: String
        get() {
            if (text.isEmpty()) {
                // With no text, the url is shown cut to 36 chars plus "...", so a 40-char url
                // shows as 39 chars.
                return if (url.length > 36) {
                    url.substring(0, 36) + "..."
                } else {
                    url
                }
            } else {
                // 显示文字
                return if (text.length > 18) {
                    // text is cut at 18 chars, half the url limit. A 20-char text shows 18 chars
                    // and "...".
                    text.substring(0, 18) + "..."
                } else {
                    text
                }
            }
        }

    // 正文字符数
    val textLength: Int get() = if (text.isEmpty()) 0 else text.length

    // 是@某个用户标签
    val isAtUser: Boolean get() = tag.lowercase(Locale.CHINA) == "at"

    // 是音频标签
    val isAudio: Boolean @JvmName("isAudioTag") get() = tag == "audio"

    // 是纯文字
    val isContent: Boolean @JvmName("isContentTag") get() = tag == "text"

    // 内容为空
    val isEmptyItem: Boolean @JvmName("isEmptyItemTag") get() = when (tag) {
        "image",
        "video" -> {
            url.isEmpty()
        }
        "text",
        "subtitle",
        "title" -> {
            text.isEmpty()
        }
        else -> {
            // Tags such as "at", "audio" or "space" are never counted as empty.
            false
        }
    }

    // 是图片
    val isImage: Boolean @JvmName("isImageTag") get() = tag == "image"

    // 是链接
    val isLink: Boolean @JvmName("isLinkTag") get() = tag.lowercase(Locale.CHINA) == "a"

    // 是本地多媒体标签
    val isLocalMedia: Boolean @JvmName("isLocalMediaTag") get() = isMedia && (id.isEmpty() || !url.startsWith("http"))

    // 是多媒体标签
    val isMedia: Boolean @JvmName("isMediaTag") get() = isImage || isVideo

    // 是多媒体上传成功
    val isMediaUploaded: Boolean get() = id.isNotEmpty()

    // 是空格
    val isSpace: Boolean get() = tag == "space"

    // 是副标题
    val isSubtitle: Boolean @JvmName("isSubtitleTag") get() = tag == "subtitle"

    // 是正文
    val isText: Boolean get() = tag.lowercase(Locale.CHINA) == "text"

    // 是纯文本标签
    val isTextType: Boolean get() = tag == "text" || tag == "title" || tag == "subtitle"

    // 是标题
    val isTitle: Boolean @JvmName("isTitleTag") get() = tag == "title"

    // 是视频
    val isVideo: Boolean @JvmName("isVideoTag") get() = tag == "video"

    // The same checks for the callers that ask them as calls.
    fun isAudio(): Boolean = isAudio
    fun isContent(): Boolean = isContent
    fun isEmptyItem(): Boolean = isEmptyItem
    fun isImage(): Boolean = isImage
    fun isLink(): Boolean = isLink
    fun isLocalMedia(): Boolean = isLocalMedia
    fun isMedia(): Boolean = isMedia
    fun isSubtitle(): Boolean = isSubtitle
    fun isTitle(): Boolean = isTitle
    fun isVideo(): Boolean = isVideo
}

/**
 * An article's image or video as the media upload takes it (type 0 a video, 1 an image); an
 * uploaded item keeps its server id and address.
 */
fun TextTag.toMixMedia(): MixMedia = MixMedia(
    id = id,
    type = if (isVideo) 0 else 1,
    width = width,
    height = height,
    image = if (isVideo) "" else url,
    thumb = if (isVideo) coverURL else url,
    videoURL = if (isVideo) url else "",
    coverURL = coverURL,
    firstFrame = firstFrame,
    du = duration.toLong(),
    videoWidth = videoWidth,
    videoHeight = videoHeight
)
