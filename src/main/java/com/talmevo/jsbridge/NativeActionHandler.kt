package com.talmevo.jsbridge

import android.app.Activity
import android.content.Context
import com.talmevo.jsbridge.bean.H5AuthResult
import com.talmevo.jsbridge.bean.ShareBean

/**
 * The actions' way to the app's AppBehavior; with none installed, calls do nothing and ask for nothing.
 */
class NativeActionHandler internal constructor(private val injector: MainAppInjector) {
    private val behavior: AppBehavior? get() = injector.getJsBridge()

    fun getAuthInfo(context: Context?): H5AuthResult.ResponseData? =
        context?.let { behavior?.authInfo(it) }

    fun logout() {
        behavior?.logout()
    }

    fun showToast(msg: String?) {
        behavior?.showToast(msg)
    }

    fun share(activity: Activity?, bean: ShareBean) {
        activity?.let { behavior?.share(it, bean) }
    }

    fun showLoading(activity: Activity?, show: Boolean, text: String?, time: Long) {
        activity?.let { behavior?.loadingView(it, show, text, time) }
    }

    fun openActivity(activity: Activity?, path: String?) {
        behavior?.openActivity(activity, path)
    }
}
