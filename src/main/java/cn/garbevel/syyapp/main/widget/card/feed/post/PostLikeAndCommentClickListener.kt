/*
 * Handles a click on a comment shown in a post card. It reads the CommentReplies stored on the
 * clicked view and turns it into a bak item carrying the post's ids, group and audio flags. It
 * passes that item, the view and the page source to the card's postOperator, then records a click
 * event for the comment area.
 */
package cn.garbevel.syyapp.main.widget.card.feed.post

import android.view.View
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.BasePostVO
import cn.garbevel.syyapp.main.common.isNotInGroup
import cn.garbevel.syyapp.main.presentation.statistics.Statistics
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.data.api.CommentReplies
import com.app.base.data.api.toCommentBakItem
import com.app.base.data.models.TextTag

internal class PostLikeAndCommentClickListener(
    private val card: PostLikeAndCommentCard,
    private val postVO: BasePostVO,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The click is dropped without feedback when shareGroupInfo.isNotInGroup() is true; the
        // blocked-page check below only runs for group members.
        if (postVO.shareGroupInfo.isNotInGroup()) {
            return
        }
        if (this.card.getPageSource() == "blockedPosts") {
            BaseTipsManager.showMessage("帖子已被屏蔽，恢复后才可操作")
            return
        }
        v?.let {
            // Precondition: each clickable view must carry a CommentReplies under
            // R.id.id_view_tag, since the unchecked cast throws on any other value.
            val postLikeVO: CommentReplies = it.getTag(R.id.id_view_tag) as CommentReplies
            val bakItem = postLikeVO.toCommentBakItem(postVO.shareGroupInfo)
            // The card's isMeData decides the event type, so one listener serves both the personal
            // page and the feed.
            bakItem.eventType = if (this.card.isMeData) "ME_EVENT" else "FEED_EVENT"
            bakItem.postId = postVO.id2
            bakItem.activityId = postVO.activityId
            bakItem.mGroupId = postVO.groupId
            bakItem.isSuperGroup = postVO.groupInfo != null
            bakItem.isAudioCmt = postLikeVO.audioUrl.isNotEmpty()
            // Activity events replace id2 with their own postId and quote their title as a
            // single text rich-content entry.
            if (postVO is ActivityEventVO) {
                bakItem.postId = (postVO as ActivityEventVO).postId
                bakItem.isActivity = true
                bakItem.richContent = listOf(
                    TextTag(
                        tag = "text",
                        text = (postVO as ActivityEventVO).title
                    )
                )
            }
            // With no postOperator nothing is dispatched, yet the tracking call below still runs.
            this.card.postOperator?.notifyItemClick(bakItem, it, this.card.getPageSource())
            // Tracking always reports postVO.id2, even for activity events whose bak item got
            // their own postId above.
            Statistics.tracker.trackPostClick(
                page = this.card.getPageSource(),
                type = "button",
                name = "comment_area",
                gid = postVO.groupId,
                postId = postVO.id2,
                activityId = postVO.activityId
            )
        }
    }
}
