/*
 * Holds an ImageInfo as three plain strings, turning its Uri into text and back with Uri.parse, so
 * the image's uri, location and id can be stored and rebuilt.
 */
package cn.garbevel.syyapp.publish.common

import android.net.Uri

import com.app.base.router.ImageInfo

private class SavableImageWithLocation(
    val uri: String = "",
    val location: String = "",
    val id: String = ""
) {
    constructor(imageWithLocation: ImageInfo) : this(
        imageWithLocation.uri.toString(),
        imageWithLocation.location,
        imageWithLocation.id
    )

    fun toImageWithLocation(): ImageInfo {
        return ImageInfo(Uri.parse(uri), location, id = id)
    }
}
