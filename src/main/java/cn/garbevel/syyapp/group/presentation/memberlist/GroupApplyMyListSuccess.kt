/*
 * Posts an applicant page to ResourceBus live data keyed by tag plus GroupApplyUserData's class
 * name. The caller's useItems flag is written onto the object first. An empty Optional becomes an
 * empty GroupApplyUserData, and an empty tag only logs.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.GroupApplyUserData
import com.app.base.livedata.base.ResourceBus
import io.reactivex.functions.Consumer
import com.github.dmstocking.optional.java.util.Optional

class GroupApplyMyListSuccess<T>(private val useItems: Boolean,private val tag: String) :
    Consumer<T> {
    override fun accept(item: T) {
        val response = item as Optional<GroupApplyUserData>
        val refreshData = response.orElse(GroupApplyUserData())
        refreshData.useItems = useItems
        val data = refreshData
        if (tag.isEmpty()) {
            timber.log.Timber.w("NetEventCenter.send : tag\u4e0d\u53ef\u4e3a\u7a7a")
        } else {
            ResourceBus.mutableLiveData(tag + GroupApplyUserData::class.java.name).postValue(data)
        }
    }
}
