/*
 * Posts the approval result to ResourceBus live data keyed by tag plus the fully qualified
 * GroupApplyStatue class name. An empty Optional becomes an empty GroupApplyStatue, and an empty
 * tag only logs a warning.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.GroupApplyStatue
import com.app.base.livedata.base.ResourceBus
import io.reactivex.functions.Consumer
import com.github.dmstocking.optional.java.util.Optional

class AgreeUseApplySuccess<T>(private val tag: String): Consumer<T> {
    override fun accept(result: T) {
        val data = (result as Optional<GroupApplyStatue>)
            .orElse(GroupApplyStatue())
        if (tag.isEmpty()) {
            timber.log.Timber.w("NetEventCenter.send : tag\u4e0d\u53ef\u4e3a\u7a7a")
        } else {
            ResourceBus.mutableLiveData(tag + GroupApplyStatue::class.java.name).postValue(data)
        }
    }
}
