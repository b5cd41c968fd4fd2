package com.android.sdk.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Asks for runtime permissions and runs the granted (or denied) action once the user has
 * answered: `AutoPermission.with(this).runtime().permission(...).onGranted { }.start()`.
 */
object AutoPermission {

    @JvmStatic
    fun with(fragment: Fragment) = Source(fragment.requireContext(), fragment.childFragmentManager)

    @JvmStatic
    fun with(activity: FragmentActivity) = Source(activity, activity.supportFragmentManager)

    class Source internal constructor(private val context: Context, private val manager: FragmentManager) {
        fun runtime() = Request(context, manager)
    }

    class Request internal constructor(private val context: Context, private val manager: FragmentManager) {
        private var permissions = emptyArray<String>()
        private var granted: (() -> Unit)? = null
        private var denied: ((List<String>) -> Unit)? = null

        fun permission(vararg permissions: String) = apply { this.permissions = arrayOf(*permissions) }

        fun onGranted(action: () -> Unit) = apply { granted = action }

        /** Told the permissions the user refused. */
        fun onDenied(action: (List<String>) -> Unit) = apply { denied = action }

        fun start() {
            val missing = permissions.filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
            if (missing.isEmpty()) {
                granted?.invoke()
                return
            }
            val asker = PermissionFragment()
            asker.request = this
            manager.beginTransaction().add(asker, PermissionFragment.TAG).commitNowAllowingStateLoss()
            @Suppress("DEPRECATION")
            asker.requestPermissions(missing.toTypedArray(), PermissionFragment.REQUEST_CODE)
        }

        internal fun answered(permissions: Array<out String>, results: IntArray) {
            val refused = if (permissions.isEmpty()) this.permissions.filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
                else permissions.filterIndexed { i, _ -> results.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
            if (refused.isEmpty()) granted?.invoke() else denied?.invoke(refused)
        }
    }

    /** The invisible fragment that receives the answer. */
    class PermissionFragment : Fragment() {
        internal var request: Request? = null

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            val pending = request
            request = null
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            pending?.answered(permissions, grantResults)
        }

        companion object {
            internal const val TAG = "auto_permission"
            internal const val REQUEST_CODE = 7101
        }
    }
}
