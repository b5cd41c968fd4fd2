package com.app.base.upload.img.data

/**
 * 上传文件的服务端响应
 */
data class FileResponse(
    val expire_sec: Int = 0,  // 过期时间
    val host: String = "",    // 上传地址
    val id: String = "",  // 唯一标识
    val type: Int = FILE_NOT_UPLOADED,
    val upload_custom_info: UploadCustomInfo? = null, // 上传自定义信息
    val upload_info: Map<String, String>? = null,  // 上传参数
    internal var index: Int = 0  // 素材在本地的index
)
