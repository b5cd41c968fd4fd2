/*
 * Carries one image picked for publishing; id and pixel size are fixed, while Uri, location,
 * description and the video fields stay editable.
 */
package cn.garbevel.syyapp.publish.common

import android.net.Uri
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so an instance can
 * travel through an Intent or Bundle.
 */
@Parcelize
data class PublishImage(
    var uri: Uri,
    var location: String,
    var locationDetail: String = "",
    var description: String,
    val id: String,
    val width: Int,
    val height: Int,
    var videoId: String = "",
    var videoThumb: String = ""
) : Parcelable
