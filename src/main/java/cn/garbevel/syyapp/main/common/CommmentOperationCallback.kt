package cn.garbevel.syyapp.main.common

import cn.garbevel.syyapp.main.data.CommentDetail

/** What the comment page does with the actions of its post and comment menus ([CommentOperator]). */
interface CommmentOperationCallback {
    fun reportPostOfUser(id: String, mid: Int)

    fun blockPostOfUser(item: PostVO)

    fun getReplayList(postId: String)

    fun deleteComment(item: CommentDetail)

    fun deleteReplayComment(item: CommentDetail)

    fun deletePost(item: PostVO)

    fun deleteAndEditPost(item: PostVO)

    fun likePost(item: PostVO)

    fun addComment(text: String, item: PostVO?)

    fun reportCommentOfUser(item: CommentDetail)
}
