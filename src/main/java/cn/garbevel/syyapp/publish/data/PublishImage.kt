/*
 * Parcelable holder for one picked media item: its URI plus editable location, description and
 * video fields; @Parcelize generates parceling from the constructor properties.
 */
package cn.garbevel.syyapp.publish.data

import android.net.Uri
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PublishImage(
        var uri: Uri,
        var location: String = "",
        var locationDetail: String = "",
        var description: String = "",
        val id: String = "",
        val width: Int = 0,
        val height: Int = 0,
        var videoId: String = "",
        var videoThumb: String = ""
) : Parcelable
