package cn.garbevel.syyapp.main.presentation.comment

import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.widget.card.feed.post.PostCardListener

/**
 * The like card of the post on the comment page: a tap on its likers (the card hands it on as
 * onDeleteClick when it calls back) opens the list of users who liked the post.
 */
class LikeCardCallback(private val adapter: CommentOneAdapter) : PostCardListener {
    override fun onDeleteClick(data: Any) {
        if (data is PostVO) {
            adapter.operator.onItemClicked(data)
        }
    }
}
