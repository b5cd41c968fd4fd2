/*
 * Two LiveBus channels, one for UpdatePostPraiseEvent and one for LikeState. Each is keyed by the
 * caller's name or, when none is given, by that class's qualified name, so default observe and
 * post calls of one type meet on one key.
 */
package cn.garbevel.syyapp.main.events

import androidx.lifecycle.LiveData
import cn.garbevel.syyapp.main.data.LikeState
import cn.garbevel.syyapp.main.data.models.UpdatePostPraiseEvent
import com.android.base.app.aac.LiveBus

object PostPraiseBus : LiveBus() {
    fun observeUpdatePostPraise(eventName: String? = null): LiveData<UpdatePostPraiseEvent> {
        return liveDataOf(eventName ?: UpdatePostPraiseEvent::class.java.name)
    }

    fun observeLikeState(eventName: String? = null): LiveData<LikeState> {
        return liveDataOf(eventName ?: LikeState::class.java.name)
    }

    fun postLikeState(state: LikeState, eventName: String? = null) {
        mutableLiveDataOf(eventName ?: LikeState::class.java.name).postValue(state)
    }

    fun postUpdatePostPraise(event: UpdatePostPraiseEvent, eventName: String? = null) {
        mutableLiveDataOf(eventName ?: UpdatePostPraiseEvent::class.java.name).postValue(event)
    }
}
