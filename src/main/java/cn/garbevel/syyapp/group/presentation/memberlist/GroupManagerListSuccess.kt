/*
 * Posts the manager list to ResourceBus live data keyed by tag plus GroupManagerData's fully
 * qualified class name. An empty Optional becomes an empty GroupManagerData, and an empty tag only
 * logs a warning.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.GroupManagerData
import com.app.base.livedata.base.ResourceBus
import io.reactivex.functions.Consumer
import com.github.dmstocking.optional.java.util.Optional

class GroupManagerListSuccess<T>(private val tag: String) : Consumer<T> {
    override fun accept(item: T) {
        val data = (item as Optional<GroupManagerData>)
            .orElse(GroupManagerData())
        if (tag.isEmpty()) {
            timber.log.Timber.w("NetEventCenter.send : tag\u4e0d\u53ef\u4e3a\u7a7a")
        } else {
            ResourceBus.mutableLiveData(tag + GroupManagerData::class.java.name).postValue(data)
        }
    }
}
