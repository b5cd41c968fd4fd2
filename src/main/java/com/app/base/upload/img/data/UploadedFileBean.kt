/*
 * Holds only the id of one uploaded file.
 */
package com.app.base.upload.img.data

data class UploadedFileBean(val id: String)
