/*
 * Opens the fragment's reply dialog for a comment, building the item from its replies and the
 * post's group info. It does nothing when postVoFrom or groupInfo is null, and sets no audio flag.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import cn.garbevel.syyapp.main.data.CommentDetail
import cn.garbevel.syyapp.main.data.toCommentReplies
import com.app.base.data.api.toCommentBakItem

/**
 * 为指定评论打开回复弹窗。
 */
internal class ShowReplyDialogRunnable(
    private val fragment: CommentDetailFragment,
    private val detail: CommentDetail,
    private val view: View
) : Runnable {

    override fun run() {
        fragment.postVoFrom?.let { vo ->
            vo.groupInfo?.let { group ->
                val item = detail.toCommentReplies().toCommentBakItem(group)
                fragment.showReplyDialog(item, view)
            }
        }
    }
}
