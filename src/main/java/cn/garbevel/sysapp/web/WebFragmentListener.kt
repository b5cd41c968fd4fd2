/*
 * Permission handler that is also told when a web fragment is created.
 */
package cn.garbevel.sysapp.web

import android.os.Bundle

/**
 * [Fragment]的监听
 */
interface WebFragmentListener : WebPermissionHandler {
    fun onFragmentCreated(fragment: BaseWebFragment, savedInstanceState: Bundle?)
}
