package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.GroupApplyStatue
import io.reactivex.functions.Consumer

/**
 * The item must be an com.github.dmstocking.optional.java.util.Optional instance. The value given to g is an empty GroupApplyStatue.
 */
class FollowerJoinSuperGroupSuccess<T>(private val onResponse: (GroupApplyStatue) -> Unit) :
    Consumer<T> {
    override fun accept(item: T) {
        onResponse(
            (item as com.github.dmstocking.optional.java.util.Optional<GroupApplyStatue>)
                .orElse(GroupApplyStatue())
        )
    }
}
