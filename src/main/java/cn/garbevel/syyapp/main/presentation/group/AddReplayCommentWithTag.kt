/*
 * Function object that posts a reply carrying only a tag: the text is empty and no users are
 * mentioned. The other fields come from the bound item, as in AddReplayCommentWithMembers.
 */
package cn.garbevel.syyapp.main.presentation.group

import com.app.base.data.api.CommentBakItem
import com.app.base.data.models.TextTag

internal class AddReplayCommentWithTag(
    private val postOperationCallback: GroupBasePostCallback, val item: CommentBakItem
) : (TextTag) -> Unit {

    override fun invoke(tag: TextTag) {
        GroupBaseFragment.getCommentViewModel(postOperationCallback.fragment).addReplayComment(
            item.commentId, "", item.postId, emptyList(), item.imageId, item.isActivity, item, postOperationCallback.fragment.pageName, tag
        )
    }

}
