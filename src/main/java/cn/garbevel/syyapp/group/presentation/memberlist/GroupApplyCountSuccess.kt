/*
 * Posts the apply count to ResourceBus live data keyed by tag plus GroupApplyCount's fully
 * qualified class name. An empty Optional falls back to an empty GroupApplyCount, and an empty tag
 * is only logged.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import com.app.base.data.models.GroupApplyCount
import com.app.base.livedata.base.ResourceBus
import io.reactivex.functions.Consumer
import com.github.dmstocking.optional.java.util.Optional

class GroupApplyCountSuccess<T>(private val tag: String): Consumer<T> {
    override fun accept(item: T) {
        val data = (item as Optional<GroupApplyCount>)
            .orElse(GroupApplyCount())
        if (tag.isEmpty()) {
            timber.log.Timber.w("NetEventCenter.send : tag\u4e0d\u53ef\u4e3a\u7a7a")
        } else {
            ResourceBus.mutableLiveData(tag + GroupApplyCount::class.java.name).postValue(data)
        }
    }
}
