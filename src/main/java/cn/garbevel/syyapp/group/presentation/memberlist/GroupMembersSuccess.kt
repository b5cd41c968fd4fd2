package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.GroupUserData
import io.reactivex.functions.Consumer
import com.github.dmstocking.optional.java.util.Optional

/**
 * The item must be an Optional instance. The value given to orElse is an empty GroupUserData.
 */
class GroupMembersSuccess<T>(private val onResponse: (GroupUserData) -> Unit) :
    Consumer<T> {
    override fun accept(item: T) {
        onResponse(
            (item as Optional<GroupUserData>)
                .orElse(GroupUserData())
        )
    }
}
