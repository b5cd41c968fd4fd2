package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.NotActiveMemberData
import io.reactivex.functions.Consumer

/**
 * Unchecked cast: the item must be an com.github.dmstocking.optional.java.util.Optional instance, or accept throws ClassCastException.
 */
class NotActiveMemberSuccess<T>(private val onResponse: (NotActiveMemberData) -> Unit) :
    Consumer<T> {
    override fun accept(item: T) {
        onResponse(
            (item as com.github.dmstocking.optional.java.util.Optional<NotActiveMemberData>)
                .orElse(NotActiveMemberData())
        )
    }
}
