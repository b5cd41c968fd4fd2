package com.app.base.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import com.app.base.data.api.MixMedia
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ActivityMaterialItem(
    var localId: String = "",
    var id: Long = 0,
    var type: Int = 0,
    var content: String = "",
    @SerializedName("Width")
    var width: Int = 0,
    @SerializedName("Height")
    var height: Int = 0,
    var index: Int = 0,
    var status: Int = 0
) : Parcelable {

    val isTitle: Boolean
        get() = type == 0

    val isContent: Boolean
        get() = type == 3

    val isSubtitle: Boolean
        get() = type == 2

    val isImage: Boolean
        get() = type == 4

    val isVideo: Boolean
        get() = type == 5

    val isMedia: Boolean
        get() = isImage || isVideo

    // Media whose content is not a remote http(s) address
    val isLocalMedia: Boolean
        get() = isMedia && !content.startsWith("http")

    /**
     * content is a non-null String, so this is true only when it is empty.
     */
    val isEmptyItem: Boolean
        get() = content.isNullOrEmpty()
}


/**
 * Video items (type 5) become MixMedia type 0, every other type 1.
 * Content serves as both thumb and resource, and as a video's file.
 */
fun ActivityMaterialItem.toMixMedia(): MixMedia = MixMedia(
    // The cover (1) is a picture as the images (4) are; only a video (5) goes up as one.
    type = if (type == 5) 0 else 1,
    thumb = content,
    resource = content,
    videoURL = if (type == 5) content else ""
)
