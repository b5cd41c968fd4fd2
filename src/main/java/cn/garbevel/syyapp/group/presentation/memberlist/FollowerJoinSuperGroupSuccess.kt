package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.GroupApplyStatue
import io.reactivex.functions.Consumer

/**
 * The item must be an e.e.a.a.a.a.a instance. The value given to g is an empty GroupApplyStatue.
 */
class FollowerJoinSuperGroupSuccess<T>(private val onResponse: (GroupApplyStatue) -> Unit) :
    Consumer<T> {
    override fun accept(item: T) {
        onResponse(
            (item as e.e.a.a.a.a.a<GroupApplyStatue>)
                .g(GroupApplyStatue())
        )
    }
}
