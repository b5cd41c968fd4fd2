/*
 * Predicate that matches a PostBlockedInfo whose postId equals the id2 of the given PostVO.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.syyapp.main.common.PostVO
import com.app.base.data.models.PostBlockedInfo

internal class BlockedInfoMatcher(private val post: Any) : (Any) -> Boolean {
    override fun invoke(it: Any): Boolean {
        return it is PostBlockedInfo && it.postId == (post as PostVO).id2
    }
}
