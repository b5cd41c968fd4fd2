package com.android.base.app

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.android.base.receiver.NetworkState
import com.android.base.utils.BaseUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.io.IOException

/**
 * What the app's pages watch of its surroundings: the network (from the connectivity broadcast)
 * and whether the app is in the foreground; and how errors are told apart.
 */
object AppForegroundState {

    val instance: AppForegroundState
        get() = this

    private val networkState: BehaviorSubject<NetworkState> by lazy {
        val subject = BehaviorSubject.createDefault(currentNetworkState(BaseUtils.getAppContext()))
        BaseUtils.getAppContext().registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val state = currentNetworkState(context)
                if (subject.value != state) subject.onNext(state)
            }
        }, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        subject
    }

    private val appState: BehaviorSubject<Boolean> by lazy {
        val subject = BehaviorSubject.createDefault(AppUtils.isAppForeground())
        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity?) = subject.onNext(true)
            override fun onBackground(activity: Activity?) = subject.onNext(false)
        })
        subject
    }

    @Suppress("DEPRECATION")
    private fun currentNetworkState(context: Context): NetworkState {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        return NetworkState(info != null && info.isConnected, info?.type == ConnectivityManager.TYPE_WIFI)
    }

    /** The network now and each change of it. */
    fun networkStateObservable(): Observable<NetworkState> = networkState.distinctUntilChanged()

    fun observe(): Observable<NetworkState> = networkStateObservable()

    /** Whether the app is in the foreground now, and each change of it. */
    @JvmStatic
    fun observeAppState(): Observable<Boolean> = appState.distinctUntilChanged()

    /** Network failures: an I/O failure (no connection, no host, a timeout); server failures: an HTTP 5xx answer. */
    @get:JvmName("errorClassifier")
    var errorClassifier: ErrorClassifier? = object : ErrorClassifier {
        override fun isNetworkError(error: Throwable) = error is IOException

        override fun isServerError(error: Throwable) = error is retrofit2.HttpException && error.code() >= 500
    }

    fun getErrorClassifier(): ErrorClassifier? = errorClassifier

}
