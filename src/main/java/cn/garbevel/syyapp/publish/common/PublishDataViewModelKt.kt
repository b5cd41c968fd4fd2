/*
 * Converts images between ImageInfo and PublishImage in both directions, copying uri, location,
 * description, id, width and height.
 */
package cn.garbevel.syyapp.publish.common

import com.app.base.router.ImageInfo

private const val TAG_KEY = "a_tag_key"

private const val IMAGE_LIST_KEY = "image_location_list_key"

private const val CONTENT_KEY = "content_key"

/**
 * uri and location are passed by position; the other fields are passed by name.
 */
fun ImageInfo.toPublishImage(): PublishImage {
    return PublishImage(
        uri,
        location,
        description = description,
        id = id,
        width = width,
        height = height
    )
}

fun PublishImage.toImageInfo(): ImageInfo {
    return ImageInfo(uri, location, description, id, width, height)
}
