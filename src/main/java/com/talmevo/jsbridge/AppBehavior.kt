package com.talmevo.jsbridge

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.talmevo.jsbridge.bean.H5AuthResult
import com.talmevo.jsbridge.bean.ShareBean

/**
 * What the app does for the bridge: its login state, dialogs, sharing and navigation.
 */
interface AppBehavior {
    fun logout()

    fun openActivity(currentActivity: Activity?, path: String?)

    fun loadingView(context: Context, show: Boolean, msg: String?, timeout: Long)

    fun showToast(msg: String?)

    fun authInfo(context: Context): H5AuthResult.ResponseData?

    fun share(context: Context, param: ShareBean)

    fun openLogin(owner: LifecycleOwner, observer: Observer<String>)
}
