package com.android.base.imageloader

/**
 * Holds the app's one [ImageLoader], the Glide one. [ImageLoader2], [ImageLoaders],
 * [ImageLoaderProvider], [ImageLoaderManager] and [imageLoader] are the other names callers use
 * for it.
 */
object ImageLoaderFactory {

    private val glideLoader: ImageLoader by lazy { GlideImageLoader() }

    @JvmStatic
    fun getImageLoader(): ImageLoader = glideLoader

    @JvmStatic
    fun getInstance(): ImageLoader = glideLoader

    @JvmStatic
    fun getLoader(): ImageLoader = glideLoader

    @JvmStatic
    fun get(): ImageLoader = glideLoader

}

object ImageLoader2 {

    @get:JvmName("instanceLoader")
    val instance: ImageLoader
        get() = ImageLoaderFactory.getImageLoader()

    @get:JvmName("loaderInstance")
    val loader: ImageLoader
        get() = ImageLoaderFactory.getImageLoader()

    @JvmStatic
    fun getInstance(): ImageLoader = ImageLoaderFactory.getImageLoader()

    @JvmStatic
    fun get(): ImageLoader = ImageLoaderFactory.getImageLoader()

    @JvmStatic
    fun getImageLoader(): ImageLoader = ImageLoaderFactory.getImageLoader()

    @JvmStatic
    fun getLoader(): ImageLoader = ImageLoaderFactory.getImageLoader()

}

object ImageLoaders {

    @JvmStatic
    fun get(): ImageLoader = ImageLoaderFactory.getImageLoader()

    @JvmStatic
    fun getInstance(): ImageLoader = ImageLoaderFactory.getImageLoader()

}

object ImageLoaderProvider {

    @JvmStatic
    fun get(): ImageLoader = ImageLoaderFactory.getImageLoader()

    @JvmStatic
    fun getImageLoader(): ImageLoader = ImageLoaderFactory.getImageLoader()

}

object ImageLoaderManager {

    @JvmStatic
    fun getInstance(): ImageLoader = ImageLoaderFactory.getImageLoader()

}

fun imageLoader(): ImageLoader = ImageLoaderFactory.getImageLoader()
