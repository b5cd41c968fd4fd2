/*
 * Connects the comment input dialog to a CommentInputController for one comment. Typing updates
 * that comment's draft entry in textDraftMap, and for a group comment it also opens the at-user
 * picker. Sending hands the text and the mentioned members to sendCallback.
 */
package cn.garbevel.syyapp.main.widget.dialog

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.app.base.data.api.CommentBakItem
import com.app.base.data.models.SimpleGroupUser
import app.log.Logger

class CommentInputListener(
    private val controller: CommentInputController,
    private val commentItem: CommentBakItem,
    private val sendCallback: (CharSequence, List<SimpleGroupUser>) -> Unit
) : InputTextMsgDialog.OnTextSendListener {

    override fun onInputChanged(length: Int, emoji: Boolean) {
        // Draft entries are keyed by commentId; if this comment has no entry, the length and emoji
        // updates are both skipped.
        val triple = controller.textDraftMap[commentItem.commentId]
        triple?.second = length
        val emojiTriple = controller.textDraftMap[commentItem.commentId]
        emojiTriple?.third = emoji
        // The group branch runs only when both the owner id and the group id are non-empty.
        val ownerId = commentItem.mGroupOwnerId.takeIf { it.isNotEmpty() && commentItem.mGroupId.isNotEmpty() }
        if (ownerId != null) {
            Logger.debug(">>>>isGroupHome=${controller.isGroupHome},title=${controller.currentComment?.groupName.orEmpty()}")
            controller.navigator.showAtGroupUser(
                commentItem.mGroupId,
                ownerId,
                commentItem.role,
                if (controller.isGroupHome) "" else controller.currentComment?.groupName.orEmpty(),
                controller.anonymous
            )
            controller.noDraft = true
        }
        // sentCount is set to 2 on every input change, whether or not the comment belongs to a
        // group.
        controller.sentCount = 2
    }

    override fun onSendText(msg: CharSequence, members: List<SimpleGroupUser>) {
        // An empty message only shows a toast and leaves the draft entry in place.
        if (msg.isEmpty()) {
            DimenUtils.showToast(R.string.main_input_some)
        } else {
            controller.textDraftMap.remove(commentItem.commentId)
            sendCallback(msg, members)
            val triple = controller.textDraftMap[commentItem.commentId]
            triple?.reset()
        }
    }

    override fun onAudioClick() {
        controller.getListener()?.onCommentSelected(controller.currentComment)
    }

    override fun dismiss() {
        if (!controller.isSkipDraft()) {
            controller.callback?.dismiss()
        }
    }
}
