package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.GroupApplyStatue
import io.reactivex.functions.Consumer
import com.github.dmstocking.optional.java.util.Optional

/**
 * The item must be an Optional instance. The value given to orElse is an empty GroupApplyStatue.
 */
class FollowerJoinSuperGroupSuccess<T>(private val onResponse: (GroupApplyStatue) -> Unit) :
    Consumer<T> {
    override fun accept(item: T) {
        onResponse(
            (item as Optional<GroupApplyStatue>)
                .orElse(GroupApplyStatue())
        )
    }
}
