/*
 * Matches feed PostVO items whose postId equals the given PostBlockedInfo's postId, for use as a
 * list filter.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.main.common.PostVO
import com.app.base.data.models.PostBlockedInfo

class BlockedPostIdPredicate(private val blockInfo: PostBlockedInfo) : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = item is PostVO && item.postId == blockInfo.postId
}
