/*
 * Matches PostBlockedInfo items whose postId equals the given post's postId; the post must be a
 * PostVO.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.main.common.PostVO
import com.app.base.data.models.PostBlockedInfo

class BlockedInfoPostPredicate(private val post: Any) : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = item is PostBlockedInfo && item.postId == (post as PostVO).postId
}
