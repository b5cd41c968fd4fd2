/*
 * Success handler for kicking a user: posts the kicked userId to the receiver's GroupLiveBus live
 * data.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.main.events.GroupLiveBus
import io.reactivex.functions.Consumer

class KickUserSuccess<T>(private val userId: String, private val receiver: String) :
    Consumer<T> {
    override fun accept(t: T) {
        GroupLiveBus.mutableLiveData(receiver).postValue(userId)
    }
}
