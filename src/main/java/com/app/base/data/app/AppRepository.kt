/*
 * Keeps the current user and group in memory, persists them in user storage and publishes every
 * change through two BehaviorProcessors. Construction restores both values from storage before any
 * method runs. saveUser is the login path, while logout and refreshToken go through AppApi. Every
 * write to currentUser or currentGroup happens while holding this instance's lock, and each write
 * is followed by an emission on the matching processor.
 */
package com.app.base.data.app

import android.content.Context
import android.os.Build
import cn.garbevel.library.net.NetLibary
import cn.garbevel.library.net.RetrofitHelp
import cn.garbevel.library.net.rxjava.resultChecker
import cn.garbevel.library.net.rxjava.resultExtractor
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.lanvabex.lib.collect.AnalyticsCollector
import com.app.base.AppContext
import com.app.base.data.models.Device
import com.app.base.data.models.Group
import com.app.base.data.models.GroupApplyCount
import com.app.base.data.models.User
import com.app.base.data.models.logined
import com.app.base.utils.VideoCacheUtil
import com.blankj.utilcode.util.AppUtils
import app.log.Logger
import io.reactivex.Completable
import io.reactivex.processors.BehaviorProcessor
import java.util.concurrent.CountDownLatch

class AppRepository(
    private val context: Context,
    retrofitHelp: RetrofitHelp,
    private val storageManager: StorageManager
) : AppDataSource {

    /**
     * Lazy, so the Retrofit proxy is built on the first API call rather than at construction.
     */
    private val appApi: AppApi by lazy { retrofitHelp.create(AppApi::class.java) }

    /**
     * A BehaviorProcessor replays its last value, so each new subscriber first receives the state
     * seeded in init and then receives later changes.
     */
    private val observableUser: BehaviorProcessor<User> = BehaviorProcessor.create<User>()
    private val observableGroup: BehaviorProcessor<Group> = BehaviorProcessor.create<Group>()

    private var currentUser: User = User.NOT_LOGIN
    private var currentGroup = Group.EMPTY

    private val userStorage = storageManager.userStorage()


    companion object {
        private const val CHECK_MODE_KEY = "login_is_check"
        private const val APP_USER_KEY = "sys_user_login_key"
        private const val APP_GROUP_KEY = "sys_group_key"
    }

    /**
     * Runs after the property initializers above it, so userStorage is already set. When getEntity
     * returns null, the logged-out defaults are used instead.
     */
    init {
        this.currentUser = userStorage.getEntity(APP_USER_KEY, object :
            com.android.sdk.cache.TypeToken<User>() {}.type) ?:
                User.NOT_LOGIN
        this.currentGroup = userStorage.getEntity(APP_GROUP_KEY, object :
            com.android.sdk.cache.TypeToken<Group>() {}.type) ?:
                Group.EMPTY

        this.observableUser.onNext(currentUser)
        this.observableGroup.onNext(currentGroup)
    }

    /**
     * Persists the flag before mapping it to a boolean, so isCheckMode can later answer from
     * storage without a request.
     */
    override fun checkIfCheckMode(platform: String, versionName: String) =
        appApi.checkAudit(mapOf("OsType" to "android", "Platform" to platform, "Version" to versionName))
            .resultExtractor()
            .doOnNext {
                userStorage.putBoolean(CHECK_MODE_KEY, it.check)
            }
            .map {
                it.check
            }

    override fun collectionCDL(): CountDownLatch {
        return collectionCDL
    }

    /**
     * Returns false until checkIfCheckMode has stored a result.
     */
    override fun isCheckMode(): Boolean {
        return userStorage.getBoolean(CHECK_MODE_KEY, false)
    }

    @Synchronized
    override fun user() = currentUser

    override fun userLogined() = logined(user())

    /**
     * The network token headers and the analytics user id are updated outside the lock. Only the
     * in-memory update, the stored copy and the emission are synchronized.
     */
    override fun saveUser(user: User) {
        NetLibary.setUserToken(user.token)
        NetLibary.setX_token_id(user.token)
        AnalyticsCollector.setUserId(user.mid.toString())
        AnalyticsCollector.reset()
        saveUserSynchronized(user)
    }

    @Synchronized
    private fun saveUserSynchronized(user: User) {
        // Assigned, persisted and emitted under one lock, so clearUserData or a token refresh
        // cannot interleave between these steps.
        currentUser = user
        userStorage.putEntity(APP_USER_KEY, user)
        observableUser.onNext(currentUser)
    }


    /**
     * A latch with a count of 1, created on the first collectionCDL call. The same instance is
     * returned on every later call.
     */
    private val collectionCDL by lazy {
        CountDownLatch(1)
    }

    @Synchronized
    override fun group() = currentGroup

    /**
     * When askRemote is false, local data is cleared at once. Otherwise it is cleared only when
     * the server call completes, so an error leaves the session in place.
     */
    override fun logout(askRemote: Boolean): Completable {
        return if (!askRemote) {
            clearUserData()
            Completable.complete()
        } else {
            appApi.logout(
                Device(
                    platform = 3,
                    mid = user().mid,
                    deviceToken = "",
                    version = AppUtils.getAppVersionName(),
                    model = Build.MODEL,
                    userDeviceId = DimenUtils.getUmengDeviceId(context),
                    channel = DimenUtils.getEtag(context),
                    userId = user().id
                )
            ).resultChecker()
                .doOnComplete {
                    clearUserData()
                }
                .ignoreElements()
        }
    }


    /**
     * Resets tokens and analytics, swaps in the logged-out user and group, and emits both. It then
     * wipes user-associated, post and activity storage, and finally the video cache.
     */
    @Synchronized
    private fun clearUserData() {
        Logger.log("start logout")
        AnalyticsCollector.reset()
        NetLibary.setUserToken("")
        NetLibary.setX_token_id("")
        AnalyticsCollector.setUserId(0.toString())
        currentUser = User.NOT_LOGIN
        currentGroup = Group.EMPTY
        observableUser.onNext(currentUser)
        observableGroup.onNext(currentGroup)
        storageManager.clearUserAssociated()
        storageManager.postStorage().clear()
        storageManager.activityStorage().clear()
        Logger.log("logout success")

        // 清除视频缓存
        VideoCacheUtil.clearCache(AppContext.AppLocator.applicationContext)
    }

    /**
     * Completes without a request when nobody is logged in. BeginTime is the stored
     * feed_get_apply_time, which is 0 if it was never written.
     */
    override fun refreshApplyCount(): Completable {
        val user = user()
        return if (logined(user)) {
            val beginTime = AppContext.AppLocator.storageManager.userStorage()
                .getLong("feed_get_apply_time", 0L)
            appApi.refreshApplyCount(mapOf("UserId" to user.id,
                "BeginTime" to beginTime)).resultExtractor()
                .doOnNext {
                    saveUserCount(it)
                }
                .ignoreElements()
        } else {
            Completable.complete()
        }
    }

    @Synchronized
    fun saveUserCount(it: GroupApplyCount) {
        // Only a positive count sets the point flag. A count of 0 stores 0 but leaves an earlier
        // true flag untouched.
        if (it.count > 0) {
            AppContext.AppLocator.storageManager.stableStorage()
                .putBoolean("feed_is_show_point", true)
        }
        AppContext.AppLocator.storageManager.userStorage()
            .putInt("feed_get_apply_count", it.count)
    }

    /**
     * Snapshots the user before the request, and the refreshed fields are later copied onto that
     * snapshot.
     */
    override fun refreshToken(): Completable {
        val user = user()
        return if (logined(user)) {
            appApi.refreshToken(
                mapOf("UserId" to user.id, "Token" to user.token, "os" to "android"))
                .resultExtractor()
                .doOnNext {
                    synchronized(this@AppRepository) {
                    // Drops the result if the session changed while the request was in flight. For
                    // example, if user 5 logs out mid-request, currentUser becomes NOT_LOGIN, the
                    // ids differ, and the old token is not written back.
                    if (currentUser.id != user.id || currentUser.token != user.token) return@doOnNext
                    saveUserSynchronized(user.copy(token = it.token,
                        groupNum = it.groupNum,
                        followUserNum = it.followUserNum,
                        fansNum = it.fansNum,
                        applyNum = it.applyNum,
                        followGroupNum = it.followGroupNum,
                        followGroupLimit = it.followGroupLimit,
                        groupNumLimit = it.groupNumLimit,
                        albumCount = it.albumCount,
                        allowImageUT = it.allowImageUT,
                        allowNameUT = it.allowNameUT,
                        phoneNumber = it.phoneNumber))
                    }
                }
                .ignoreElements()
        } else {
            Completable.complete()
        }
    }

    override fun uploadPushDevice(device: Device): Completable {
        return appApi.uploadPushDevice(device).resultChecker().ignoreElements()
    }

    override fun observableUser(): BehaviorProcessor<User> {
        return observableUser
    }

    override fun observableGroup(): BehaviorProcessor<Group> {
        return observableGroup
    }
}
