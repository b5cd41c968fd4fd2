/*
 * Contract for compressing an image Uri under a CompressionSpec; by default, compress just calls
 * doCompressChecked.
 */
package com.app.base.upload.img.compression

import android.net.Uri

interface ImageCompressionService {

    /**
     * 压缩图片
     */
    suspend fun doCompressChecked(spec: CompressionSpec, uri: Uri): Uri

    suspend fun compress(spec: CompressionSpec, uri: Uri): Uri = doCompressChecked(spec, uri)
}
