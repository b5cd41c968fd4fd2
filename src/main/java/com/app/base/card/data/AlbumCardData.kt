/*
 * Holds what an album card shows: the title, cover, and video with its du and size.
 */
package com.app.base.card.data

data class AlbumCardData(
    val title: String = "",
    var coverUrl: String = "",
    var videoUrl: String = "",
    var du: Int = 0,
    var videoWidth: Int = 0,
    var videoHeight: Int = 0
)
