/*
 * LiveBus channels for publishing posts, render status and render-retry status, keyed only by the
 * receiver name the caller supplies. There is no fallback key, so a poster and an observer must
 * agree on the receiver string and on the value type stored under it.
 */
package cn.garbevel.syyapp.main.events

import androidx.lifecycle.LiveData
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.data.RenderRetryStatus
import cn.garbevel.syyapp.main.data.RenderStatus
import com.android.base.app.aac.LiveBus
import com.app.base.router.PublishingPostInfo

object PublishBus : LiveBus() {
    fun observePost(receiver: String): LiveData<PostVO> {
        return liveDataOf(receiver)
    }

    fun observePublishingPost(receiver: String): LiveData<PublishingPostInfo> {
        return liveDataOf(receiver)
    }
    fun observeRenderStatus(receiver: String): LiveData<RenderStatus> {
        return liveDataOf(receiver)
    }

    fun postPublishingPost(value: PublishingPostInfo, receiver: String) {
        mutableLiveDataOf(receiver).postValue(value)
    }

    fun postRenderRetryStatus(value: RenderRetryStatus, receiver: String) {
        mutableLiveDataOf(receiver).postValue(value)
    }
}
