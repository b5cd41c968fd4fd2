/*
 * Loads activity lists, activity details and tag details, and cancels activities, exposing each
 * result as LiveData. The list, detail and tag fetches each feed a pair of LiveData. A success
 * goes to the data LiveData, or a default-constructed object when the result holds no value. A
 * failure goes to the matching state LiveData as Resource.error. Cancelling goes through
 * subscribeByLiveData, so cancleState alone carries its result. Fetch subscriptions are tied to
 * the view model through autoDispose.
 */
package cn.garbevel.syyapp.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.garbevel.syyapp.activity.data.ActivityData
import cn.garbevel.syyapp.activity.data.ActivityDataSource
import cn.garbevel.syyapp.activity.data.ActivityList
import cn.garbevel.syyapp.activity.data.ActivityRequest
import cn.garbevel.syyapp.activity.data.TagData
import com.android.base.app.mvvm.RxViewModel
import com.android.base.concurrent.SchedulerProvider
import com.android.base.data.Resource
import com.android.base.rx.subscribeByLiveData
import com.app.base.data.app.AppDataSource

class ActivityViewModule(
    private val activityDataSource: ActivityDataSource,
    val appDataSource: AppDataSource,
    private val schedulerProvider: SchedulerProvider
) : RxViewModel() {

    private val _activityList = MutableLiveData<ActivityList>()
    val activityList: LiveData<ActivityList>
        get() = _activityList

    /**
     * Only errors are posted here; a successful list load never updates this state.
     */
    private val _listState = MutableLiveData<Resource<Any>>()
    val listState: LiveData<Resource<Any>>
        get() = _listState

    private val _cancleState = MutableLiveData<Resource<Any>>()
    val cancleState: LiveData<Resource<Any>>
        get() = _cancleState

    private val _activityDataState = MutableLiveData<Resource<Any>>()
    val activityDataState: LiveData<Resource<Any>>
        get() = _activityDataState

    private val _activityData = MutableLiveData<ActivityData>()
    val activityData: LiveData<ActivityData>
        get() = _activityData

    private val _tagData = MutableLiveData<TagData>()
    val tagData: LiveData<TagData>
        get() = _tagData

    private val _tagDataState = MutableLiveData<Resource<Any>>()
    val tagState: LiveData<Resource<Any>>
        get() = _tagDataState

    fun postActivityList(pageSize: Int, lastPostId: String? = null) {
        val user = appDataSource.user()
        val group = appDataSource.group()
        // A null lastPostId becomes "", so postActivityList(20) requests the first 20 items for
        // the current user's mid and group.
        val actRequest = ActivityRequest(user.mid,group.groupId, lastPostId?:"" ,pageSize)
        activityDataSource.postActivityList(actRequest).autoDispose()
            .subscribe({
                // postValue works off the main thread. If several values are posted before it
                // runs, only the last is delivered.
                _activityList.postValue(it.orElse(ActivityList()))
            },{
                _listState.postValue(Resource.error(it))
            })

    }
    /**
     * Here mid comes from the caller, while the fetch methods read it from the current user.
     */
    fun cancleActivity(id:String,mid:Int){
        subscribeByLiveData(activityDataSource.cancleActivity(id,mid),_cancleState)
    }

    fun getActivityDetail(id:String){
        val user = appDataSource.user()
        // The detail is requested with the current user's mid.
        activityDataSource.getActivityDetail(id,user.mid)
            .autoDispose().subscribe({
                _activityData.postValue(it.orElse(ActivityData()))
            },{
                _activityDataState.postValue(Resource.error(it))
            })
    }

    fun getTagDetail(id:String){
        //获取详情
        activityDataSource.getTagDetail(id).autoDispose()
            .subscribe({
                // A tag failure goes to _tagDataState, which is exposed as tagState.
                _tagData.postValue(it.orElse(TagData()))
            },{
                _tagDataState.postValue(Resource.error(it))
            })
    }


}
