/*
 * Function object that posts a reply with the entered text and mentioned users. The comment, post,
 * image and activity fields come from the bound item, and the reply is tagged with the fragment's
 * pageName.
 */
package cn.garbevel.syyapp.main.presentation.group

import com.app.base.data.models.SimpleGroupUser
import com.app.base.data.api.CommentBakItem

internal class AddReplayCommentWithMembers(
    private val postOperationCallback: GroupBasePostCallback, val item: CommentBakItem
) : (CharSequence, List<SimpleGroupUser>) -> Unit {

    override fun invoke(text: CharSequence, users: List<SimpleGroupUser>) {
        GroupBaseFragment.getCommentViewModel(postOperationCallback.fragment).addReplayComment(
            item.commentId,
            text,
            item.postId,
            users,
            item.imageId,
            item.isActivity,
            item,
            postOperationCallback.fragment.pageName
        )
    }

}
