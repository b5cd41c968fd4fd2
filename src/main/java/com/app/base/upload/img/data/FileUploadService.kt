package com.app.base.upload.img.data

import android.net.Uri

import io.reactivex.d0

interface FileUploadService {

    /**
     * Takes content Uris of local files; results come back as UploadedFileBean ids.
     */
    fun uploadFiles(fileParts: List<Uri>): d0<List<UploadedFileBean>>
}
