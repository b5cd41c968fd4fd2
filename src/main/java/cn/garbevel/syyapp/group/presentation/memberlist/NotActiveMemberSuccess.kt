package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.NotActiveMemberData
import io.reactivex.functions.Consumer
import com.github.dmstocking.optional.java.util.Optional

/**
 * Unchecked cast: the item must be an Optional instance, or accept throws ClassCastException.
 */
class NotActiveMemberSuccess<T>(private val onResponse: (NotActiveMemberData) -> Unit) :
    Consumer<T> {
    override fun accept(item: T) {
        onResponse(
            (item as Optional<NotActiveMemberData>)
                .orElse(NotActiveMemberData())
        )
    }
}
