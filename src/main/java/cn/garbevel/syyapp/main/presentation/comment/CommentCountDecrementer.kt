/*
 * A function that subtracts a deletion's count from a PostVO's commentCnt; its argument is cast to
 * PostVO and it returns Unit.
 */
package cn.garbevel.syyapp.main.presentation.comment

import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.data.DeleteComment

class CommentCountDecrementer(private val comment: DeleteComment) :
    (Any) -> Any {
    override fun invoke(value: Any): Any {
        val post = value as PostVO
        post.commentCnt -= comment.deletedCommentNum
        return Unit
    }
}
