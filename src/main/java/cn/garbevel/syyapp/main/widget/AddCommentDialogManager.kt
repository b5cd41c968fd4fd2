package cn.garbevel.syyapp.main.widget

import android.content.Context
import android.widget.RelativeLayout

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.ReplayInfoTag

import com.app.base.widget.dialog.TipsManager

/**
 * Holds at most one input dialog at a time, plus unsent drafts keyed by post id so text typed
 * before closing reappears when the dialog is reopened.
 */
class AddCommentDialogManager(private val context: Context) {

    private var inputMsgDialog: InputTextMsgDialog?=null

    /**
     * Comment and reply dialogs both key by post id, so a top-level draft and a reply draft on the
     * same post share one entry.
     */
    private val mMessageMap = mutableMapOf<String, String>()

    fun showAddCommentDialog(post: String, onSend: (String) -> Unit) {
        // Cancels and drops any open dialog first, so the null check below always builds a new
        // dialog bound to this post's listeners.
        dismissInputDialog()
        if (inputMsgDialog == null) {
            // show dialog
            inputMsgDialog = InputTextMsgDialog(context, "", mMessageMap[post], R.style.main_feed_dialog_center).apply {
                setTopUserVisible(false)
                setHint("说点什么...")
                setOnTextChangingListener {
                    mMessageMap[post] = it
                }
                setmOnTextSendListener(object : InputTextMsgDialog.OnTextSendListener {
                    override fun onTextSend(msg: String) {
                        // Empty input only shows a tip; the dialog stays open and the draft is
                        // kept.
                        if (msg.isEmpty()) {
                            TipsManager.showMessage(R.string.main_input_some)
                        } else {
                            onSend(msg)
                            // The draft is cleared only after a non-empty send.
                            mMessageMap[post] = ""
                        }
                    }

                    override fun dismiss() {
                        // nothing to do
                    }
                })
            }
        }
        inputMsgDialog?.run {
            show()
        }
    }

    fun showReplayCommentDialog(info: ReplayInfoTag, onSend: (String) -> Unit) {
        dismissInputDialog()
        if (inputMsgDialog == null) {
            inputMsgDialog = InputTextMsgDialog(context, info.name, mMessageMap[info.postId], R.style.main_feed_dialog_center).apply {
                setTopUserVisible(true)
                setHint("写回复...")
                setOnTextChangingListener {
                    mMessageMap[info.postId] = it
                }
                setmOnTextSendListener(object : InputTextMsgDialog.OnTextSendListener {
                    override fun onTextSend(msg: String) {
                        if (msg.isEmpty()) {
                            TipsManager.showMessage(R.string.main_input_some)
                        } else {
                            onSend(msg)
                            mMessageMap[info.postId] = ""
                        }
                    }

                    override fun dismiss() {
                        // nothing
                    }
                })
            }
        }
        inputMsgDialog?.show()
    }

    fun clearSaveMessage() {
        mMessageMap.clear()
    }

    fun isSHow() = inputMsgDialog?.isShowing ?: false

    fun setReplayName(str: String) {
        inputMsgDialog?.setReplayTv(str)
    }

    fun getCommentView(): RelativeLayout? = inputMsgDialog?.getCommenView()

    /**
     * Nulling after cancel is what forces the next show call to create a new instance.
     */
    private fun dismissInputDialog() {
        inputMsgDialog?.run {
            cancel()
            inputMsgDialog = null
        }
    }

}
