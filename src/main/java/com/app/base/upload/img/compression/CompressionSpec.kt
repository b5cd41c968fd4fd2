package com.app.base.upload.img.compression

/**
 * maxResolution caps the longer side in pixels; maxSize is compared with fileSize().
 */
class CompressionSpec(
    /**
     * 最大分辨率
     */
    val maxResolution: Int,

    /**
     * 最大文件体积
     */
    val maxSize: Long
) {
    companion object {
        /** The names other callers give the two limits. */
        operator fun invoke(maxDimensionPx: Int, imageMaxSizeInBytes: Long) = CompressionSpec(maxDimensionPx, imageMaxSizeInBytes)
    }
}
