/*
 * Turns a comment selection into a voice comment: it records a clip, uploads it through the view
 * model and passes the result back as an audio tag. Recording starts at once if the fragment
 * already has audio permission. Otherwise a message dialog explains the request, and confirming it
 * asks for permission. A refusal leads to a further permission dialog instead of recording.
 */
package cn.garbevel.syyapp.main.presentation.comment

import com.app.base.utils.toAudioTag
import cn.garbevel.library.net_lib.utils.etag.recordAudio
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.main.common.PostPublishViewModel
import cn.garbevel.syyapp.main.widget.dialog.OnCommentSelectedListener
import com.app.base.data.api.CommentBakItem
import com.app.base.data.models.TextTag
import com.app.base.utils.TextTagSpans
import com.blankj.utilcode.util.FileUtils

class AudioInputDialogClickListener(
    private val fragment: CommentDetailFragment,
    private val viewModel: PostPublishViewModel,
    private val callback: (TextTag) -> Unit
) : OnCommentSelectedListener {

    override fun onCommentSelected(item: CommentBakItem?) {
        // Both recording paths share this lambda. An empty path skips the upload entirely, so no
        // loading dialog is shown.
        val starter = { path: String, duration: Long ->
            if (path.isNotEmpty()) {
                fragment.showLoadingDialog("发送中...", false)
                this.viewModel.uploadAudio(path, duration) {
                    // The local file is deleted and the loading dialog closed on every upload
                    // result. A null result therefore discards the clip silently.
                    FileUtils.delete(path)
                    fragment.dismissLoadingDialog()
                    if (it != null) {
                        val postAudio = TextTagSpans.toAudioTag(it)
                        // The tag is delivered only when an item was selected. With a null item
                        // the clip is still uploaded, but the callback never runs.
                        if (item != null) {
                            this.callback.invoke(postAudio)
                        }
                    }
                }
            }
        }
        if (fragment.hasAudioPermission()) {
            DimenUtils.recordAudio(fragment, starter)
        } else {
            DimenUtils.showMessageDialog(fragment.requireContext()) {
                setTitle("提醒")
                setContentText("当您进行语音评论时，我们会申请访问您的录音权限")
                setOnConfirm {
                    fragment.requestAudioPermission {
                        if (it) {
                            DimenUtils.recordAudio(fragment, starter)
                        } else {
                            showAudioPermissionDialog(fragment)
                        }
                    }
                }
            }
        }
    }
}
