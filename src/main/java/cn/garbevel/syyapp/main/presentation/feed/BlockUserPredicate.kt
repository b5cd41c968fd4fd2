/*
 * Matches posts written by one user id; items of any other type never match.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.main.common.PostVO

private class BlockUserPredicate(private val userId: String) : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = item is PostVO && item.userId == this.userId
}
