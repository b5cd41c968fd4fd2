package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.GroupMemberData
import io.reactivex.functions.Consumer

/**
 * The item must be an com.github.dmstocking.optional.java.util.Optional instance. The value given to g is an empty GroupMemberData.
 */
class GroupAllFollowersSuccess<T>(private val onResponse: (GroupMemberData) -> Unit) :
    Consumer<T> {
    override fun accept(item: T) {
        onResponse(
            (item as com.github.dmstocking.optional.java.util.Optional<GroupMemberData>)
                .orElse(GroupMemberData())
        )
    }
}
