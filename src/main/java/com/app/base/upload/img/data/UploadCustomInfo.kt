package com.app.base.upload.img.data

/**
 * 上传自定义信息
 */
data class UploadCustomInfo(
    val type: Int = 0,
    val qetag: String = "",
    val prod: Int = 0,
    val proj: String = ""
)
