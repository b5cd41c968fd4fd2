/*
 * Uploads content URIs and emits the uploaded file beans once.
 */
package com.app.base.upload.img.data

import android.net.Uri

import io.reactivex.Single

interface FileUploadService {

    fun uploadFiles(fileParts: List<Uri>): Single<List<UploadedFileBean>>
}
