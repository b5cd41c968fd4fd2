/*
 * Stores typed reply text in the controller's draft for the comment's id, if such an entry already
 * exists.
 */
package cn.garbevel.syyapp.main.widget.dialog

import com.app.base.data.api.CommentBakItem

class ReplyTextListener(
    val owner: CommentInputController,
    val comment: CommentBakItem,
) : InputTextMsgDialog.OnTextChangingListener {
    override fun onTextChanging(text: CharSequence) {
        owner.textDraftMap[comment.commentId]?.first = text
    }
}
