package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.SimpleData
import cn.garbevel.syyapp.main.events.GroupLiveBus
import io.reactivex.functions.Consumer

/**
 * The response is posted under the manager-add key. The value given to g is SimpleData(isNullData
 * = true).
 */
object AddManagerSuccess : Consumer<Any> {
    override fun accept(response: Any) {
        GroupLiveBus.postSimpleData(
            (response as com.github.dmstocking.optional.java.util.Optional<SimpleData>).orElse(SimpleData(isNullData = true)),
            "receiver_group_set_manager_add"
        )
    }
}
