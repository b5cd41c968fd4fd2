/*
 * Error handler for the apply list: posts Resource.error wrapping the failure to ResourceBus under
 * the bare tag, not the class-suffixed key that success uses.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.GroupApplyUserData
import com.android.base.data.Resource
import com.app.base.livedata.base.ResourceBus
import io.reactivex.functions.Consumer

class GroupApplyMyListError<T>(private val tag: String) :
    Consumer<T> {
    override fun accept(throwable: T) {
        val error = throwable as Throwable
        ResourceBus.postEvent(
            Resource.error<Any?>(error),
            tag
        )
    }
}
