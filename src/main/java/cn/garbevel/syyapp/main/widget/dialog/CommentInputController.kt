/*
 * Opens a single comment input dialog for a feed and keeps per-item drafts of typed text between
 * openings; the dialog is either a reply to currentComment or a fresh post input. Each show call
 * first cancels any open dialog, then builds a new InputTextMsgDialog seeded from the draft in
 * textDraftMap, keyed by comment id or post id. The listeners wired into it write the text, the
 * input size and the send-button flag back into that draft. Callers must set currentComment before
 * showReplyDialog; it also feeds the @ length limit, the audio button's visibility and the
 * group-owner @ picker. Sending removes the draft, and clearDrafts drops all of them.
 */
package cn.garbevel.syyapp.main.widget.dialog

import android.text.TextUtils
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import app.log.Logger
import cn.garbevel.library.net_lib.utils.etag.showToast
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.data.MutableTriple
import com.android.base.utils.android.views.setVisible
import com.app.base.AppContext
import com.app.base.data.DataContext
import com.app.base.data.api.CommentBakItem
import com.app.base.data.api.RoleEnum
import com.app.base.data.models.SimpleGroupUser
import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Inject

@FragmentScoped
class CommentInputController @Inject constructor(
    val navigator: MainNavigator,
    private val context: FragmentActivity) {

    /**
     * The one dialog held at a time; dismissDialog cancels and clears it, so each show call
     * replaces rather than stacks dialogs.
     */
    private var mInputDialog: InputTextMsgDialog? = null
    /**
     * Told to dismiss when the post-input dialog's dismiss callback fires.
     */
    private var mCallback: Dismissible? = null
    /**
     * Receives currentComment when the audio button is clicked in the post-input dialog.
     */
    private var mListener: OnCommentSelectedListener? = null

    /**
     * Comment being replied to. When it is null, showReplyDialog shows nothing, the @ limit falls
     * back to Int.MAX_VALUE and the audio button stays hidden.
     */
    var currentComment: CommentBakItem? = null

    /**
     * Set to 1 by this class whenever the post input reports a change or navigateToGroup runs.
     */
    var sentCount: Int = 0
    var isGroupHome: Boolean = false
    var anonymous: Boolean = false
    /**
     * Once raised by showReplyDialog it is not lowered anywhere in this class; isSkipDraft reports
     * it.
     */
    var noDraft: Boolean = false

    fun setCallback(callback: Dismissible) {
        this.mCallback = callback
    }

    internal fun getListener(): OnCommentSelectedListener? = mListener

    internal val callback: Dismissible? get() = mCallback

    /** Set for one opening that is to keep no draft of what was typed. */
    internal fun isSkipDraft(): Boolean = noDraft

    fun setListener(listener: OnCommentSelectedListener) {
        this.mListener = listener
    }

    /**
     * Drafts keyed by comment id for replies or by post id for new input. first is the typed text,
     * second the input size, and third the no-send-button flag, which the next opening reads once
     * and resets.
     */
    internal val textDraftMap = mutableMapOf<String, MutableTriple>()

    fun showReplyDialog(
        // 可以@的时候
        canAt: Boolean = false,
        members: List<SimpleGroupUser> = listOf(),
        isAnonymous: Boolean = false,
        noDraft: Boolean = false,
        onSend: (CharSequence, List<SimpleGroupUser>) -> Unit
    ) {
        // dismissDialog has just nulled mInputDialog, so the branch below runs and a fresh dialog
        // is built on every call. With no currentComment, the old dialog is closed and nothing is
        // shown.
        dismissDialog()
        val comment = currentComment ?: return
        // 更新昵称
        members.onEach {
            val remarkName = DataContext.getInstance().getRemarkName(it.userId, it.name)
            if (!TextUtils.isEmpty(remarkName) && !TextUtils.equals(it.name, remarkName)) {
                it.oName = it.name
                it.name = remarkName
            }
        }
        if (noDraft) {
            this.noDraft = true
        }
        if (mInputDialog == null) {
            // getOrPut makes sure an entry exists, because ReplyTextListener only updates an entry
            // that is already there.
            val draft = textDraftMap.getOrPut(comment.commentId) {
                MutableTriple()
            }
            val noSendBtn = draft.third
            // 重置标志位
            draft.third = false
            // Quoted line for the comment: the author's remark name plus ":[语音]" for audio
            // comments, or ":" plus the text otherwise. For example, remark name "Li" and text
            // "ok" give "Li:ok".
            val hint = if (comment.isAudioCmt) {
                DataContext.getInstance().getRemarkName(
                    comment.userId,
                    comment.replyNickName
                ) + ":[语音]"
            } else {
                DataContext.getInstance().getRemarkName(
                    comment.userId,
                    comment.replyNickName
                ) + ":" + comment.text
            }
            val dialogReplyText = InputTextMsgDialog(
                context, hint, draft.first,
                draft.second, noSendBtn, members,    //可以为任何样式的自定义dialog，
                R.style.main_feed_dialog_center, isAnonymous, ReplyTextListener(this, comment)
            )
            // The limit comes from per-user, per-group storage; see getAtUserLenLimit.
            dialogReplyText.inputLimit = getAtUserLenLimit()
            dialogReplyText.setReplyNameVisible(true)
            dialogReplyText.setHint("写回复...")
            // Anonymous mode forces the flag to 100; otherwise it is the comment's nums, or 0
            // without a comment.
            dialogReplyText.inputFlag = if (this.anonymous) 100 else currentComment?.nums ?: 0

            val role = currentComment?.role ?: RoleEnum.NORMAL
            // The audio button shows for managers and group owners, or when the comment grants
            // comment permission. A null comment counts as NORMAL without permission, so the
            // button is hidden.
            val commentEnable =
                role == RoleEnum.MANAGER || role == RoleEnum.GROUPOWNER
                        || currentComment?.hasCommentPermission() == true
            val ivAudio = dialogReplyText.findViewById<AppCompatImageView>(R.id.ivAudio)
            ivAudio?.setVisible(commentEnable)
            dialogReplyText.setTextSendListener(
                CommentInputListener(this, comment, onSend)
            )
            mInputDialog = dialogReplyText
        }
        // The reply and @ switches are applied on every show, after the dialog exists.
        mInputDialog?.setReplyEnabled(isGroupHome)
        mInputDialog?.setAtAllowed(canAt)
        mInputDialog?.show()
    }

    /**
     * Empties every stored draft, for replies and posts alike.
     */
    fun clearDrafts() {
        if (textDraftMap.isNotEmpty()) {
            textDraftMap.clear()
        }
    }

    /**
     * Cancels the open dialog, if any, and forgets it so the next show builds a new one.
     */
    fun dismissDialog() {
        mInputDialog?.cancel()
        mInputDialog = null
    }

    /**
     * Reads the @ length limit stored under "AtUserLenLimit_" + current user id + "_" + the
     * comment's group id, e.g. "AtUserLenLimit_u1_g9". With no currentComment or no stored value
     * it returns Int.MAX_VALUE.
     */
    fun getAtUserLenLimit(): Int {
        val defLimit = Int.MAX_VALUE
        val comment = currentComment
        val limit = if (comment == null) defLimit else AppContext.sm().userStorage().getInt(
            "AtUserLenLimit_" + AppContext.getDataSource().user().id + "_"
                    + comment.mGroupId, defLimit
        )
        Logger.info(">>>>getAtUserLenLimit=" + limit)
        return limit
    }

    /**
     * Null when no dialog is held.
     */
    fun getInputLayout(): RelativeLayout? {
        return mInputDialog?.inputRootLayout
    }

    fun showInputDialog(
        /** 草稿ID */
        post: String,
        canAt: Boolean,
        hint: String,
        members: List<SimpleGroupUser>,
        onSend: (CharSequence, List<SimpleGroupUser>) -> Unit
    ) {
        // Clearing first means the null check below always passes, and the dialog is rebuilt from
        // the draft stored under post.
        dismissDialog()
        if (mInputDialog == null) {
            // 更新昵称
            members.onEach {
                val remarkName = DataContext.getInstance().getRemarkName(it.userId, it.name)
                if (!TextUtils.isEmpty(remarkName) && !TextUtils.equals(it.name, remarkName)) {
                    it.oName = it.name
                    it.name = remarkName
                }
            }
            // post is the draft key; the entry created here is what the text and size callbacks
            // below update.
            val draft = textDraftMap.getOrPut(post) { MutableTriple() }
            val noSendBtn = draft.third
            // 重置标志位
            draft.third = false
            val dialogInputText = InputTextMsgDialog(
                context, "", draft.first,
                draft.second, noSendBtn, members,
                R.style.main_feed_dialog_center, false, object : InputTextMsgDialog.OnTextChangingListener {
                    override fun onTextChanging(text: CharSequence) {
                        // Writes each change of text into the draft so that it survives dismissal.
                        textDraftMap[post]?.first = text
                    }
                }
            )
            dialogInputText.setReplyNameVisible(false)
            dialogInputText.inputLimit = getAtUserLenLimit()
            dialogInputText.inputFlag = if (anonymous) 100 else currentComment?.nums ?: 0
            // An empty hint falls back to the default prompt.
            dialogInputText.setHint(if (TextUtils.isEmpty(hint)) "说点什么..." else hint)
            val role = currentComment?.role ?: RoleEnum.NORMAL
            val commentEnable =
                role == RoleEnum.MANAGER || role == RoleEnum.GROUPOWNER
                        || currentComment?.hasCommentPermission() == true
            val ivAudio = dialogInputText.findViewById<AppCompatImageView>(R.id.ivAudio)
            ivAudio?.setVisible(commentEnable)
            dialogInputText.setTextSendListener(object : InputTextMsgDialog.OnTextSendListener {
                override fun onInputChanged(inputSize: Int, noSendBtn: Boolean) {
                    // Keeps the size and send-button state so the next opening restores them.
                    textDraftMap[post]?.second = inputSize
                    textDraftMap[post]?.third = noSendBtn
                    if (currentComment != null) {
                        // The owner id is used only when both it and the comment's group id are
                        // non-empty; otherwise no picker is opened.
                        val mGroupOwnerId =
                            currentComment?.mGroupOwnerId.takeIf { !it.isNullOrEmpty() && !currentComment?.mGroupId.isNullOrEmpty() }

                        // 群主可@
                        val groupOwner = if (!mGroupOwnerId.isNullOrEmpty()) mGroupOwnerId else null
                        // Opens the @ member picker for the group. On the group home the title
                        // argument is empty; elsewhere it is the group name.
                        if (groupOwner != null) {
                            Logger.debug(
                                ">>>>isGroupHome=" + isGroupHome + ",title=" + (currentComment?.groupName
                                    ?: "")
                            )
                            //群主 打开可@群成员
                            navigator.showAtGroupUser(
                                currentComment!!.mGroupId, groupOwner, currentComment!!.role,
                                if (isGroupHome) "" else currentComment?.groupName ?: "", anonymous
                            )
                        }
                    }
                    sentCount = 1
                }

                override fun onSendText(text: CharSequence, groupMembers: List<SimpleGroupUser>) {
                    // Empty text shows a toast and leaves the draft and the dialog as they are.
                    if (text.isEmpty()) {
                        showToast(R.string.main_input_some)
                        return
                    }
                    // The draft is dropped before onSend runs, so a later opening for this post
                    // starts without the sent text.
                    textDraftMap.remove(post)
                    onSend(text, groupMembers)
                    textDraftMap[post]?.reset()
                }

                override fun onAudioClick() {
                    // Passes the current comment, which may be null, to the listener set with
                    // setListener.
                    mListener?.onCommentSelected(currentComment)
                }

                override fun dismiss() {
                    // Forwards to the callback set with setCallback, if any.
                    mCallback?.dismiss()
                }
            })
            mInputDialog = dialogInputText
        }
        mInputDialog?.setReplyEnabled(isGroupHome)
        mInputDialog?.setAtAllowed(canAt)
        mInputDialog?.show()
    }

    /**
     * Prepares the draft for a return from the @ picker: it clears the send-button flag and sets
     * the size to the stored text's length, so "hi @" gives 4. The picker then opens under the
     * same owner and group-id rules as onInputChanged.
     */
    fun navigateToGroup(postId: String) {
        val draft = textDraftMap.getOrPut(postId) { MutableTriple() }
        draft.third = false
        draft.second = draft.first.length
        if (currentComment != null) {
            val mGroupOwnerId =
                currentComment?.mGroupOwnerId.takeIf { !it.isNullOrEmpty() && !currentComment?.mGroupId.isNullOrEmpty() }
            val groupOwner = if (!mGroupOwnerId.isNullOrEmpty()) mGroupOwnerId else null
            if (groupOwner != null) {
                //群主 打开可@群成员
                navigator.showAtGroupUser(
                    currentComment!!.mGroupId, groupOwner,
                    currentComment!!.role,
                    if (isGroupHome) "" else currentComment?.groupName ?: "", anonymous
                )
            }
        }
        sentCount = 1
    }
}
