/*
 * Predicate object that accepts only PostVO instances; null gives false.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.syyapp.main.common.PostVO

object PendingPostVOFilter: (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        return p1 is PostVO
    }
}
