package cn.garbevel.common.permission

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The same requests as PermissionRequester, for callers that answer through onResult. */
object PermissionUtils {

    fun interface PermissionCallback {
        fun onResult(granted: Boolean)
    }

    @JvmStatic
    fun request(fragment: Fragment, permissions: Array<String>, callback: PermissionCallback) =
        PermissionRequester.request(fragment, permissions) { callback.onResult(it) }

    @JvmStatic
    fun request(activity: FragmentActivity, permissions: Array<String>, callback: PermissionCallback) =
        PermissionRequester.request(activity, permissions) { callback.onResult(it) }
}
