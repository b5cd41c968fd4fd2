/*
 * Routes user actions on comments to the fragment. An avatar click first sends a user-card
 * statistics event with the user's id, then opens that user's friend card through imNavigator. A
 * comment click goes to onCommentItemClick.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import cn.garbevel.syyapp.main.data.CommentDetail
import com.app.base.data.models.User
import cn.garbevel.syyapp.im.statistical.IMStatistics

/**
 * 头像点击：上报并打开用户卡片；评论点击：交给 fragment 处理
 */
class UserActionListener(private val fragment: CommentDetailFragment) : UserActionCallback {

    override fun onAvatarClicked(user: User) {
        IMStatistics.toUserCardPageClick(
            "postDetail",
            "avatar",
            "icon",
            user.id
        )
        fragment.imNavigator.openFriendCard(user)
    }

    override fun onDetailClicked(view: View, detail: CommentDetail) {
        fragment.onCommentItemClick(detail, view)
    }
}
