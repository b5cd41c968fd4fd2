package com.app.base.upload.video.impl

import android.util.Log
import com.app.base.upload.task.MultiCallbackTask
import com.app.base.upload.video.bean.ChunkInfoBean
import com.app.base.upload.video.bean.MediaBean
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Results come back through the Ref arguments: mediaBean.element is set only on success and
 * otherwise stays as the caller left it.
 */
internal suspend fun MediaUploadUtil.sliceUploadCallback(chunkInfoDataBean:Ref.ObjectRef<ChunkInfoBean.DataBean>,
                                                  reqEtag: String,
                                                  materialType: Int,
                                                  localFile:Ref.ObjectRef<File>,
                                                  mediaInfo:String,
                                                  mediaBean:Ref.ObjectRef<MediaBean?>,
                                                  localUrl:String) {

    val task = MultiCallbackTask(
        chunkInfoDataBean.element,
        reqEtag,
        materialType,
        localFile.element,
        true,
        mediaInfo
    )

    // A non-null result from runPostSync means the request failed, so jModel becomes null.
    val jModel = if (task.runPostSync() == null) {
        task.processModelJM
    } else {
        uploadLog(Log.INFO,"callback  net error ->${task.okError}")
        null
    }

    if (jModel != null) {
        if (jModel.isSuccess) {
            if (jModel.data != null) {
                if (jModel.data?.photo != null) {
                    // Only this branch deletes the cached video at localUrl; every failure keeps
                    // it.
                    mediaBean.element = jModel.data.photo
                    uploadLog(Log.INFO,"callback  callback ret is success -> ${mediaBean.element}")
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
}
