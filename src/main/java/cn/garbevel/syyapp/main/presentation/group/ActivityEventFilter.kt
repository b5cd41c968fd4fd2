/*
 * Accepts only ActivityEventVO instances as a predicate usable over mixed item lists.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.syyapp.main.common.ActivityEventVO

/**
 * Filter for ActivityEventVO items.
 */
class ActivityEventFilter : (Any?) -> Boolean {
    override fun invoke(obj: Any?): Boolean {
        return obj is ActivityEventVO
    }
}
