/*
 * Posts a comment made only of a chosen hot-word tag, with the same post summary as a typed
 * comment.
 */
package cn.garbevel.syyapp.main.presentation.comment

import cn.garbevel.syyapp.main.common.PostVO
import com.app.base.data.api.CommentBakItem
import com.app.base.data.models.TextTag

class AddCommentWithTag(val fragment: CommentDetailFragment, val post: PostVO, val commentItem: CommentBakItem) : (TextTag) -> Unit {

    override fun invoke(hotWord: TextTag) {
        // Activity posts send just a text tag with the activity title instead of the post's rich
        // content.
        var contentObj = if (fragment.postVoFrom?.rawTag?.isActivity == true)
            listOf(
                TextTag(
                    tag = "text",
                    text = fragment.postVoFrom?.activity?.activityTitle ?: ""
                ))
        else post.richContent
        // Empty text and an empty mention list mean the trailing hot-word tag is the comment's
        // entire content.
        fragment.commentViewModel.addComment(
            commentItem.postId,
            "",
            contentObj,
            post.resources?.getOrNull(0)?.id.toString(),
            post.userId,
            listOf(),
            hotWord
        )
    }
}
