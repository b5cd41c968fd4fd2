package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.SimpleData
import cn.garbevel.syyapp.main.events.GroupLiveBus
import io.reactivex.functions.Consumer

/**
 * Posts under the manager-delete key. The value given to g is SimpleData(isNullData = true).
 */
object KickManagerSuccess : Consumer<Any> {
    override fun accept(response: Any) {
        GroupLiveBus.postSimpleData(
            (response as com.github.dmstocking.optional.java.util.Optional<SimpleData>).orElse(SimpleData(isNullData = true)),
            "receiver_group_set_manager_del"
        )
    }
}
