/*
 * Wraps the IM SDK's friendship manager for friend applications and is shared through getInstance.
 * Load results never return to the caller. They are broadcast through IMEventBus together with the
 * requesting fromUserId, and a failed load posts an empty list instead. View-time updates ignore
 * both the success and the error outcome.
 */
package cn.garbevel.syyapp.im.presentation.application

import cn.garbevel.syyapp.im.event.IMEventBus
import io.im.android.sdk.IMClient
import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.models.FriendApplicationInfo

class FriendApplicationRepository {
    class UpdateViewTimeCallback : OnBase<String> {
        override fun onError(errCode: Int, errMsg: String?) {}
        override fun onSuccess(data: String) {}
    }

    fun loadApplicationList(fromUserId: String? = null) {
        IMClient.getInstance().friendshipManager.getLastFriendApplicationList(ApplicationListCallback(fromUserId))
    }

    fun markApplyViewTime(lastViewTime: Long) {
        IMClient.getInstance().friendshipManager.updateApplyViewTime(lastViewTime, UpdateViewTimeCallback())
    }

    class ApplicationListCallback(private val fromUserId: String?) : OnBase<List<FriendApplicationInfo>> {
        override fun onError(code: Int, error: String?) {
            // On failure an empty list is posted, so subscribers receive the same event either
            // way.
            IMEventBus.postLastFriendApplication(arrayListOf(), fromUserId)
        }

        override fun onSuccess(data: List<FriendApplicationInfo>) {
            IMEventBus.postLastFriendApplication(data.toMutableList(), fromUserId)
        }
    }

    object SingleTon {
        val mEnsure = FriendApplicationRepository()
    }

    companion object {
        @JvmStatic
        fun getInstance(): FriendApplicationRepository {
            return SingleTon.mEnsure
        }
    }
}
