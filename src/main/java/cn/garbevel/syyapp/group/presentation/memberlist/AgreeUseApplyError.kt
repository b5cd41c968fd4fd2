/*
 * Posts a failed apply approval to ResourceBus as Resource.error under the bare tag. The item must
 * be a Throwable, or the cast throws.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.GroupApplyStatue
import com.android.base.data.Resource
import com.app.base.livedata.base.ResourceBus
import io.reactivex.functions.Consumer

class AgreeUseApplyError<T>(private val tag: String) : Consumer<T> {
    override fun accept(throwable: T) {
        val error = throwable as Throwable
        ResourceBus.postEvent(
            Resource.error<Any?>(error),
            tag
        )
    }
}
