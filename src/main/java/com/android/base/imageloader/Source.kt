package com.android.base.imageloader

import android.net.Uri

/** The short name callers use to make an [ImageSource]. */
object Source {

    @JvmStatic
    fun create(url: String?): ImageSource = ImageSource.create(url)

    @JvmStatic
    fun create(uri: Uri?): ImageSource = ImageSource.create(uri)

    @JvmStatic
    fun create(resId: Int): ImageSource = ImageSource.create(resId)

    @JvmStatic
    fun fromUri(uri: Uri?): ImageSource = ImageSource.create(uri)

}

/** Another name callers use for [Source]. */
object ImageSourceUtils {

    @JvmStatic
    fun fromUri(uri: Uri?): ImageSource = ImageSource.create(uri)

}
