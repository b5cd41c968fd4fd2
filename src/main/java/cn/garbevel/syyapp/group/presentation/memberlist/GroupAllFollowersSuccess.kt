package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.GroupMemberData
import io.reactivex.functions.Consumer

/**
 * The item must be an e.e.a.a.a.a.a instance. The value given to g is an empty GroupMemberData.
 */
class GroupAllFollowersSuccess<T>(private val onResponse: (GroupMemberData) -> Unit) :
    Consumer<T> {
    override fun accept(item: T) {
        onResponse(
            (item as e.e.a.a.a.a.a<GroupMemberData>)
                .g(GroupMemberData())
        )
    }
}
