/*
 * Posts a top-level comment of typed text and @-mentioned users on the post through the fragment's
 * comment view model, sending along a summary of the post's content.
 */
package cn.garbevel.syyapp.main.presentation.comment

import cn.garbevel.syyapp.main.common.PostVO
import com.app.base.data.api.CommentBakItem
import com.app.base.data.models.SimpleGroupUser
import com.app.base.data.models.TextTag

class AddCommentWithMembers(val fragment: CommentDetailFragment, val post: PostVO, val commentItem: CommentBakItem) : (CharSequence, List<*>) -> Unit {
    override fun invoke(content: CharSequence, atUserList: List<*>) {
        // For activity posts, one text tag holding the activity title (empty when absent) replaces
        // the rich content. The first resource id turns into the string "null" when there is none,
        // and mention entries that are not SimpleGroupUser are dropped.
        var contentObj = if (fragment.postVoFrom?.rawTag?.isActivity == true)
            listOf(
                TextTag(
                    tag = "text",
                    text = fragment.postVoFrom?.activity?.activityTitle ?: ""
                ))
        else post.richContent
        (fragment.commentViewModel).addComment(
            commentItem.postId,
            content,
            contentObj,
            post.resources?.getOrNull(0)?.id.toString(),
            post.userId,
            atUserList.filterIsInstance<SimpleGroupUser>()
        )
    }
}
