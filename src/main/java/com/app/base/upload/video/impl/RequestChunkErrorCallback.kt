/*
 * No-argument callback whose only effect is a debug log about voucher data failing to parse.
 */
package com.app.base.upload.video.impl

import android.util.Log

internal class RequestChunkErrorCallback(private val util: MediaUploadUtil) : () -> Unit {
    override fun invoke() {
        util.uploadLog(Log.DEBUG,"requestChunk---voucher 数据gson格式化错误")
    }
}
