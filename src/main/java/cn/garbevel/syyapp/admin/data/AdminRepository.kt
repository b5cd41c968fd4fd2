/*
 * Implements AdminDataSource on top of AdminApi and the per-user storage from StorageManager.
 * Simple calls unwrap the HttpResult envelope into an Optional. Idea lists are cached under one
 * storage key. A first page, with lastId 0, is combined with the stored copy through
 * combineRemoteAndLocal, using a callback that stores the list and sets cachedIdeaList. Later
 * pages are retried and their items are appended to the cache up to MAX_CACHE_SIZE.
 */
package cn.garbevel.syyapp.admin.data

import cn.garbevel.syyapp.main.presentation.activity.data.IdeaList
import cn.garbevel.syyapp.main.presentation.activity.data.IdeaRequest
import cn.garbevel.syyapp.main.presentation.activity.data.PostIdeaRequest

import cn.garbevel.library.net.rxjava.combineRemoteAndLocal
import cn.garbevel.library.net.rxjava.optionalExtractor
import cn.garbevel.library.net.rxjava.resultChecker

import com.android.base.concurrent.SchedulerProvider
import com.android.base.rxutils.retryWithDelay
import com.android.sdk.cache.TypeFlag
import com.app.base.data.app.StorageManager

import dagger.hilt.android.scopes.ActivityScoped

import com.github.dmstocking.optional.java.util.Optional

import io.reactivex.Completable
import io.reactivex.Flowable

import javax.inject.Inject

/**
 * getIdeaList and postIdeaList share this key, so they read and overwrite the same stored list.
 */
private const val ACTIVITY_IDEA_IST_CACHE_KEY = "activities_idea_cache_key"

/**
 * Caps only the append path; a first page or an empty-cache store can save a longer list.
 */
private const val MAX_CACHE_SIZE = 20

@ActivityScoped
class AdminRepository @Inject constructor(
    private val adminApi: AdminApi,
    private val storageManager: StorageManager,
    private val schedulerProvider: SchedulerProvider
) : AdminDataSource {

    /**
     * Exists only as long as this activity-scoped repository and is null until a first page or the
     * append path sets it.
     */
    private var cachedIdeaList: IdeaList? = null

    /**
     * Stores the remote list when nothing is cached yet; otherwise fills the cached list
     * with remote items up to [MAX_CACHE_SIZE].
     */
    private fun addPostCacheIfNeed(
        newData: Optional<IdeaList>,
        key: String,
        getCachedPostList: () -> IdeaList?,
        combineCache: (IdeaList) -> Unit
    ) {
        // An empty Optional, or a list whose infos is null, leaves the cache unchanged.
        newData.orElse(null)?.let { remotePostList ->
            if (remotePostList.infos!= null) {
                val cachedPostList = getCachedPostList()
                // Example: no cache and a remote page of 15 items stores all 15 as the cache, even
                // past the cap.
                if (cachedPostList?.infos.isNullOrEmpty()) {
                    combineCache(remotePostList)
                    savePostList(remotePostList, key)
                } else if (cachedPostList!!.infos.size <= MAX_CACHE_SIZE) {
                    // Example: a cache of 18 and a remote page of 10 adds min(20 - 18, 10) = 2
                    // items, giving 20. A cache at exactly 20 adds nothing but is saved again, and
                    // one above 20 is skipped. addAll mutates the cached list in place.
                    cachedPostList.infos.addAll(remotePostList.infos.subList(
                        0,  Math.min(MAX_CACHE_SIZE - cachedPostList.infos.size, remotePostList.infos.size)))
                    savePostList(cachedPostList, key)
                }
            }
        }
    }

    private fun getPostList(
        key: String
    ): IdeaList? {
        // The anonymous TypeFlag subclass supplies the IdeaList type that storage needs for
        // reading.
        return storageManager.userStorage().get(key, object : TypeFlag<IdeaList?>() {}.type)
    }

    private fun savePostList(
        postList: IdeaList?,
        key: String,
    ) {
        storageManager.userStorage().put(
            key,
            postList
        )
    }

    /**
     * Unlike postIdeaList, combines every page with storage, passes a callback that overwrites the
     * stored list, and never touches cachedIdeaList.
     */
    override fun getIdeaList(request: IdeaRequest): Flowable<Optional<IdeaList>> {
        val userStorage = storageManager.userStorage()
        val local = userStorage.flowableOptional<IdeaList>(ACTIVITY_IDEA_IST_CACHE_KEY, object : TypeFlag<IdeaList?>() {}.type)
            .subscribeOn(schedulerProvider.computation())
        val remote = adminApi.getIdeaList(request).optionalExtractor()
        return combineRemoteAndLocal(remote, local) {
            userStorage.put(ACTIVITY_IDEA_IST_CACHE_KEY, it)
        }
    }

    override fun postIdea(request: PostIdeaRequest): Completable {
        // ignoreElements drops any emitted result, so subscribers see only completion or an error.
        return adminApi.postIdea(request).resultChecker().ignoreElements()
    }

    override fun postIdeaList(request: IdeaRequest): Flowable<Optional<IdeaList>> {
        val remote = adminApi.getIdeaList(request).optionalExtractor()
        // lastId 0 marks the first page; any other value fetches remotely and appends to the
        // cache.
        return if (request.lastId == 0L) {
            val userStorage = storageManager.userStorage()
            val local = userStorage.flowableOptional<IdeaList>(
                ACTIVITY_IDEA_IST_CACHE_KEY,
                object : TypeFlag<IdeaList?>() {}.type
            )
                .subscribeOn(schedulerProvider.computation())
            combineRemoteAndLocal(remote, local){
                cachedIdeaList = it
                userStorage.put(ACTIVITY_IDEA_IST_CACHE_KEY, it)
            }
        } else {
                // Only later pages get retryWithDelay. The cache update runs in doOnNext for each
                // emitted page and does not change what the subscriber receives.
                remote.retryWithDelay(3, 3000L).doOnNext { newData ->
                addPostCacheIfNeed(
                    newData,
                    ACTIVITY_IDEA_IST_CACHE_KEY,
                    {
                        // Prefers the in-memory list and falls back to storage while it is still
                        // null.
                        cachedIdeaList ?: getPostList(key =
                            ACTIVITY_IDEA_IST_CACHE_KEY)
                    }
                ) {
                    cachedIdeaList = it
                }
            }
        }
    }

    override fun getPostIdeaCount(
        userId: String,
        groupId: String,
        originalId: String
    ): Flowable<Optional<IdeaCount>> {
        // mapOf builds the JSON body, and its keys reach the server exactly as written.
        val map = mapOf(
            "UserId" to userId,
            "GroupId" to groupId,
            "OriginalId" to originalId,
        )
        return adminApi.getPostIdeaCount(map).optionalExtractor()
    }

    override fun getPublishActivityConfig(
        ActivityId: String,
        groupId: String
    ): Flowable<Optional<ActivityConfigResponse>> {
        // The keys are sent as written: 'ActivityId' is capitalized and 'groupId' is not.
        val map = mapOf(
            "ActivityId" to ActivityId,
            "groupId" to groupId,
        )
        return adminApi.getPublishActivityConfig(map).optionalExtractor()
    }

    override fun publishNewActivity(params: ActivityPostParams): Flowable<Optional<NewActivityResponse>> =
        adminApi.publishNewActivity(params).optionalExtractor()
}
