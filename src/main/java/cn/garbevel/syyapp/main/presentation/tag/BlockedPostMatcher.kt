/*
 * Matches a feed item only when it is a PostVO whose id2 equals the blocked post's postId; any
 * other object gives false.
 */
package cn.garbevel.syyapp.main.presentation.tag

import cn.garbevel.syyapp.main.common.PostVO
import com.app.base.data.models.PostBlockedInfo

class BlockedPostMatcher(
    private val blockInfo: PostBlockedInfo
) : (Any) -> Boolean {

    override fun invoke(it: Any): Boolean {
        return it is PostVO && it.id2 == blockInfo.postId
    }
}
