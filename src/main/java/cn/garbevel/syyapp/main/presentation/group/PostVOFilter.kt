/*
 * A predicate that keeps only PostVO instances from a list of mixed items.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.syyapp.main.common.PostVO

/**
 * Filter for PostVO items.
 */
class PostVOFilter : (Any?) -> Boolean {
    override fun invoke(obj: Any?): Boolean {
        return obj is PostVO
    }
}
