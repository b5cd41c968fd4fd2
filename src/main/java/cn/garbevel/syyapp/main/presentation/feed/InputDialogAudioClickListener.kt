/*
 * Connects the comment input's audio action to a record-and-upload flow. The recording dialog
 * yields a file path and duration, and the view model uploads that file. The upload result becomes
 * a text tag for the caller. A blocking loading dialog covers the upload, and the local recording
 * is deleted when the upload callback returns. Without permission, an explanatory dialog comes
 * first, and the permission request then leads either to recording or to a permission-denied
 * dialog.
 */
package cn.garbevel.syyapp.main.presentation.feed

import com.app.base.utils.toAudioTag
import cn.garbevel.library.net_lib.utils.etag.showRecordAudioDialog
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.main.common.PostPublishViewModel
import cn.garbevel.syyapp.main.presentation.comment.showAudioPermissionDialog
import cn.garbevel.syyapp.main.widget.dialog.OnCommentSelectedListener
import com.android.base.app.fragment.BaseFragment
import com.app.base.data.api.CommentBakItem
import com.app.base.data.models.TextTag
import com.app.base.utils.TextTagSpans
import com.blankj.utilcode.util.FileUtils

/**
 * Records an audio comment, uploads it and hands the resulting audio tag to [callback].
 * Asks for the recording permission first when it has not been granted yet.
 */
class InputDialogAudioClickListener(
    private val baseFragment: BaseFragment,
    private val viewModel: PostPublishViewModel,
    private val callback: (TextTag) -> Unit
) : OnCommentSelectedListener {
    override fun onCommentSelected(item: CommentBakItem?) {
        if (baseFragment.hasAudioPermission()){
            DimenUtils.showRecordAudioDialog(baseFragment) {path,duration->
                if (path.isNotEmpty()){
                    baseFragment.showLoadingDialog("发送中...",false)
                    // The file is deleted before the result is checked, so a failed upload also
                    // loses the recording.
                    viewModel.uploadAudio(path,duration){audioBean->
                        FileUtils.delete(path)
                        baseFragment.dismissLoadingDialog()
                        // The tag is passed on only when the upload returned data and a comment
                        // item was given; otherwise nothing reaches the caller.
                        if (audioBean!=null && item!=null){
                            callback(TextTagSpans.toAudioTag(audioBean))
                        }
                    }
                }
            }
        }else{
            DimenUtils.showMessageDialog(baseFragment.requireContext()) {
                setTitle("提醒")
                setContentText("当您进行语音评论时，我们会申请访问您的录音权限")
                setOnConfirm {
                    baseFragment.requestAudioPermission {
                        if (it){
                            // Repeats the granted-branch steps once the request reports success.
                            DimenUtils.showRecordAudioDialog(baseFragment) {path,duration->
                                if (path.isNotEmpty()){
                                    baseFragment.showLoadingDialog("发送中...",false)
                                    viewModel.uploadAudio(path,duration){audioBean->
                                        FileUtils.delete(path)
                                        baseFragment.dismissLoadingDialog()
                                        if (audioBean!=null && item!=null){
                                            callback(TextTagSpans.toAudioTag(audioBean))
                                        }
                                    }
                                }
                            }
                        }else{
                            // A denied request ends the flow here without recording.
                            showAudioPermissionDialog(baseFragment)
                        }
                    }
                }
            }
        }
    }
}
