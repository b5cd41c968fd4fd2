package com.app.base.data.api

import android.net.Uri
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

/**
 * One photo or video of a post, as the server sends it or as the publisher builds it from local
 * files. Type 0 is a video, any other type a photo.
 */
@Parcelize
data class MixMedia(
    @SerializedName("ID")
    var id: String = "",
    @SerializedName("Type")
    var type: Int = 1,
    @SerializedName("Width")
    var width: Int = 0,
    @SerializedName("Height")
    var height: Int = 0,
    @SerializedName("Image")
    var image: String = "",
    @SerializedName("Thumb")
    var thumb: String = "",
    @SerializedName("VideoURL")
    var videoURL: String = "",
    @SerializedName("CoverURL")
    var coverURL: String = "",
    @SerializedName("FirstFrame")
    var firstFrame: String = "",
    @SerializedName("Title")
    var title: String = "",
    @SerializedName("Desc")
    var desc: String = "",
    @SerializedName("Du")
    var du: Long = 0,
    @SerializedName("Resource")
    var resource: String = "",
    var content: String = "",
    var path: String = "",
    var filePath: String = "",
    var index: Int = 0,
    /** The local id of a picked file, carried to its upload. */
    var localId: Int = 0,
    var fromPreview: Boolean = false,
    @SerializedName("VideoWidth")
    var videoWidth: Int = 0,
    @SerializedName("VideoHeight")
    var videoHeight: Int = 0,
    /** A template video's size. */
    var tplWidth: Int = 0,
    var tplHeight: Int = 0,
    /** A picture's location and label, sent on with it. */
    @SerializedName("Loc")
    val loc: List<String>? = null,
    @SerializedName("Label")
    val label: String = ""
) : Parcelable {

    /** A photo given by its address, with a caption. */
    constructor(photoUrl: String, content: String) : this(type = 1, image = photoUrl, content = content)

    /** A picked file: the same local path stands for every size until it is uploaded. */
    constructor(
        typeOfMedia: Int,
        localLgPath: String,
        localSmPath: String,
        originRemoteLgPath: String,
        originRemoteSmPath: String,
        originRemoteBigVideo: String
    ) : this(
        type = typeOfMedia,
        image = originRemoteLgPath.ifEmpty { localLgPath },
        thumb = originRemoteSmPath.ifEmpty { localSmPath },
        videoURL = if (typeOfMedia == 0) originRemoteBigVideo else "",
        path = localLgPath
    )

    val isVideo: Boolean get() = type == 0

    /** The large picture: the image of a photo, the cover of a video. */
    @IgnoredOnParcel
    val url: String get() = if (isVideo) coverURL.ifEmpty { firstFrame } else image

    /** The small picture (the large one when there is none). */
    @IgnoredOnParcel
    val thumbUrl: String get() = thumb.ifEmpty { url }

    /** The picture shown first while the others load: a video's first frame, else the small picture. */
    @IgnoredOnParcel
    val aheadUrl: String get() = firstFrame.ifEmpty { thumbUrl }

    /** The media itself: the video for a video, the large image for a photo. */
    @IgnoredOnParcel
    val uri: Uri
        get() = Uri.parse(
            (if (isVideo) videoURL else image).ifEmpty { resource }.ifEmpty { path }.ifEmpty { filePath }
        )

    /** The small picture shown before the media opens. */
    @IgnoredOnParcel
    val thumbUri: Uri
        get() = Uri.parse(
            (if (isVideo) coverURL.ifEmpty { firstFrame } else thumb.ifEmpty { image })
                .ifEmpty { thumb }.ifEmpty { resource }.ifEmpty { path }
        )
}
