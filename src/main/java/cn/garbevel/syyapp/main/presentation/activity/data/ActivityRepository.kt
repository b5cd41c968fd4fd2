/*
 * Wraps ActivityApi, turning each HttpResult into an Optional or, for posting, a Completable. The
 * idea list is also cached: the first page (lastId 0) is combined with the copy in user storage
 * and replaces it, while later pages are appended to the cached list until it holds MAX_CACHE_SIZE
 * items. cachedIdeaList is shared by both paths, and when it is null later pages read the stored
 * copy.
 */
package cn.garbevel.syyapp.main.presentation.activity.data

import cn.garbevel.library.net.rxjava.combineRemoteAndLocal
import cn.garbevel.library.net.rxjava.optionalExtractor
import cn.garbevel.library.net.rxjava.resultChecker
import com.android.base.concurrent.SchedulerProvider
import com.android.base.rxutils.retryWithDelay
import com.android.sdk.cache.TypeFlag
import cn.garbevel.syyapp.admin.data.ActivityConfigResponse
import com.app.base.data.app.StorageManager
import cn.garbevel.library.net.rxjava.getOrDefault
import com.github.dmstocking.optional.java.util.Optional as ApiResult
import dagger.hilt.android.scopes.ActivityScoped
import io.reactivex.Completable
import io.reactivex.Flowable
import javax.inject.Inject
import kotlin.math.min

/**
 * Cap on cached ideas; pages beyond it are still fetched but not stored.
 */
private const val MAX_CACHE_SIZE = 20

private const val ACTIVITY_IDEA_IST_CACHE_KEY = "activities_idea_cache_key"

@ActivityScoped
class ActivityRepository @Inject constructor(
    private val adminApi: ActivityApi,
    private val storageManager: StorageManager,
    private val schedulerProvider: SchedulerProvider
) {
    fun getPostIdeaCount(
        userId: String,
        groupId: String,
        originalId: String
    ): Flowable<ApiResult<IdeaCount>> {
        return adminApi.getPostIdeaCount(
            mapOf(
                "UserId" to userId,
                "GroupId" to groupId,
                "OriginalId" to originalId
            )
        ).optionalExtractor()
    }

    fun getPublishActivityConfig(
        ActivityId: String,
        groupId: String
    ): Flowable<ApiResult<ActivityConfigResponse>> {
        return adminApi.getPublishActivityConfig(
            mapOf(
                "ActivityId" to ActivityId,
                "groupId" to groupId
            )
        ).optionalExtractor()
    }

    fun postIdea(request: PostIdeaRequest): Completable {
        return adminApi.postIdea(request).resultChecker().ignoreElements()
    }

    /**
     * In-memory copy of the cached idea list, set by the first-page cacheProcess or when a later
     * page starts a fresh cache.
     */
    private var cachedIdeaList: IdeaList? = null

    fun postIdeaList(request: IdeaRequest): Flowable<ApiResult<IdeaList>> {
        val remote =
            adminApi.getIdeaList(request)
                .optionalExtractor()

        // lastId 0 marks the first page, the only one read together with the local cache.
        return if (request.lastId == 0L) {
            val userStorage = storageManager.userStorage()
            combineRemoteAndLocal(
                remote,
                localField = userStorage
                    .flowableOptional<IdeaList>(
                        ACTIVITY_IDEA_IST_CACHE_KEY,
                        object : TypeFlag<IdeaList>() {}.type
                    )
                    .subscribeOn(schedulerProvider.computation()),
                cacheProcess = {
                    cachedIdeaList = it
                    userStorage.put(ACTIVITY_IDEA_IST_CACHE_KEY, it)
                }
            )
        } else {
            // Later pages go to the server only, retrying through retryWithDelay(3, 3000L), and
            // each emitted result is fed into the cache append.
            remote.retryWithDelay(3, 3000L)
                .doOnNext {
                    it.addPostCacheIfNeed(ACTIVITY_IDEA_IST_CACHE_KEY,
                        getCached = { cachedIdeaList ?: getPostList(ACTIVITY_IDEA_IST_CACHE_KEY) },
                        setCached = { cachedIdeaList = it }
                    )
                }
        }

    }

    /**
     * Appends a page's infos to the cached list and saves it; an absent result or null infos
     * leaves the cache untouched.
     */
    private fun ApiResult<IdeaList>.addPostCacheIfNeed(
        key: String,
        getCached: () -> IdeaList?,
        setCached: (IdeaList) -> Unit
    ) {
        orElse(null)?.let { data ->
            data.infos?.let { toAdd ->
                getCached()?.let {
                    it.infos?.apply {
                        // With a non-empty cache the method returns below whether or not items
                        // were added, so the fresh page never replaces it.
                        if (isNotEmpty()) {
                            // 满20条了不在缓存更多了
                            if (size <= MAX_CACHE_SIZE) {
                                // Takes only what fits: cached 15 and a page of 10 adds min(20 -
                                // 15, 10) = 5 items, giving 20; at exactly 20 it adds none but
                                // still saves.
                                addAll(
                                    toAdd.subList(
                                        0,
                                        min(
                                            MAX_CACHE_SIZE - size,
                                            toAdd.size
                                        )
                                    )
                                )
                                savePostList(it, key)
                            }
                            return
                        }
                    }
                }
                // 走到这里是因为缓存为null或者缓存内的infos为null或者为空的情况，那么直接赋值
                setCached(data)
                savePostList(data, key)
            }
        }
    }

    /**
     * Reads the stored idea list for key from user storage when the in-memory copy is null.
     */
    private fun getPostList(key: String) =
        storageManager.userStorage().getEntity<IdeaList>(key, object : TypeFlag<IdeaList>() {}.type)

    private fun savePostList(postList: IdeaList, key: String) {
        storageManager.userStorage().put(key, postList)
    }
}
