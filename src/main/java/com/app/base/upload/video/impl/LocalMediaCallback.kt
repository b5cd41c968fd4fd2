/*
 * Function object that passes the uploaded media, together with the original local media, to
 * util.cloudMediaToLocalMedia.
 */
package com.app.base.upload.video.impl

import com.app.base.upload.video.bean.MediaBean

internal class LocalMediaCallback(
    private val util: MediaUploadUtil,
    private val media: MediaBean
) : (MediaBean) -> Unit {
    override fun invoke(uploadedBean: MediaBean) {
        util.cloudMediaToLocalMedia(media, uploadedBean)
    }
}
