/*
 * Relays upload results for one audio comment. Success passes the uploaded MediaBean to
 * onUploaded. A single failure shows a tip, cancels whatever Job currentJob returns at that
 * moment, and passes null. Batch completion does nothing.
 */
package cn.garbevel.syyapp.main.common

import android.annotation.SuppressLint
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.upload.video.bean.MediaBean
import com.app.base.upload.video.impl.UploadCallback
import kotlinx.coroutines.Job

internal class AudioUploadListener(private val onUploaded: (MediaBean?) -> Unit, private val currentJob: () -> Job?) : UploadCallback {
    @SuppressLint("CheckResult")
    override fun onAllUploadSuc(medias: List<MediaBean>) {
    }

    override fun onSingleUploadFail(media: MediaBean, index: Int) {
        BaseTipsManager.showMessage("语音评论发布失败")
        currentJob.invoke()?.cancel()
        onUploaded.invoke(null)
    }

    override fun onSingleUploadSuc(media: MediaBean, index: Int) {
        onUploaded.invoke(media)
    }
}
