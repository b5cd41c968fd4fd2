/*
 * Posts the chunk info, request etag, material type, local file and media info through
 * MultiCallbackTask, then turns the response into the uploaded MediaBean. A result is produced
 * only when the response succeeds and carries a photo. In that case the cached video at localUrl
 * is deleted as well.
 */
package com.app.base.upload.video.impl

import android.util.Log
import com.app.base.upload.task.MultiCallbackTask
import com.app.base.upload.video.bean.ChunkInfoBean
import com.app.base.upload.video.bean.MediaBean
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The uploaded media comes back only on success; any failure gives null.
 */
internal suspend fun MediaUploadUtil.sliceUploadCallback(chunkInfoDataBean: ChunkInfoBean.DataBean,
                                                  reqEtag: String,
                                                  materialType: Int,
                                                  localFile: File,
                                                  mediaInfo:String,
                                                  localUrl:String): MediaBean? {
    var mediaBean: MediaBean? = null

    val task = MultiCallbackTask(
        chunkInfoDataBean,
        reqEtag,
        materialType,
        localFile,
        true,
        mediaInfo
    )

    // A null result from runPostSync counts as success and the parsed model is read from
    // processModelJM; otherwise okError is logged and jModel stays null.
    val jModel = if (task.runPostSync() == null) {
        task.processModelJM
    } else {
        uploadLog(Log.INFO,"callback  net error ->${task.okError}")
        null
    }

    // The success flag, data and data.photo must all be present to set the result; each other
    // branch only logs the model.
    if (jModel != null) {
        if (jModel.isSuccess) {
            if (jModel.data != null) {
                if (jModel.data?.photo != null) {
                    mediaBean = jModel.data.photo
                    uploadLog(Log.INFO,"callback  callback ret is success -> $mediaBean")
                    // Deleted only on success, so a failed callback keeps the local copy.
                    deleteCacheVideo(localUrl)
                } else {
                    uploadLog(Log.INFO,"callback  callback ret is not success -> $jModel")
                }
            } else {
                uploadLog(Log.INFO,"callback  callback ret is not success -> $jModel")
            }
        } else {
            uploadLog(Log.INFO,"callback  callback ret is not success -> $jModel")
        }
    } else {
        uploadLog(Log.INFO,"callback   callback 数据gson格式化错误")
    }
    return mediaBean
}
