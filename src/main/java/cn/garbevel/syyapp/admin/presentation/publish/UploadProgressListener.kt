package cn.garbevel.syyapp.admin.presentation.publish

/** Told how far the upload of an activity's pictures and videos has got (0-100), or that it failed. */
interface UploadProgressListener {

    fun onProgress(progress: Int)

    fun onFailed()
}
