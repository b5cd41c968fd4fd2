/*
 * Error handler for the manager-user list: casts the item to Throwable and posts Resource.error
 * under the bare tag.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.GroupUserData
import com.android.base.data.Resource
import com.app.base.livedata.base.ResourceBus
import io.reactivex.functions.Consumer

class GroupManagerUserListError<T>(private val tag: String) : Consumer<T> {
    override fun accept(error: T) {
        ResourceBus.postEvent(
            Resource.error<Any?>(error as Throwable),
            tag
        )
    }
}
