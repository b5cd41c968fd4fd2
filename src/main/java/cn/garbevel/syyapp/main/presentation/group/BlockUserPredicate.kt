/*
 * Matches feed elements that are posts whose userId equals the given id.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.syyapp.main.common.PostVO

internal class BlockUserPredicate(
    private val userId: String
) :
    (Any) -> Boolean {
    override fun invoke(elem: Any): Boolean {
        // Non-post elements never match.
        return if (elem !is PostVO) {
            false
        } else {
            elem.userId == userId
        }
    }
}
