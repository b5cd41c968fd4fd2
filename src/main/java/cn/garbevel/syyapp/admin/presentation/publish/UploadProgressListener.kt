package cn.garbevel.syyapp.admin.presentation.publish

/** Told by [PublishViewModule.uploadMediaPost] how far the activity's media are uploaded. */
interface UploadProgressListener {

    /** The percentage of the media uploaded so far. */
    fun onProgress(progress: Int)

    /** One medium failed; the upload is cancelled. */
    fun onFailed()
}
