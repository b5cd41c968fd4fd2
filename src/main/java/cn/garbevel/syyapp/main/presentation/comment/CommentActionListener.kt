/*
 * Declares the callbacks a comment or post list fires for user actions. Avatar taps and comment
 * praise carry the list position, each post action carries the PostVO it acts on, and the follow
 * and reply callbacks also carry ids, the new follow state or the sent text.
 */
package cn.garbevel.syyapp.main.presentation.comment

import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.data.CommentDetail

interface CommentActionListener {

    fun onUserAvatarClick(userId: String, position: Int)

    fun onCommentPraised(commentDetail: CommentDetail, position: Int)

    fun onPostPraise(postVo: PostVO)

    fun onPostEdit(postVo: PostVO)

    fun onPostDelete(postVo: PostVO)

    fun onPostShare(postVo: PostVO)

    fun onPostCollect(postVo: PostVO)

    fun onPostTop(postVo: PostVO)

    fun onPostReport(postVo: PostVO)

    fun onFollowStateChanged(userId: String, commentId: String, isFollowed: Boolean)

    fun onReplySent(postVo: PostVO, text: String)

    fun onPostOpen(postVo: PostVO)
}
