/*
 * An activity-end click listener whose operation click has no effect.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.syyapp.main.common.ActivityEndAdapter
import cn.garbevel.syyapp.main.common.ActivityEventVO

/**
 * Listener for activity end events.
 */
class GroupActivityEventListener : ActivityEndAdapter.ActivityEndClickListener {
    /**
     * Clicking an operation on an ended activity does nothing.
     */
    override fun onOperationClick(item: ActivityEventVO) {
    }
}
