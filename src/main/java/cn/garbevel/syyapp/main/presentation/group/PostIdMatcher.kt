/*
 * Predicate over PostVO that is true when the post's postId equals the id given at construction.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.syyapp.main.common.PostVO

class PostIdMatcher(private val postId: String):(PostVO)-> Boolean {
    override fun invoke(post: PostVO): Boolean {
        return android.text.TextUtils.equals(post.postId, this.postId)
    }
}
