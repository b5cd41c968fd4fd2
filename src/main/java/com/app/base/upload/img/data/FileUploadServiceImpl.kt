package com.app.base.upload.img.data

private const val FILE_KEY = "file"
private const val MAX_PARALLEL_COUNT = 3  // 上传最大并发数
/**
 * Default FileResponse.type, so a response without type reads as not uploaded.
 */
const val FILE_NOT_UPLOADED = 2 //文件未上传
