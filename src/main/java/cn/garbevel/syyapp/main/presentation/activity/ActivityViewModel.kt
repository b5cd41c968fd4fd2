package cn.garbevel.syyapp.main.presentation.activity

import androidx.hilt.lifecycle.ViewModelInject
import cn.garbevel.syyapp.main.data.MainRepository
import cn.garbevel.syyapp.main.data.SimpleActivityList
import cn.garbevel.syyapp.main.events.ActivityLiveBus
import cn.garbevel.syyapp.main.presentation.activity.data.ActivityRepository
import com.android.base.app.mvvm.RxViewModel
import com.android.base.data.Resource
import com.android.base.utils.security.MD5Utils
import com.app.base.data.api.FeedHasMoreResponse
import com.app.base.data.api.SimpleResponse
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.StorageManager
import com.app.base.data.models.ActivityMaterialItem
import com.app.base.data.models.ActivitySetCacheData
import com.app.base.data.models.SimpleActivityData
import com.app.base.event.PostEventBus
import com.app.base.livedata.base.ResourceBus
import com.google.gson.Gson
import io.reactivex.Flowable
import java.util.UUID

/** Activities of a group a page at a time. */
private const val ACTIVITY_PAGE_SIZE = 20

/**
 * A group's activities: the list (and the list a post can join), joining and cancelling; the
 * activity being written — its materials ([activityMaterialItems]: title, cover, then the
 * contents), its times and switches ([activitySetCacheData]), its draft — and the activities
 * published from this device that are still being uploaded (kept per group in the activity
 * storage until the server has them).
 */
class ActivityViewModel @ViewModelInject constructor(
    private val mainRepository: MainRepository,
    private val appDataSource: AppDataSource,
    private val storageManager: StorageManager,
    private val activityRepository: ActivityRepository
) : RxViewModel() {

    /** The materials of the activity being written: a new one starts with its title, its cover and the closing item. */
    var activityMaterialItems: MutableList<ActivityMaterialItem> = newMaterials()

    /** The same materials, under the name the preview and set pages read them by. */
    val items: MutableList<ActivityMaterialItem> get() = activityMaterialItems

    /** The times and switches of the activity being written. */
    var activitySetCacheData = ActivitySetCacheData()

    /** The local activity opened again for editing. */
    var editData: SimpleActivityData? = null

    /** Where the next page of the list starts; empty for the first page. */
    var mStartId: String = ""

    private val draftKey get() = MD5Utils.md5(appDataSource.user().id)

    fun makeLocalId(): String = UUID.randomUUID().toString().replace("-", "")

    fun reSetActSetCache() {
        activitySetCacheData = ActivitySetCacheData()
    }

    fun clearEditData() {
        editData = null
    }

    /** Forgets the activity being written. */
    fun reset() {
        editData = null
        activityMaterialItems = newMaterials()
        reSetActSetCache()
    }

    private fun newMaterials() =
        mutableListOf(ActivityMaterialItem(type = 0, index = 0), ActivityMaterialItem(type = 1, index = 1), ActivityMaterialItem(type = 7))

    /** Hands the edited text to the material editor. */
    fun postContent(content: String) {
        ActivityLiveBus.postEditContent(content)
    }

    /** Keeps the materials as the user's draft for the group. */
    fun saveToLocal(groupId: String, items: List<ActivityMaterialItem>) {
        if (groupId.isEmpty()) return
        storageManager.userStorage().putEntity(
            draftKey, ActivityDraftWrapper(groupId, appDataSource.user().id, items.toMutableList())
        )
    }

    /** The user's draft, if it was written for this group. */
    fun checkHistoryDraft(groupId: String): ActivityDraftWrapper? {
        val draft: ActivityDraftWrapper? =
            storageManager.userStorage().getEntity(draftKey, ActivityDraftWrapper::class.java)
        return draft?.takeIf { it.groupId == groupId }
    }

    fun cleanSavedData() {
        storageManager.userStorage().remove(draftKey)
    }

    /** The publish limits (titles, texts, images, videos), kept where the material editor reads them. */
    fun getPublishActivityConfig(pageName: String, activityId: String, groupId: String) {
        if (groupId.isEmpty()) return
        activityRepository.getPublishActivityConfig(activityId, groupId).autoDispose().subscribe({ result ->
            result.orElse(null)?.let {
                storageManager.stableStorage().putString("activity_config", Gson().toJson(it))
            }
        }, {
            ResourceBus.postEvent(Resource.error(it), pageName)
        })
    }

    /** The group's activities published here that the server does not list yet. */
    fun getPublishingActivity(groupId: String): MutableList<SimpleActivityData>? =
        storageManager.activityStorage().getEntity(groupId, RemoveLocalListType().type)

    fun getLocalData(groupId: String, localId: String): SimpleActivityData? =
        getPublishingActivity(groupId)?.lastOrNull { it.localId == localId }

    /** Keeps an activity published here until the server lists it (newest first). */
    fun addLocalData(groupId: String, data: SimpleActivityData) {
        val list = getPublishingActivity(groupId) ?: mutableListOf()
        list.add(0, data)
        storageManager.activityStorage().putEntity(groupId, list)
    }

    /** The publish status of a kept activity; its times change only when given (> 0). */
    fun updateLocalData(groupId: String, localId: String, publishStatus: Int, startTime: Long, endTime: Long) {
        val list = getPublishingActivity(groupId) ?: return
        val item = list.lastOrNull { it.localId == localId } ?: return
        item.publishStatus = publishStatus
        if (startTime > 0) item.startTime = startTime
        if (endTime > 0) item.endTime = endTime
        storageManager.activityStorage().putEntity(groupId, list)
    }

    fun removeLocalData(groupId: String, localId: String) {
        val list = getPublishingActivity(groupId) ?: return
        if (list.removeAll { it.localId == localId }) {
            storageManager.activityStorage().putEntity(groupId, list)
        }
    }

    /**
     * A page of the group's activities (a super group's from its own list). [onResult] gets the
     * page and 1, or an empty page and 0 when the request failed (the error also goes to
     * "receiver_net_error_activity_list").
     */
    fun postActivityList(
        pageName: String,
        groupId: String,
        lastId: String,
        superActivity: Boolean,
        fromSuperGroupHome: Boolean,
        onResult: (FeedHasMoreResponse, Long) -> Unit
    ) {
        val params = mutableMapOf<String, Any>("GroupId" to groupId, "StartID" to lastId, "LimitNum" to ACTIVITY_PAGE_SIZE)
        if (fromSuperGroupHome) params["IsFromSuperGroup"] = true
        loadPage(mainRepository.postActivityList(params, superActivity), lastId, {
            ResourceBus.postEvent(Resource.error(it), "receiver_net_error_activity_list")
        }) { page, code -> onResult(page, code.toLong()) }
    }

    /** A page of the activities a post published at [postTime] may join, as [postActivityList]. */
    fun getPostActivityList(
        groupId: String,
        groupType: Int,
        postTime: Long,
        userId: String,
        startId: String,
        onResult: (FeedHasMoreResponse, Int) -> Unit
    ) {
        val params = mapOf<String, Any>(
            "GroupId" to groupId, "GroupType" to groupType, "PostTime" to postTime, "UserId" to userId,
            "StartID" to startId, "LimitNum" to ACTIVITY_PAGE_SIZE
        )
        loadPage(mainRepository.getPostActivityList(params), startId, {
            ResourceBus.postEvent(Resource.error(it), "receiver_net_error_activity_list")
        }, onResult)
    }

    private fun loadPage(
        request: Flowable<com.github.dmstocking.optional.java.util.Optional<SimpleActivityList>>,
        startId: String,
        onError: (Throwable) -> Unit,
        onResult: (FeedHasMoreResponse, Int) -> Unit
    ) {
        request.autoDispose().subscribe({ result ->
            val list = result.orElse(null)
            mStartId = list?.nextID.orEmpty()
            onResult(FeedHasMoreResponse(list?.items ?: mutableListOf<SimpleActivityData>(), list?.hasNext == true, startId = startId), 1)
        }, {
            onError(it)
            onResult(FeedHasMoreResponse(), 0)
        })
    }

    /** Adds the post to the activity; the answer goes to "receiver_join_activity". */
    fun postJoinActivity(activityId: String, postId: String, groupId: String) {
        mainRepository.postJoinActivity(activityId, postId, groupId).autoDispose().subscribe({
            PostEventBus.channel<Any?>("receiver_join_activity").postValue(it.orElse(null))
        }, {
            ResourceBus.postEvent(Resource.error(it), "receiver_net_error__join_activity")
        })
    }

    /** Cancels (deletes) the activity; the list hears of it on "receiver_activity_del". */
    fun cancelActivity(activityId: String, userId: String, onResult: (SimpleResponse) -> Unit = {}) {
        mainRepository.deleteActivity(activityId, userId).autoDispose().subscribe({
            ActivityLiveBus.postContent(activityId, "receiver_activity_del")
            onResult(it.orElse(SimpleResponse()))
        }, {
            ResourceBus.postEvent(Resource.error(it), "receiver_net_error_activity_list")
        })
    }

    /**
     * Cancels from the list: an activity the server has (publish status 0) is cancelled there, one
     * still being published here only leaves the list.
     */
    fun cancelActivity(publishStatus: Int?, activityId: String, userId: String) {
        if (publishStatus == null || publishStatus != 0) {
            ActivityLiveBus.postContent(activityId, "receiver_activity_del")
        } else {
            cancelActivity(activityId, userId)
        }
    }
}
