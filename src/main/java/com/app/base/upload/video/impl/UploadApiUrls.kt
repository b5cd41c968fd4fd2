package com.app.base.upload.video.impl

import com.app.base.AppContext
import com.app.base.R

/**
 * The endpoints of the chunked media upload. Their base is a setting: the Java system property
 * app_base_upload_url, else the string resource of the same name.
 */
object UploadApiUrls {

    /** Read from the setting on each use. */
    @JvmStatic
    val urls get() = Urls(base())

    class Urls(base: String) {
        /** Asks whether a file with this qetag is already stored. */
        @JvmField
        val etag = base + "upload/etag"

        /** Opens a chunked upload: its key, upload id and the part urls. */
        @JvmField
        val chunkInfo = base + "upload/chunk_info"

        /** Signs the upload of one chunk. */
        @JvmField
        val chunkVoucher = base + "upload/chunk_voucher"
    }

    private fun base(): String {
        val base = System.getProperty("app_base_upload_url")
            ?: AppContext.getContext().getString(R.string.app_base_upload_url)
        return if (base.endsWith("/")) base else "$base/"
    }
}
