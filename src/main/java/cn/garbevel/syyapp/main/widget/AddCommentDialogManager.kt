/*
 * Shows one comment-input dialog at a time, either for a new comment on a post or for a reply, and
 * keeps an unsent draft for each post key. Each show call cancels any open dialog and builds a
 * fresh InputTextMsgDialog seeded with that key's draft. It attaches a DraftKeeper that writes
 * every text change back into the draft map. A send with text goes to the caller's callback and
 * empties that key's draft, while an empty send only shows a tip. The remaining methods read or
 * adjust the current dialog and do nothing when none exists.
 */
package cn.garbevel.syyapp.main.widget

import android.content.Context
import android.widget.RelativeLayout
import android.widget.TextView

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.ReplayInfoTag
import cn.garbevel.syyapp.main.widget.dialog.InputTextMsgDialog
import com.app.base.data.models.SimpleGroupUser

import com.app.base.widget.dialog.TipsManager

class AddCommentDialogManager(private val context: Context) {

    private var inputMsgDialog: InputTextMsgDialog?=null

    /**
     * Drafts keyed by post id string; new comments and replies use this same map, so a comment and
     * a reply on the same id share one draft.
     */
    private val mMessageMap = mutableMapOf<String, String>()

    fun showAddCommentDialog(post: String, onSend: (String) -> Unit) {
        // Cancelling first leaves inputMsgDialog null, so the block below runs on every call and
        // the new dialog always starts from the latest stored draft.
        dismissInputDialog()
        if (inputMsgDialog == null) {
            // show dialog
            val draft = mMessageMap[post] ?: ""
            // The draft text and its length are passed in; a key with no entry starts from an
            // empty string, length 0.
            inputMsgDialog = InputTextMsgDialog(context, "", draft, draft.length, false, emptyList(),
                R.style.main_feed_dialog_center, false, DraftKeeper(post)).apply {
                setReplyNameVisible(false)
                setHint("说点什么...")
                setTextSendListener(object : InputTextMsgDialog.OnTextSendListener {
                    override fun onSendText(content: CharSequence, mentions: List<SimpleGroupUser>) {
                        val msg = content.toString()
                        // Empty input keeps the dialog open and leaves the stored draft untouched.
                        if (msg.isEmpty()) {
                            TipsManager.showMessage(R.string.main_input_some)
                        } else {
                            onSend(msg)
                            // The draft is reset only after the text was handed off, so the next
                            // dialog for this post opens empty.
                            mMessageMap[post] = ""
                        }
                    }

                    override fun dismiss() {
                        // nothing to do
                    }

                    override fun onInputChanged(totalInputCount: Int, isFromAtBtn: Boolean) {}

                    override fun onAudioClick() {}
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
            val draft = mMessageMap[info.PostId] ?: ""
            inputMsgDialog = InputTextMsgDialog(context, info.Name, draft, draft.length, false, emptyList(),
                R.style.main_feed_dialog_center, false, DraftKeeper(info.PostId)).apply {
                setReplyNameVisible(true)
                setHint("写回复...")
                setTextSendListener(object : InputTextMsgDialog.OnTextSendListener {
                    override fun onSendText(content: CharSequence, mentions: List<SimpleGroupUser>) {
                        val msg = content.toString()
                        if (msg.isEmpty()) {
                            TipsManager.showMessage(R.string.main_input_some)
                        } else {
                            onSend(msg)
                            mMessageMap[info.PostId] = ""
                        }
                    }

                    override fun dismiss() {
                        // nothing
                    }

                    override fun onInputChanged(totalInputCount: Int, isFromAtBtn: Boolean) {}

                    override fun onAudioClick() {}
                })
            }
        }
        inputMsgDialog?.show()
    }

    fun clearSaveMessage() {
        mMessageMap.clear()
    }

    /**
     * False when no dialog has been built or the last one was cancelled.
     */
    fun isSHow() = inputMsgDialog?.isShowing ?: false

    /**
     * Does nothing if there is no dialog or its layout has no view with that id.
     */
    fun setReplayName(str: String) {
        inputMsgDialog?.findViewById<TextView>(R.id.commentTvReplayName)?.text = str
    }

    fun getCommentView(): RelativeLayout? = inputMsgDialog?.getInputRootLayout()

    /** Keeps what is typed as the draft of the post [key]. */
    private inner class DraftKeeper(private val key: String) : InputTextMsgDialog.OnTextChangingListener {
        override fun onTextChanging(editable: CharSequence) {
            mMessageMap[key] = editable.toString()
        }
    }

    private fun dismissInputDialog() {
        inputMsgDialog?.run {
            // The window is cancelled before the reference is dropped; the typed text already sits
            // in the map through DraftKeeper.
            cancel()
            inputMsgDialog = null
        }
    }

}
