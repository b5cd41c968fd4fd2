/*
 * Handles a failed manager add by posting SimpleData(isNullData = true) under the manager-add key,
 * ignoring the error's content.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.SimpleData
import cn.garbevel.syyapp.main.events.GroupLiveBus
import io.reactivex.functions.Consumer

object AddManagerError : Consumer<Throwable> {
    override fun accept(error: Throwable?) {
        GroupLiveBus.postSimpleData(SimpleData(isNullData = true), "receiver_group_set_manager_add")
    }
}
