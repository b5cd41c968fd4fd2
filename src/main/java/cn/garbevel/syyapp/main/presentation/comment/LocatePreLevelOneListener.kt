/*
 * Starts locating a first-level comment: records its id on the fragment and asks the view model
 * for the first-level comments before it.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import cn.garbevel.syyapp.main.data.CommentDetail

/** 以当前评论为定位目标，加载其之前的一级评论列表。 */
class LocatePreLevelOneListener(private val fragment: CommentDetailFragment) :
    CommentOneAdapter.OnCommentActionListener {

    override fun onAction(
        position: Int,
        detail: CommentDetail,
        view: View,
        fromReplyArea: Boolean?
    ) {
        val postVo = fragment.postVoFrom
        // Without a post id, nothing is recorded and nothing is loaded.
        val postId = postVo?.postId ?: return

        // 记录当前正在定位的回复 id
        fragment.locatedReplyId = detail.id
        // Page size is fixed at 20, and a null refPage is sent as an empty string.
        fragment.commentViewModel.loadLocatePreLevelOneList(
            postId,
            fragment.refPage ?: "",
            20,
            fragment.locatedReplyId
        )
    }
}
