/*
 * A shared function object that adds one to a post's comment count, first raising a negative count
 * to zero (-3 becomes 0, then 1), and then logs each reply's text at debug level.
 */
package cn.garbevel.syyapp.main.presentation.comment

import cn.garbevel.syyapp.main.common.PostVO
import app.log.Logger

object CommentCountIncrementer : (PostVO) -> Unit {
    override fun invoke(postVo: PostVO) {
        if (postVo.commentCnt < 0) {
            postVo.commentCnt = 0
        }
        postVo.commentCnt = postVo.commentCnt + 1
        postVo.allCommentReplies.forEach {
            Logger.debug(">>>>>一级:" + it.text)
        }
    }
}
