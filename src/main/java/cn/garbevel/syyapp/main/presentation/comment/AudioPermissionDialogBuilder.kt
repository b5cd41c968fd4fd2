/*
 * Fills a message dialog that explains the recording permission request. Confirming it asks for
 * audio permission, then either records and passes the file to AudioUploadCallback or, if
 * permission is refused, shows the fragment's toast dialog.
 */
package cn.garbevel.syyapp.main.presentation.comment

import cn.garbevel.library.net_lib.utils.etag.startAudioRecord
import com.app.base.widget.dialog.MessageDialog

class AudioPermissionDialogBuilder (private val commentFragment: CommentDetailFragment) {
    fun invoke(dialog: MessageDialog) {
        dialog.apply {
            setTitle("提醒")
            setContentText("当您进行语音评论时，我们会申请访问您的录音权限")
            setOnConfirm {
                commentFragment.requestAudioPermission {
                    if (it) {
                        commentFragment.startAudioRecord { path, duration ->
                            AudioUploadCallback(commentFragment).invoke(path, duration)
                        }
                    } else {
                        commentFragment.showToastDialog()
                    }
                }
            }
        }
    }
}
