/*
 * Holds a post's like state: a liked flag that is null when unset, post and user ids, a code and
 * the like count.
 */
package cn.garbevel.syyapp.main.data

/**
 * 点赞状态
 */
data class LikeState(
    /**
     * 是否点赞
     */
    var likeOrDislike: Boolean? = null,

    var postId: String = "",

    var postUserId: String = "",

    var code: Int = 0,

    var likeCount: Int = 0
){
    override fun toString(): String {
        return "LikeState(likeOrDislike=$likeOrDislike, postId=$postId, postUserId=$postUserId, code=$code, likeCount=$likeCount)"
    }
}
