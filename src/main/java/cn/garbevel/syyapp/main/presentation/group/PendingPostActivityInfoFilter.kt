package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.syyapp.main.common.GroupActivityInfo

/**
 * Matches only GroupActivityInfo instances. Null always yields false.
 */
object PendingPostActivityInfoFilter: (Any?) -> Boolean  {
    override fun invoke(p1: Any?): Boolean {
        return p1 is GroupActivityInfo
    }
}
