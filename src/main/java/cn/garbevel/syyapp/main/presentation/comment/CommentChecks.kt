package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import cn.garbevel.syyapp.main.data.CommentDetail
import com.app.base.AppContext

/** Whether the current user wrote the comment. */
fun isCommentAuthorSelf(detail: CommentDetail): Boolean = detail.userId == AppContext.get().user().id

/**
 * A comment visible only to its writer (status 1) can still be answered by the writer alone.
 */
fun isReplyable(detail: CommentDetail): Boolean = isCommentAuthorSelf(detail)

fun hasReplies(detail: CommentDetail): Boolean = !detail.replyList.isNullOrEmpty()

/** Hands a tap on a comment row to the listener, with no reply-area flag. */
fun performAction(listener: CommentOneAdapter.OnCommentActionListener, position: Int, detail: CommentDetail, view: View) {
    listener.onAction(position, detail, view, null)
}
