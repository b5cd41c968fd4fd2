package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.GroupMemberData
import io.reactivex.functions.Consumer
import com.github.dmstocking.optional.java.util.Optional

/**
 * The item must be an Optional instance. The value given to orElse is an empty GroupMemberData.
 */
class GroupAllMembersSuccess<T>(private val onResponse: (GroupMemberData) -> Unit) :
    Consumer<T> {
    override fun accept(item: T) {
        onResponse(
            (item as Optional<GroupMemberData>)
                .orElse(GroupMemberData())
        )
    }
}
