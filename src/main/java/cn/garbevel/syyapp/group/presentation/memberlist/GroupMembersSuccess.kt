package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.GroupUserData
import io.reactivex.functions.Consumer

/**
 * The item must be an e.e.a.a.a.a.a instance. The value given to g is an empty GroupUserData.
 */
class GroupMembersSuccess<T>(private val onResponse: (GroupUserData) -> Unit) :
    Consumer<T> {
    override fun accept(item: T) {
        onResponse(
            (item as e.e.a.a.a.a.a<GroupUserData>)
                .g(GroupUserData())
        )
    }
}
