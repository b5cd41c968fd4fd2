package cn.garbevel.common.permission

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Asks for runtime permissions from an activity or a fragment. The answer is true only when every
 * permission is granted; when they all already are, it comes at once without asking.
 */
object PermissionRequester {

    fun interface Callback {
        fun result(granted: Boolean)
    }

    fun interface ResultCallback {
        fun result(granted: Boolean)
    }

    fun interface PermissionCallback {
        fun result(granted: Boolean)
    }

    @JvmStatic
    fun request(activity: FragmentActivity, permissions: Array<String>, callback: (Boolean) -> Unit) =
        ask(activity, activity.supportFragmentManager, permissions, callback)

    @JvmStatic
    fun request(fragment: Fragment, permissions: Array<String>, callback: (Boolean) -> Unit) =
        ask(fragment.requireActivity(), fragment.childFragmentManager, permissions, callback)

    @JvmStatic
    fun request(activity: FragmentActivity, permissions: Array<String>, callback: Callback) =
        request(activity, permissions) { callback.result(it) }

    @JvmStatic
    fun request(fragment: Fragment, permissions: Array<String>, callback: Callback) =
        request(fragment, permissions) { callback.result(it) }

    @JvmStatic
    fun request(activity: FragmentActivity, permissions: Array<String>, callback: ResultCallback) =
        request(activity, permissions) { callback.result(it) }

    @JvmStatic
    fun request(fragment: Fragment, permissions: Array<String>, callback: ResultCallback) =
        request(fragment, permissions) { callback.result(it) }

    @JvmStatic
    fun request(activity: FragmentActivity, permissions: Array<String>, callback: PermissionCallback) =
        request(activity, permissions) { callback.result(it) }

    @JvmStatic
    fun request(fragment: Fragment, permissions: Array<String>, callback: PermissionCallback) =
        request(fragment, permissions) { callback.result(it) }

    @JvmStatic
    fun requestPermissions(activity: FragmentActivity, permissions: Array<String>, callback: (Boolean) -> Unit) =
        request(activity, permissions, callback)

    @JvmStatic
    fun requestPermissions(fragment: Fragment, permissions: Array<String>, callback: (Boolean) -> Unit) =
        request(fragment, permissions, callback)

    @JvmStatic
    fun requestPermissions(activity: FragmentActivity, permissions: Array<String>, callback: Callback) =
        request(activity, permissions, callback)

    @JvmStatic
    fun requestPermissions(activity: FragmentActivity, permissions: Array<String>, callback: PermissionCallback) =
        request(activity, permissions, callback)

    private fun ask(activity: FragmentActivity, manager: FragmentManager, permissions: Array<String>, callback: (Boolean) -> Unit) {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            callback(true)
            return
        }
        val asker = PermissionFragment()
        asker.permissions = permissions
        asker.callback = callback
        manager.beginTransaction().add(asker, PermissionFragment::class.java.name).commitNowAllowingStateLoss()
    }
}

/** Asks with PermissionRequester and hands the answer to callback. */
fun Fragment.requestPermission(vararg permissions: String, callback: (Boolean) -> Unit) =
    PermissionRequester.request(this, arrayOf(*permissions), callback)

fun FragmentActivity.requestPermission(vararg permissions: String, callback: (Boolean) -> Unit) =
    PermissionRequester.request(this, arrayOf(*permissions), callback)
