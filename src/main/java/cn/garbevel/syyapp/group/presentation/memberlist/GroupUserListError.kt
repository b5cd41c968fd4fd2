/*
 * Error handler for the paged user list: posts an empty GroupUserData under the same
 * tag-plus-class-name key as success, so observers see empty data, not an error.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.GroupUserData
import com.app.base.livedata.base.ResourceBus
import io.reactivex.functions.Consumer

class GroupUserListError<T>(private val tag: String) : Consumer<T> {
    override fun accept(error: T) {
        val data = GroupUserData()
        if (tag.isEmpty()) {
            timber.log.Timber.d("NetEventCenter.send : tag\u4e0d\u53ef\u4e3a\u7a7a")
        } else {
            ResourceBus.mutableLiveData(tag + GroupUserData::class.java.name).postValue(data)
        }
    }
}
