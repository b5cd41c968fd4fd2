package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.GroupUserData
import io.reactivex.functions.Consumer

/**
 * The item must be an com.github.dmstocking.optional.java.util.Optional instance. The value given to g is an empty GroupUserData.
 */
class GroupMembersSuccess<T>(private val onResponse: (GroupUserData) -> Unit) :
    Consumer<T> {
    override fun accept(item: T) {
        onResponse(
            (item as com.github.dmstocking.optional.java.util.Optional<GroupUserData>)
                .orElse(GroupUserData())
        )
    }
}
