/*
 * Predicate that matches a PostVO whose id2 equals the postId of the given blocked info.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.syyapp.main.common.PostVO
import com.app.base.data.models.PostBlockedInfo

internal class BlockedPostMatcher(private val blockInfo: PostBlockedInfo) : (Any) -> Boolean {
    override fun invoke(it: Any): Boolean {
        return it is PostVO && it.id2 == blockInfo.postId
    }
}
