/*
 * Error handler for kicking a user: posts an empty string to the receiver's GroupLiveBus live
 * data.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.main.events.GroupLiveBus
import io.reactivex.functions.Consumer

class KickUserError<T>(private val receiver: String) : Consumer<T> {
    override fun accept(t: T) {
        GroupLiveBus.mutableLiveData(receiver).postValue("")
    }
}
