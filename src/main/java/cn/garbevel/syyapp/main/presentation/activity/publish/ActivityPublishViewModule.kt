/*
 * Holds the state of the activity publish screen. This covers the selected activity, the editable
 * material list and LiveData for saving state, the edited activity, the publish config and the
 * content text. Config is fetched through an Rx call tied to this ViewModel's lifetime. Drafts go
 * to per-user storage under a single key taken from the current user id, so each user has at most
 * one draft. Restoring a draft also deletes it.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish

import android.text.TextUtils
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.garbevel.syyapp.admin.data.ActivityConfigResponse
import cn.garbevel.syyapp.admin.data.AdminDataSource
import com.android.base.utils.security.MD5Utils
import com.android.base.app.aac.SingleLiveData
import com.android.base.app.mvvm.RxViewModel
import com.android.sdk.cache.TypeToken2
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.StorageManager
import com.app.base.data.models.ActivityMaterialItem
import com.app.base.data.models.SimpleActivityData
import com.app.base.upload.UploadJobManager
import io.reactivex.functions.Consumer
import java.util.UUID

class ActivityPublishViewModule @ViewModelInject constructor(
    private val activityDataSource: AdminDataSource,
    private val appDataSource: AppDataSource,
    private val storageManager: StorageManager,
    uploadManager: UploadJobManager
) : RxViewModel() {

    /**
     * Type token used to read the stored draft back as an ActivityDraftWrapper.
     */
    class ActivityDraftWrapperType : TypeToken2<ActivityDraftWrapper>()

    private val draftCache = storageManager.userStorage()

    /**
     * Computed once, when the ViewModel is created, from the user id at that moment. saveDraft,
     * restoreDraft and cleanSavedData all use this same key.
     */
    private val userCacheKey = MD5Utils.md5(appDataSource.user().id)

    private val savingState = SingleLiveData<Boolean>()
    private val activityLiveData = SingleLiveData<SimpleActivityData>()
    /**
     * Unlike the SingleLiveData fields, this is a plain MutableLiveData, which keeps its last
     * config for observers that subscribe later.
     */
    private val activityConfigLiveData = MutableLiveData<ActivityConfigResponse>()
    private val contentLiveData = SingleLiveData<String>()

    var selectedActivity: SimpleActivityData? = null
    /**
     * Default layout: type 0 at index 0, type 1 at index 1, and type 7 with no index given.
     * resetMaterialItems rebuilds exactly this list.
     */
    var materialItems: List<ActivityMaterialItem> = mutableListOf(
        ActivityMaterialItem(type = 0, index = 0),
        ActivityMaterialItem(type = 1, index = 1),
        ActivityMaterialItem(type = 7)
    )

    fun resetMaterialItems() {
        this.materialItems = mutableListOf(
            ActivityMaterialItem(type = 0, index = 0),
            ActivityMaterialItem(type = 1, index = 1),
            ActivityMaterialItem(type = 7)
        )
    }

    /**
     * Returns the current list reference itself, not a new list.
     */
    fun getMaterialItemsSnapshot() = this.materialItems

    fun generateLocalId(): String {
        return "local_${UUID.randomUUID()}"
    }

    fun setSavingState(state: Boolean) {
        // postValue lets callers on any thread set the state; observers receive it on the main
        // thread.
        savingState.postValue(state)
    }

    fun getSavingState() :LiveData<Boolean> {
        return savingState
    }

    fun getActivityLiveData(): LiveData<SimpleActivityData> {
        return activityLiveData
    }

    fun getActivityConfig(): LiveData<ActivityConfigResponse> {
        return activityConfigLiveData
    }

    fun getContentLiveData(): LiveData<String> {
        return contentLiveData
    }

    fun postActivity(editData: SimpleActivityData) {
        activityLiveData.postValue(editData)
    }

    fun loadPublishConfig(ActivityId: String, groupId: String) {
        // With an empty group id no request is made, and the config LiveData keeps whatever it
        // last held.
        if (TextUtils.isEmpty(groupId)) return
        activityDataSource.getPublishActivityConfig(ActivityId, groupId)
            .autoDispose()
            .subscribe(
                Consumer {
                    // An empty result is replaced by a default ActivityConfigResponse. The error
                    // branch posts the same default, so observers get a value either way.
                    activityConfigLiveData.postValue(it.orElse(ActivityConfigResponse()))
                },
                Consumer {
                    activityConfigLiveData.postValue(ActivityConfigResponse())
                }
            )
    }

    //保存草稿
    fun saveDraft(groupId: String, items: List<ActivityMaterialItem>) {
        if (TextUtils.isEmpty(groupId)) {
            return
        }
        // The key is fixed per user, so saving again replaces the previous draft, even one for a
        // different group.
        val result = ActivityDraftWrapper(
            groupId, appDataSource.user().id, items
        )
        draftCache.putEntity(userCacheKey, result)
    }

    //恢复草稿
    fun restoreDraft(): ActivityDraftWrapper? {
        val wrapper: ActivityDraftWrapper? =
            draftCache.getEntity(userCacheKey, ActivityDraftWrapperType().type)
        // The draft is deleted right after reading, so a second restore returns null unless a
        // draft was saved again.
        draftCache.remove(userCacheKey)
        return wrapper
    }

    fun postContent(content: String) {
        contentLiveData.postValue(content)
    }

    fun cleanSavedData() {
        // Drops the stored draft without reading it.
        draftCache.remove(userCacheKey)
    }
}
