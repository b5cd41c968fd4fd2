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
        val postVo = fragment.getPostVoFrom()
        // Without a post id nothing is recorded and nothing is loaded.
        val postId = postVo?.postId ?: return

        // 记录当前正在定位的回复 id
        fragment.setLocatedReplyId(detail.id)

        // Requests 20 items, anchored on the reply id that was just stored.
        fragment.commentViewModel.loadLocatePreLevelOneList(
            postId,
            fragment.getRefPage(),
            20,
            fragment.getLocatedReplyId()
        )
    }
}
