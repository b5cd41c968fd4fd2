package com.app.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import cn.garbevel.library.net.RetrofitHelp
import cn.garbevel.library.net_lib.broadcast.XngNetReceiver
import com.alibaba.android.arouter.launcher.ARouter
import com.app.base.router.AppRouterImpl
import com.android.base.concurrent.DispatcherProvider
import com.android.base.concurrent.SchedulerProvider
import com.app.base.app.ErrorHandler
import com.app.base.common.AppEventCenter
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.StorageManager
import com.garbevel.lib.common.utils.MMkvHelp
import com.app.base.data.models.User
import com.app.base.push.PushManager
import com.app.base.router.AppRouter
import com.app.base.router.RouterHolder
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.AppUtils
import com.app.base.debug.DebugLogTree
import com.app.base.debug.initXLog
import timber.log.Timber
import com.android.sdk.upgrade.AppUpgradeChecker
import com.app.base.upgrade.AppUpgradeInteractor
import com.app.base.upgrade.UpgradeRepository
import dagger.Lazy
import javax.inject.Inject

/**
 * The application base: holds the app-wide services that Hilt injects (Hilt_ArchAppContext injects
 * before calling onCreate) and hands them out through static accessors to the code that has no
 * injection of its own. Third-party SDKs start only once the user has accepted the privacy terms.
 */
abstract class AppContext : Application(), ViewModelStoreOwner {

    @Inject
    @get:JvmName("lazyAppDataSource")
    lateinit var appDataSource: Lazy<AppDataSource>

    @Inject
    lateinit var errorHandler: Lazy<ErrorHandler>

    @Inject
    lateinit var retrofitHelp: Lazy<RetrofitHelp>

    @Inject
    @get:JvmName("lazyAppRouter")
    lateinit var appRouter: Lazy<AppRouter>

    @Inject
    @get:JvmName("lazyStorageManager")
    lateinit var storageManager: Lazy<StorageManager>

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var dispatcherProvider: DispatcherProvider

    @Inject
    @get:JvmName("eventCenter")
    lateinit var appEventCenter: AppEventCenter

    private val store = ViewModelStore()

    private var thirdPartySdksStarted = false

    /** Activities alive in this process. */
    private var createdActivities = 0

    /** Whether any activity was created in this process; the first one decides whether a restart is needed. */
    private var anyActivityCreated = false

    val context: Context
        @JvmName("context") get() = this

    val appDataSourceProvider: AppDataSource
        get() = appDataSource.get()

    override fun onCreate() {
        super.onCreate()
        sInstance = this
        // utilcode's helpers (top activity, permissions, app status) work on this application.
        Utils.init(this)
        // The key-value stores (MMKV) open before any page reads them, not only once IM starts.
        MMkvHelp.initMMkv(this, false)
        ARouter.init(this)
        AppRouterImpl().registerWithARouter()
        AppUpgradeChecker.setInteractor(AppUpgradeInteractor(UpgradeRepository(retrofitHelp.get())))
        registerActivityLifecycleCallbacks(RestoredActivityWatcher())
        // The app's log lines go to its log files (packed by compressLog when the user shares them).
        initXLog(this, AppUtils.isAppDebug())
        if (Timber.forest().none { it is DebugLogTree }) Timber.plant(DebugLogTree())
        // A switch of network type refreshes the public parameters of the requests.
        registerReceiver(XngNetReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        if (storageManager.get().stableStorage().getBoolean(AGREEMENT_KEY, false)) {
            initThirdPartySdks()
        }
    }

    /**
     * Starts the SDKs that may run only after the user accepted the privacy terms; a second call
     * does nothing.
     */
    fun initThirdPartySdks() {
        if (thirdPartySdksStarted) return
        thirdPartySdksStarted = true
        PushManager.getInstance().init(this)
    }

    /**
     * Where the app goes when the system brings back an activity of a process it had killed: the
     * process state that screen needs is gone, so the subclass starts its first screen.
     */
    abstract fun onActivityDefault(activity: Activity)

    /** Starts the app again from its first screen, dropping the given activity's task. */
    fun restartApp(activity: Activity) {
        onActivityDefault(activity)
        activity.finishAffinity()
    }

    fun user(): User = appDataSource.get().user()

    fun userStorage() = storageManager.get().userStorage()

    fun networkState(): NetworkState = NetworkState(this)

    fun isNetworkAvailable(showTip: Boolean): Boolean = networkState().isNetworkAvailable(showTip)

    override fun getViewModelStore(): ViewModelStore = store

    private inner class RestoredActivityWatcher : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            val first = !anyActivityCreated
            anyActivityCreated = true
            createdActivities++
            if (first && savedInstanceState != null) {
                onActivityDefault(activity)
                activity.finish()
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            createdActivities--
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {
            resumedActivity = java.lang.ref.WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            if (resumedActivity?.get() === activity) resumedActivity = null
        }
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    /** Whether the device has a working network connection. */
    class NetworkState(private val context: Context) {

        @Suppress("DEPRECATION")
        fun isConnected(): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            return manager?.activeNetworkInfo?.isConnected == true
        }

        /** With showTip, an unavailable network is also told to the user. */
        fun isNetworkAvailable(showTip: Boolean = false): Boolean {
            val connected = isConnected()
            if (!connected && showTip) {
                Toast.makeText(context, R.string.base_error_network_unavailable, Toast.LENGTH_SHORT).show()
            }
            return connected
        }

        fun checkAvailable(showTip: Boolean): Boolean = isNetworkAvailable(showTip)

        val isAvailable: Boolean
            @JvmName("isAvailableNow") get() = isConnected()

        val available: Boolean
            get() = isConnected()
    }

    /** The app's services for code that has no injection. */
    object AppLocator {
        val context: AppContext
            @JvmName("context") get() = requireContext()

        fun getContext(): AppContext = requireContext()

        val applicationContext: Context
            get() = requireContext().applicationContext

        val storageManager: StorageManager
            @JvmName("storageManagerValue") get() = requireContext().storageManager.get()

        fun getStorageManager(): StorageManager = storageManager

        fun storageManager(): StorageManager = storageManager

        fun lazyStorageManager(): Lazy<StorageManager> = requireContext().storageManager

        fun userStorage() = storageManager.userStorage()

        val appDataSource: AppDataSource
            @JvmName("appDataSourceValue") get() = requireContext().appDataSource.get()

        fun getAppDataSource(): AppDataSource = appDataSource

        fun appDataSource(): AppDataSource = appDataSource

        fun appDataSourceProvider(): Lazy<AppDataSource> = requireContext().appDataSource

        fun user(): User = appDataSource.user()

        val appRouter: AppRouter
            @JvmName("appRouterValue") get() = requireContext().appRouter.get()

        fun getAppRouter(): AppRouter = appRouter
    }

    companion object {
        /** Stable-storage flag set once the user accepted the privacy terms. */
        const val AGREEMENT_KEY = "is_read_argement_v2"

        private var sInstance: AppContext? = null

        private var resumedActivity: java.lang.ref.WeakReference<Activity>? = null

        /** The page in front of the user, if any (for dialogs shown by code that holds no page). */
        @JvmStatic
        fun resumedActivity(): Activity? = resumedActivity?.get()

        /** For Java callers: `AppContext.companion.storageManager()`. */
        @JvmField
        val companion: Companion = this

        @JvmStatic
        fun getInstance(): AppContext = requireNotNull(sInstance) { "AppContext is not created yet" }

        @JvmStatic
        fun requireContext(): AppContext = getInstance()

        fun get(): AppContext = getInstance()

        fun instance(): AppContext = getInstance()

        val instance: AppContext
            @JvmName("instanceValue") get() = getInstance()

        val app: AppContext
            get() = getInstance()

        fun getContext(): AppContext = getInstance()

        val context: AppContext
            @JvmName("contextValue") get() = getInstance()

        val appLocator: AppLocator
            get() = AppLocator

        val locator: AppLocator
            get() = AppLocator

        fun appComponent(): AppLocator = AppLocator

        fun storageManager(): StorageManager = AppLocator.storageManager

        val storageManager: StorageManager
            @JvmName("storageManagerValue") get() = AppLocator.storageManager

        fun getStorageManager(): StorageManager = AppLocator.storageManager

        fun storage(): StorageManager = AppLocator.storageManager

        fun sm(): StorageManager = AppLocator.storageManager

        val storageManagerProvider: StorageManager
            @JvmName("storageManagerProviderValue") get() = AppLocator.storageManager

        fun getStorageManagerProvider(): StorageManager = AppLocator.storageManager

        fun appDataSource(): AppDataSource = AppLocator.appDataSource

        val appDataSource: AppDataSource
            @JvmName("appDataSourceValue") get() = AppLocator.appDataSource

        @JvmStatic
        fun getAppDataSource(): AppDataSource = AppLocator.appDataSource

        fun dataSource(): AppDataSource = AppLocator.appDataSource

        fun getDataSource(): AppDataSource = AppLocator.appDataSource

        fun api(): AppDataSource = AppLocator.appDataSource

        @JvmStatic
        fun getUserManager(): AppDataSource = AppLocator.appDataSource

        val appDataSourceProvider: AppDataSource
            @JvmName("appDataSourceProviderValue") get() = AppLocator.appDataSource

        fun router(): AppRouter = AppLocator.appRouter

        val router: AppRouter
            @JvmName("routerValue") get() = AppLocator.appRouter

        fun appRouter(): AppRouter = AppLocator.appRouter

        val appRouter: AppRouter
            @JvmName("appRouterValue") get() = AppLocator.appRouter

        fun getAppRouter(): AppRouter = AppLocator.appRouter

        val routerHolder: RouterHolder
            get() = RouterHolder

        val schedulerProvider: SchedulerProvider
            @JvmName("schedulerProviderValue") get() = getInstance().schedulerProvider

        fun schedulerProvider(): SchedulerProvider = getInstance().schedulerProvider

        val appEventCenter: AppEventCenter
            @JvmName("appEventCenterValue") get() = getInstance().appEventCenter

        fun getAppEventCenter(): AppEventCenter = getInstance().appEventCenter

        fun eventBus(): AppEventCenter = getInstance().appEventCenter

        fun networkState(): NetworkState = getInstance().networkState()

        fun networkChecker(): NetworkState = networkState()

        fun getNetworkStatus(): NetworkState = networkState()

        fun networkUtil(): NetworkState = networkState()

        fun networkManager(): NetworkState = networkState()

        fun appEnvironment(): NetworkState = networkState()

        fun accessNetwork(): NetworkState = networkState()

        fun appState(): NetworkState = networkState()

        val networkModule: NetworkState
            get() = networkState()
    }
}

/** The application's view-model store, for view models that outlive their screens. */
fun getStore(): ViewModelStoreOwner = AppContext.getInstance()
