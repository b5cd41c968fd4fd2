/*
 * Matches only a PostBlockedInfo whose postId equals the captured post's id2; other element types
 * yield false.
 */
package cn.garbevel.syyapp.main.presentation.tag

import cn.garbevel.syyapp.main.common.PostVO
import com.app.base.data.models.PostBlockedInfo

internal class BlockedPostPredicate(private val post: PostVO) : Function1<Any, Boolean> {
    override fun invoke(it: Any): Boolean {
        return it is PostBlockedInfo && it.postId == post.id2
    }
}
