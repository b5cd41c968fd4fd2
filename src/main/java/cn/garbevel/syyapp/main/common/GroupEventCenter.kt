package cn.garbevel.syyapp.main.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.garbevel.syyapp.main.data.NewMemberActivityData
import cn.garbevel.syyapp.main.data.models.UpdatePostPraiseEvent
import cn.garbevel.syyapp.main.events.CommonLiveBus
import cn.garbevel.syyapp.main.events.PostPraiseBus
import com.android.base.app.aac.SingleLiveData
import com.app.base.data.api.UserInfo
import com.app.base.data.models.TaskEvent
import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject

/**
 * Events of groups shared by the screens of one activity: group tasks, the newcomer activity,
 * feed events, deleted posts and changed likers.
 */
@ActivityRetainedScoped
class GroupEventCenter @Inject constructor() {

    private val taskEvent = SingleLiveData<TaskEvent>()

    /** The newcomer activity stays, so a screen opened later still reads it. */
    private val newMemberActivity = MutableLiveData<NewMemberActivityData?>()

    private val groupEvent = SingleLiveData<String>()

    fun taskEventLiveData(): LiveData<TaskEvent> = taskEvent

    fun post(event: TaskEvent) {
        taskEvent.postValue(event)
    }

    fun newMemberActivityLiveData(): LiveData<NewMemberActivityData?> = newMemberActivity

    fun postEvent(activity: NewMemberActivityData?) {
        newMemberActivity.postValue(activity)
    }

    fun groupEventLiveData(): LiveData<String> = groupEvent

    fun notifyEvent(event: String) {
        groupEvent.postValue(event)
    }

    /** A deleted post leaves the lists that show it (the feed drops it by id). */
    fun notifyPostDeleted(postId: String) {
        CommonLiveBus.postText(postId, "receiver_post_deleted")
    }

    /** The likers of a post changed in the likers dialog; the lists update the post's likes. */
    fun notifyPraiseUsersChanged(postId: String, list: List<UserInfo>, position: Int) {
        PostPraiseBus.postUpdatePostPraise(UpdatePostPraiseEvent(postId, list, list.size))
    }
}
