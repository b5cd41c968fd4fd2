package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.NotActiveMemberData
import io.reactivex.functions.Consumer

/**
 * Unchecked cast: the item must be an e.e.a.a.a.a.a instance, or accept throws ClassCastException.
 */
class NotActiveMemberSuccess<T>(private val onResponse: (NotActiveMemberData) -> Unit) :
    Consumer<T> {
    override fun accept(item: T) {
        onResponse(
            (item as e.e.a.a.a.a.a<NotActiveMemberData>)
                .g(NotActiveMemberData())
        )
    }
}
