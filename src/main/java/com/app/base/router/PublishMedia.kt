package com.app.base.router

import android.net.Uri
import android.os.Parcelable
import com.bilibili.boxing.model.entity.BaseMedia
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so any property added
 * here is written and restored automatically.
 */
@Parcelize
data class PublishMedia(
    var uri: Uri,
    var type: BaseMedia.TYPE = BaseMedia.TYPE.IMAGE,
    val id: String = "",
    var location: String = "",
    var locationDetail: String = "",
    var description: String = "",
    var width: Int = 0,
    var height: Int = 0,
    var videoId: String = "",
    var CoverURL: String = "",
    var FirstFrame: String = "",
    var du: Long = 0,
    var localId: Int = 0,
    var label: String = "",
    /** The id of the medium in the post being edited. */
    var postMediaId: String = "",
    /** A template slot's clip start and required length (ms). */
    var cutTime: Long = 0,
    var timeLimit: Long = 0,
) : Parcelable {

    fun isNotEmptyMedia() = uri != null
}
