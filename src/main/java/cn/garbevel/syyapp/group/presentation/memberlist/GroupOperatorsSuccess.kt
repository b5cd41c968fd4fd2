/*
 * Posts the operator list to ResourceBus live data keyed by tag plus OperatorListData's fully
 * qualified class name. An empty Optional becomes an empty OperatorListData, and an empty tag only
 * logs a warning.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.OperatorListData
import com.app.base.livedata.base.ResourceBus
import io.reactivex.functions.Consumer
import com.github.dmstocking.optional.java.util.Optional

class GroupOperatorsSuccess<T>(private val tag: String) : Consumer<T> {
    override fun accept(item: T) {
        val data = (item as Optional<OperatorListData>)
            .orElse(OperatorListData())
        if (tag.isEmpty()) {
            timber.log.Timber.w("NetEventCenter.send : tag\u4e0d\u53ef\u4e3a\u7a7a")
        } else {
            ResourceBus.mutableLiveData(tag + OperatorListData::class.java.name).postValue(data)
        }
    }
}
