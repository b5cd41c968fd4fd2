/*
 * Starts uploading one article media item and reacts to the result through shared view model
 * state: totalMaterialList holds every item seen, uploadingList the items in flight, succeedIdKV
 * the server ids, and errorIds the failures. Images are compressed before conversion. Each result
 * frees its slot and usually calls continueUpload; once all uploads succeed while an article is
 * publishing, the article is published and this scope is cancelled.
 */
package com.app.base.article

import app.log.Logger
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.app.base.data.models.TextTag
import com.app.base.data.models.toMixMedia
import com.app.base.upload.video.bean.MediaBean
import com.app.base.upload.video.impl.UploadCallback
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive

@Suppress("NestedBlockDepth")
internal suspend fun CoroutineScope.uploadMediaItem(
    model: PublishArticleViewModel,
    newItem: TextTag
) {
    // Throws if this scope was already cancelled, for example after the article has been
    // published.
    ensureActive()

    // Only a first-seen item is checked for a missing file and for the two-upload limit; an item
    // that is already listed skips both checks.
    if (!model.totalMaterialList.contains(newItem)) {
        model.totalMaterialList.add(newItem)

        if (newItem.url.isEmpty() || !DimenUtils.fileExists(File(newItem.url))) {
            model.errorIds.add(newItem.localId)
            return
        }

        // With two uploads running, the item stays listed but is not started.
        if (model.uploadingList.size == 2) {
            return
        }
    }

    // Items that already have a server id are never uploaded again.
    if (model.succeedIdKV[newItem.localId] != null) {
        return
    }

    val mediaList = if (!newItem.isImage) {
        mutableListOf(newItem.toMixMedia())
    } else {
        model.imageCompression.compressTextTags(listOf(newItem))
            .map { it.toMixMedia() }
            .toMutableList()
    }

    val mediaTemp = mediaList.firstOrNull()
    mediaTemp?.apply {
        Logger.debug(
            ">>>>" + "type=$type," +
                    "width:${width}," +
                    "height:${height}," +
                    "vWitdh=${videoWidth}," +
                    "vHeight=${videoHeight}"
        )
    }

    val callback = object : UploadCallback {
        override fun onSingleUploadSuc(
            media: MediaBean,
            pos: Int
        ) {
            Logger.debug(
                ">>>>" + "上传成功  类型：${media.ty}---链接：${newItem.url}"
            )
            model.uploadingList.remove(newItem.localId)
            // The server id is stored both under the localId and in the listed material's id
            // field.
            model.succeedIdKV[newItem.localId] = media.qid

            model.totalMaterialList.firstOrNull { it.localId == newItem.localId }?.apply {
                id = media.qid.toString()
            }

            model.continueUpload()
        }

        override fun onSingleUploadFail(
            media: MediaBean,
            pos: Int
        ) {
            Logger.debug(
                ">>>>" + "上传失败  类型：${media.ty}---链接：${newItem.url}"
            )
            Logger.debug(
                ">>>>onSingleUploadFail :article is ${
                    if (model.publishingArticle == null) {
                        "null"
                    } else {
                        "publishing"
                    }
                }"
            )
            model.uploadingList.remove(newItem.localId)

            // Offline, the failure is not recorded as an error and nothing further is started.
            if (!model.checkNetworkAvailable(false)) {
                return
            }

            if (model.publishingArticle == null) {
                model.continueUpload()
            } else {

                // A failure counts only while an article is publishing; isUploadFail then decides
                // between failing the publish and continuing.
                model.errorIds.add(newItem.localId)
                if (model.isUploadFail()) {
                    model.publishArticleFailed()
                } else {
                    model.continueUpload()
                }
            }
        }

        override fun onAllUploadSuc(medias: List<MediaBean>) {
            DimenUtils.ifNotNull(model.publishingArticle) {
                if (model.isAllUploadSuc()) {
                    Logger.debug(">>>>" + "全部素材传完，发布文章")
                    model.publishArticle()
                    this@uploadMediaItem.cancel()
                }
            }
        }
    }

    // The item is registered before the upload starts, so the two-upload limit counts it.
    model.uploadingList.add(newItem.localId)

    model.startUpload(mediaList, callback, this)
}
