/*
 * Backs the activity screens of one group with a view model. Server calls go through
 * MainDataSource under autoDispose, and their results reach the screen as postValue on private
 * mutable LiveData, each exposed as a read-only LiveData. The per-group list of SimpleActivityData
 * kept in AppContext's activity storage is also edited here: each change reads the list, alters it
 * in memory, and writes the whole list back under the same groupId.
 */
package cn.garbevel.syyapp.main.presentation.activity

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.garbevel.library.net.exception.ApiErrorException
import cn.garbevel.syyapp.main.data.ActivityDetail
import cn.garbevel.syyapp.main.data.MainDataSource
import cn.garbevel.syyapp.main.data.NewActivityInfo
import com.android.base.app.aac.SingleLiveData
import com.android.base.app.mvvm.RxViewModel
import com.android.base.data.Resource
import com.android.base.rx.autodispose.liveData
import com.android.base.utils.common.ifNonEmpty
import com.app.base.AppContext
import com.app.base.data.api.FeedHasMoreResponse
import com.app.base.data.api.SimpleResponse
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.Group
import com.app.base.data.models.SimpleActivityData
import com.blankj.utilcode.util.ToastUtils

class ActivityViewModule @ViewModelInject constructor(
        private val mainDataSource: MainDataSource,
        private val appDataSource: AppDataSource
) : RxViewModel() {

    /**
     * Group changes from appDataSource, bridged to LiveData and disposed together with this view
     * model.
     */
    val groupLiveData: LiveData<Group> = appDataSource.observableGroup().autoDispose().liveData()

    /**
     * Internal rather than private, so other classes in the module can post to it;
     * fetchActivityList hands this view model to its list consumers.
     */
    internal val _feedLiveData = MutableLiveData<Resource<FeedHasMoreResponse>>()


    private val _messageLiveData = MutableLiveData<String>()

    private val _responseLiveData = MutableLiveData<SimpleResponse>()

    private val _deleteLiveData = MutableLiveData<Resource<Any>>()

    private val _activityDetailLiveData = MutableLiveData<ActivityDetail>()

    val activityDetailLiveData: LiveData<ActivityDetail>
        get() = _activityDetailLiveData

    val deleteLiveData: LiveData<Resource<Any>>
        get() = _deleteLiveData

    val messageLiveData: LiveData<String>
        get() = _messageLiveData

    val feedLiveData: LiveData<Resource<FeedHasMoreResponse>>
        get() = _feedLiveData

    val responseLiveData: LiveData<SimpleResponse>
        get() = _responseLiveData


    /**
     * Set to true on each successful sticky update; a failure posts nothing here and only reaches
     * StickyErrorHandler.
     */
    private val stickyUpdateLiveData = SingleLiveData<Boolean>()

    val stickyLiveData: LiveData<Boolean>
        get() = stickyUpdateLiveData

    /**
     * Unlike the sticky flag, this gets true on success and false on any failure.
     */
    private val _timeUpdateLiveData = MutableLiveData<Boolean>()

    val timeUpdateLiveData: LiveData<Boolean>
        get() = _timeUpdateLiveData

    fun fetchActivityList(limitNum: Int,
                          groupId: String,
                          startId: String,
                          refresh: Boolean,
                          isFromSuperGroup: Boolean) {

        appDataSource.user()
        // The request keys are fixed strings. For example, limitNum 20, groupId "g" and startId ""
        // give three entries, and IsFromSuperGroup is added only when true, so the key is missing
        // rather than false otherwise.
        val map = mutableMapOf(
                "GroupId" to groupId,
                "StartID" to startId,
                "LimitNum" to limitNum
        ).also {
            if (isFromSuperGroup) it["IsFromSuperGroup"] = true
        }

        mainDataSource.postActivityList(
                map,
                refresh

        ).autoDispose().subscribe(ActivityListSuccessConsumer(this), ActivityListErrorConsumer(this))
    }

    fun fetchActivityDetail(activityId: String, groupId: String) {
        val user = appDataSource.user()

        // The detail is requested for the current user's id.
        mainDataSource.getActivityDetail(
                user.id,
                activityId,
                groupId
        ).autoDispose().subscribe({

            val activityDetail = ActivityDetail()
            // When the result holds no detail, orElse falls back to a new empty ActivityDetail, so
            // observers are still given a value.
            _activityDetailLiveData.postValue(it.orElse(activityDetail))
        }) {
            // A failed detail load is posted to deleteLiveData as an error Resource, so observers
            // of that LiveData also see these failures.
            _deleteLiveData.postValue(Resource.error(it))
        }
    }

    fun removeLocalData(groupId: String, localId: String) {
        var localActivityList: MutableList<SimpleActivityData>? = AppContext.storageManager().activityStorage().get(
                groupId,
                RemoveLocalListType().type
        )
        localActivityList.ifNonEmpty {
            // The scan keeps the last match. For localIds [a, b, a] and "a", position ends at 2;
            // -1 means no match, and then nothing is written.
            var position = -1
            forEachIndexed { pos, item ->
                if (item.localId == localId) {
                    position = pos
                }
            }
            if (position != -1) {
                localActivityList!!.removeAt(position)
                // The list is written back whole, because the removal above changes only the copy
                // in memory.
                AppContext.storageManager().activityStorage().put(groupId, localActivityList)
            }
        }
    }

    /**
     * 活动置顶
     */
    fun setActivitySticky(ActivityId: String, sticky: Int, groupId: String) {

        mainDataSource.updateActivitySticky(
                ActivityId,
                sticky,
                groupId
        ).autoDispose().subscribe({
            stickyUpdateLiveData.postValue(true)
        }, StickyErrorHandler.instance)

    }

    /**
     * 删除活动
     */
    fun deleteActivity(activityId: String, userId: String) {

        mainDataSource.deleteActivity(
                activityId,
                userId
        ).autoDispose().subscribe({
            // Posts the value held by the result; errors go to DeleteErrorHandler, which posts
            // nothing.
            _responseLiveData.postValue(it.get())
        }, DeleteErrorHandler.instance)

    }

    /**
     * 修改活动时间
     */
    fun updateActivityTime(
            ActivityId: String,
            endTime: Long,
            startTime: Long,
            activityType: Int
    ) {

        // Start is passed before end, the reverse of this method's own parameter order, so callers
        // must supply end first and start second.
        mainDataSource.updateActivityTime(
                ActivityId,
                startTime,
                endTime,
                activityType
        ).autoDispose().subscribe({
            _timeUpdateLiveData.postValue(true)
        }, {
            // API errors get no toast here, but false is posted for every kind of failure.
            if (it !is ApiErrorException) {
                ToastUtils.showShort("更新活动时间失败，请稍后重试")
            }
            _timeUpdateLiveData.postValue(false)
        })
    }

    fun updateLocalData(
            groupId: String,
            localId: String,
            publishStatus: Int,
            startTime: Long,
            endTime: Long
    ) {
        var localActivityList: MutableList<SimpleActivityData>? = AppContext.storageManager().activityStorage().get(
                groupId,
                UpdateLocalListType().type
        )
        localActivityList.ifNonEmpty {
            var position = -1
            forEachIndexed { pos, item ->
                if (item.localId == localId) {
                    position = pos
                }
            }
            if (position != -1) {

                localActivityList!![position].also {
                    // publishStatus is always overwritten, but times are changed only when
                    // positive. With startTime 0 and endTime 5000, only the end time changes.
                    it.publishStatus = publishStatus
                    if (startTime > 0)
                        it.startTime = startTime
                    if (endTime > 0)
                        it.endTime = endTime

                }
                // The same list is stored back so the change to the matched item persists.
                AppContext.storageManager().activityStorage().put(groupId, localActivityList)
            }
        }
    }


    /** Keeps the edited local activity in place of the stored one with its localId. */
    fun updateLocalData(groupId: String, localId: String, data: SimpleActivityData) {
        // Nothing is stored for the group, so there is nothing to replace.
        val list: MutableList<SimpleActivityData> =
            AppContext.storageManager().activityStorage().get(groupId, UpdateLocalListType().type) ?: return
        // The last item with a matching localId is the one replaced, as in the other overload.
        val position = list.indexOfLast { it.localId == localId }
        if (position != -1) {
            list[position] = data
            AppContext.storageManager().activityStorage().put(groupId, list)
        }
    }

    /** Forgets every activity of the group still kept on this device. */
    fun removeAllLocalData(groupId: String) {
        // Stores an empty list under the group rather than removing the entry.
        AppContext.storageManager().activityStorage().put(groupId, mutableListOf<SimpleActivityData>())
    }

    /** The list row of an activity the server has just published. */
    fun buildActivityData(info: NewActivityInfo?): SimpleActivityData = SimpleActivityData(
        activityId = info?.activityId.orEmpty(),
        title = info?.title.orEmpty(),
        image = info?.imageId.orEmpty(),
        nodes = info?.infos,
        startTime = info?.startTime ?: 0L,
        endTime = info?.endTime ?: 0L,
        createTime = info?.createTime ?: 0L,
        status = info?.status ?: 0,
        userId = info?.userId.orEmpty(),
        boardID = info?.boardID.orEmpty(),
        groupId = info?.groupId.orEmpty()
    )
}
