/*
 * Posts the user page to ResourceBus live data keyed by tag plus GroupUserData's fully qualified
 * class name. An empty Optional gives an empty GroupUserData, and an empty tag only logs a
 * warning.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.GroupUserData
import com.app.base.livedata.base.ResourceBus
import io.reactivex.functions.Consumer
import com.github.dmstocking.optional.java.util.Optional

class GroupUserListSuccess<T>(private val tag: String) : Consumer<T> {
    override fun accept(t: T) {
        val data = (t as Optional<GroupUserData>)
            .orElse(GroupUserData())
        if (tag.isEmpty()) {
            timber.log.Timber.w("NetEventCenter.send : tag\u4e0d\u53ef\u4e3a\u7a7a")
        } else {
            ResourceBus.mutableLiveData(tag + GroupUserData::class.java.name).postValue(data)
        }
    }
}
