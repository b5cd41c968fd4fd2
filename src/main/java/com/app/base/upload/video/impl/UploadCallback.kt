/*
 * Gets per-item upload success or failure codes, plus one call carrying all beans.
 */
package com.app.base.upload.video.impl

import com.app.base.upload.video.bean.MediaBean

interface UploadCallback {

    fun onSingleUploadSuc(mediaBean: MediaBean, suc: Int)

    fun onSingleUploadFail(mediaBean: MediaBean, err: Int)

    fun onAllUploadSuc(beans: List<MediaBean>)
}
