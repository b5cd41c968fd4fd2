/*
 * Uploads one chunk of a file as part of a multipart upload. It reads the chunk's bytes from the
 * RandomAccessFile at the chunk's offset, hashes them, asks the server for an upload voucher, then
 * launches the byte upload in uploadScope. The shared job stands for the whole upload: any failed
 * step cancels it, and it completes once partBeanList holds chunk_cnt parts. partBeanList is
 * shared by all launched uploads and records each returned part with its chunk number. On
 * OutOfMemoryError a smaller chunk size is stored for later runs and the job is cancelled.
 */
package com.app.base.upload.video.impl

import android.util.Log
import com.garbevel.lib.common.bean.ErrorMessage
import com.app.base.AppContext
import com.app.base.upload.task.ChunkVoucherTask
import com.app.base.upload.task.MaterialPartUploadTask
import com.app.base.upload.video.bean.ChunkInfoBean
import com.tencent.bugly.crashreport.CrashReport
import java.io.RandomAccessFile
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.uploadChunk(
    util: MediaUploadUtil,
    job: CompletableJob,
    index: Int,
    chunk: ChunkInfoBean.DataBean.ChunksBean,
    file: RandomAccessFile,
    chunkInfo: ChunkInfoBean.DataBean,
    uploadScope: CoroutineScope,
    partBeanList: MutableList<ChunkInfoBean.DataBean.PartBean>
) {
    // An inactive scope cancels the shared job first, so the whole upload is marked cancelled
    // before ensureActive throws CancellationException.
    if (!isActive) {
        job.cancel()
    }
    ensureActive()
    util.uploadLog(Log.INFO,"Voucher...第:$index 个分片,ready=${chunk.isReady}")

    // 分片大小
    val size = chunk.chunk_size.toInt()
    // This only logs: a chunk under 10 KB that is not the last one (index below chunk_cnt - 1) is
    // noted but still uploaded.
    if (size < 10 * 1024 && index != chunkInfo.chunk_cnt - 1) {
        util.uploadLog(Log.INFO,"Voucher...分片小于10kb ,index = $index, size = $size")
    }


    try {
        // Chunks flagged ready are skipped with a log and add nothing to partBeanList.
        if (!chunk.isReady) {
            val offset = chunk.offset
            // 设置随机文件对象读取位置，每次读取offset字节后的内容
            file.seek(offset)

            // 读取指定长度数据
            val bytes = ByteArray(size)
            // Held in a nullable var so the launched upload can drop the reference after sending.
            var buff: ByteArray? = bytes
            file.read(bytes)
            // The MD5 of the chunk bytes is sent as eTag in the voucher request, together with the
            // key, upload_id, chunk number and size.
            val eTag = util.byteMd5(buff!!)

            val coVoucherTask =
                ChunkVoucherTask(
                    chunkInfo.key,
                    chunkInfo.upload_id,
                    eTag,
                    chunk.chunk_num,
                    chunk.chunk_size
                )
            // A null result is taken as success, and the voucher response is then read from
            // processModelJM.
            val coVoucher = coVoucherTask.runPostSync()
            if (coVoucher == null) {
                val processModelJM = coVoucherTask.processModelJM
                if (processModelJM.isSuccess) {
                    if (processModelJM.data != null && processModelJM.data.headers != null) {
                        // The upload runs in uploadScope, so this function returns once the
                        // voucher is handled, without waiting for the bytes to be sent.
                        uploadScope.launch {
                            ensureActive()
                            util.uploadLog(Log.INFO,"Upload  -- 第$index 个分片开始上传 ,buff=[${buff!!.size / 1024} KB],url: ${processModelJM.data.url} ")
                            val url = processModelJM.data.url
                            val uploadTask =
                                MaterialPartUploadTask(url)
                            val method = processModelJM.data.method
                            // Null means the upload worked and the part comes from processModelJM;
                            // any ErrorMessage cancels the job.
                            val uploadErrorCode: ErrorMessage? =
                                uploadTask.runByteSyncUpload(
                                    method,
                                    buff,
                                    processModelJM.data.headers
                                )
                            buff = null

                            val bean: ChunkInfoBean.DataBean.PartBean?
                            if (uploadErrorCode == null) {
                                bean = uploadTask.processModelJM
                            } else {
                                job.cancel()
                                util.uploadLog(Log.INFO,"Upload  -- error: $uploadErrorCode")
                                bean = null
                            }

                            // Checked again after the upload, so a cancelled coroutine records no
                            // part.
                            ensureActive()
                            if (bean != null) {
                                bean.num = chunk.chunk_num

                                // A part equal to one already in the list replaces that
                                // entry; any other part is appended, so list order follows
                                // completion order.
                                if (partBeanList.contains(bean)){
                                    partBeanList[partBeanList.indexOf(bean)]=bean
                                }else{
                                    partBeanList.add(bean)
                                }

                                util.uploadLog(Log.INFO,"Upload --  第$index 个分片上传完成,partBeanList.size=${partBeanList.size}")

                                // For example, with chunk_cnt 5, adding the fifth distinct part
                                // makes the size 5 and completes the job.
                                if (partBeanList.size == chunkInfo.chunk_cnt) {
                                    job.complete()
                                }
                            } else {
                                job.cancel()
                                util.uploadLog(Log.INFO,"Upload -- 第" + index + " 个分片，return is null")
                            }
                        }
                    } else {
                        job.cancel()
                        util.uploadLog(Log.INFO,"Voucher -- " + " 第" + index + " 个分片， " + "chunk_voucher net error ->$processModelJM")
                    }
                } else {
                    job.cancel()
                    util.uploadLog(Log.INFO,"Voucher -- " + "第" + index + " 个分片， " + "failed: $processModelJM")
                }
            } else {
                job.cancel()
                util.uploadLog(Log.INFO,"Voucher-- 第" + index + " 个分片，onFailure: $coVoucherTask")
            }
        } else {
            util.uploadLog(Log.INFO,"分片上传: 第" + index + " 个分片，已经上传 -> $chunk")
        }
    } catch (e: OutOfMemoryError) {
        util.uploadLog(Log.INFO,"分片上传: 第$index 个分片，出现OOM=================:${e.message}")
        // Picks the first entry in OP_CHUNK_SIZE that is smaller than mbPerChunk. With entries 8,
        // 4, 2 and mbPerChunk 8 this gives 4; if no entry is smaller, nothing is stored.
        var maybeAdjust =
            util.OP_CHUNK_SIZE.firstOrNull { it < util.mbPerChunk }

        maybeAdjust?.let {
            AppContext.storageManager().stableStorage().putInt("size_per_chunk",it)
            util.uploadLog(Log.INFO,"当前分片大小为=================：${util.mbPerChunk},调整为：$it")
        }

        // Only OutOfMemoryError is caught here; any other exception leaves this function for the
        // caller.
        CrashReport.postCatchedException(RuntimeException("分片上传OOM：${util.mbPerChunk},${util.performanceLevel}",e))
        job.cancel()
    }
}
