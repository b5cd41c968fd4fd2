/*
 * Error handler for a follower joining a super group: hands the callback an empty
 * GroupApplyStatue.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.GroupApplyStatue
import io.reactivex.functions.Consumer

class FollowerJoinSuperGroupError<T>(private val onResponse: (GroupApplyStatue) -> Unit) :
    Consumer<T> {
    override fun accept(error: T) {
        onResponse(GroupApplyStatue())
    }
}
