package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.SimpleData
import cn.garbevel.syyapp.main.events.GroupLiveBus
import io.reactivex.functions.Consumer
import com.github.dmstocking.optional.java.util.Optional

/**
 * The response is posted under the manager-add key. The value given to orElse is SimpleData(isNullData
 * = true).
 */
object AddManagerSuccess : Consumer<Any> {
    override fun accept(response: Any) {
        GroupLiveBus.postSimpleData(
            (response as Optional<SimpleData>).orElse(SimpleData(isNullData = true)),
            "receiver_group_set_manager_add"
        )
    }
}
