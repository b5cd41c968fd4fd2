/*
 * Serves activity lists, activity details, tag details and cancellation through ActivityApi, and
 * keeps a copy of the activity list in user storage under one key. A first-page list request
 * merges the remote result with the stored copy, then replaces both the stored list and the
 * in-memory cachedActivityList. Later pages come only from the remote call, and each one is
 * appended to the cached list. getActivityList uses the same storage key but never updates
 * cachedActivityList.
 */
package cn.garbevel.syyapp.activity.data

import com.android.base.concurrent.SchedulerProvider
import com.android.base.rx.retryWhen
import com.android.sdk.cache.TypeFlag
import cn.garbevel.library.net.rxjava.combineRemoteAndLocal
import cn.garbevel.library.net.rxjava.optionalExtractor
import cn.garbevel.library.net.rxjava.resultChecker
import com.app.base.data.app.StorageManager
import com.github.dmstocking.optional.java.util.Optional

import io.reactivex.Completable
import io.reactivex.Flowable

import javax.inject.Inject
import kotlin.math.min

private const val ACTIVITY_LIST_CACHE_KEY = "activities_list_cache_key"
/**
 * Upper bound on how many items paging will grow the cached list to.
 */
private const val MAX_CACHE_SIZE = 20

class ActivityRepository @Inject constructor(
    private val activityApi: ActivityApi,
    private val storageManager: StorageManager,
    private val schedulerProvider: SchedulerProvider
) : ActivityDataSource {

    /**
     * In-memory list shared by both paths of postActivityList; appends change its list in place
     * when it is the object being extended.
     */
    private var cachedActivityList: ActivityList? = null

    override fun postActivityList(request: ActivityRequest): Flowable<Optional<ActivityList>> {
        val remoteObservable = activityApi.getActivitysList(request).optionalExtractor()
        // An empty lastObjId, which is the ActivityRequest default, selects the first-page path.
        return if (request.lastObjId.isEmpty()) {
            val userStorage = storageManager.userStorage()
            val localObservable = userStorage.flowableOptional<ActivityList>(ACTIVITY_LIST_CACHE_KEY, object: TypeFlag<ActivityList>() {}.type)
                .subscribeOn(schedulerProvider.computation())
            combineRemoteAndLocal(
                remote = remoteObservable,
                localField = localObservable,
                cacheProcess = {
                    cachedActivityList = it
                    userStorage.putEntity(ACTIVITY_LIST_CACHE_KEY, it)
                }
            )
        } else {
            // Later pages are not merged with local data; each emitted page is folded into the
            // cache.
            remoteObservable
                .retryWhen(3, 3000)
                .doOnNext {
                    addPostCacheIfNeed(
                        it,
                        ACTIVITY_LIST_CACHE_KEY,
                        {
                            // When nothing is held in memory, the stored list is read from storage
                            // instead.
                            cachedActivityList ?: getPostList(ACTIVITY_LIST_CACHE_KEY)
                        },
                        {
                            cachedActivityList = it
                        }
                    )
                }
        }
    }

    /**
     * Returns without changes for an absent result or a null page list. A missing or empty cached
     * list is replaced by the new page. Otherwise it appends only as many items as fit under
     * MAX_CACHE_SIZE: 15 cached and 10 new adds the first 5. A cache already over 20 is neither
     * changed nor saved.
     */
    private fun addPostCacheIfNeed(
        optional: Optional<ActivityList>,
        key: String,
        cacheGet: () -> ActivityList?,
        cacheSet: (ActivityList) -> Unit
    ) {
        val newPostList = optional.orElse(null) ?: return
        val newPosts = newPostList.list ?: return
        val cachePostList = cacheGet() ?: run {
            cacheSet(newPostList)
            savePostList(newPostList, key)
            return
        }
        if (cachePostList.list.isNullOrEmpty()) {
            cacheSet(newPostList)
            savePostList(newPostList, key)
            return
        }
        val validSize = cachePostList.list.size
        if (validSize <= MAX_CACHE_SIZE) {
            // At exactly 20 cached items this is 0, so nothing is added but the list is still
            // saved.
            val compareSize = MAX_CACHE_SIZE - validSize
            val realSize = min(compareSize, newPosts.size)
            // This mutates the cached list in place, so it must be a mutable list.
            cachePostList.list.addAll(newPosts.subList(0, realSize))
            savePostList(cachePostList, key)
        }
    }

    private fun savePostList(postList: ActivityList, key: String) {
        val userStorage = storageManager.userStorage()
        userStorage.putEntity(key, postList)
    }

    private fun getPostList(key: String): ActivityList? {
        val userStorage = storageManager.userStorage()
        return userStorage.getEntity(key, object: TypeFlag<ActivityList>() {}.type)
    }

    /**
     * Does the same remote and local merge as the first-page path, but the result goes only to
     * storage.
     */
    override fun getActivityList(request: ActivityRequest): Flowable<Optional<ActivityList>> {
        val userStorage = storageManager.userStorage()
        val localObservable = userStorage.flowableOptional<ActivityList>(ACTIVITY_LIST_CACHE_KEY, object: TypeFlag<ActivityList>() {}.type)
            .subscribeOn(schedulerProvider.computation())
        return combineRemoteAndLocal(
            remote = activityApi.getActivitysList(request).optionalExtractor(),
            localField = localObservable,
            cacheProcess = {
                userStorage.putEntity(ACTIVITY_LIST_CACHE_KEY, it)
            }
        )
    }

    /**
     * 取消活动
     */
    override fun cancleActivity(id: String, mid: Int): Completable {
        val params = mapOf<String, Any>("id" to id, "mid" to mid)
        // Only completion or an error reaches the caller, because ignoreElements drops the checked
        // result.
        return activityApi.cancleActivity(params).resultChecker().ignoreElements()
    }

    /**
     * 获取活动详情
     */
    override fun getActivityDetail(id: String, mid: Int): Flowable<Optional<ActivityData>> {
        val params = mapOf<String, Any>("id" to id, "mid" to mid)
        return activityApi.getActivityDetail(params).optionalExtractor()
    }

    /**
     * 获活动标签详情
     */
    override fun getTagDetail(id: String): Flowable<Optional<TagData>> {
        val params = mapOf<String, Any>("id" to id)
        return activityApi.getTagDetail(params).optionalExtractor()
    }

}
