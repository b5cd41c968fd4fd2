/*
 * Fragment lifecycle adapter whose only real work is hiding the soft keyboard on pause. k stores
 * the fragment's activity for that step, and every other override has an empty body.
 */
package com.app.base.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.android.base.utils.android.SoftKeyboardUtils

internal class FragmentCallbackAdapter : com.android.base.foundation.c.a<Fragment> {
    /**
     * Null until k runs, and still null if the fragment had no activity at that time; onPause does
     * nothing while it is null.
     */
    private var activity: Activity? = null
    override fun onPause() {
        // Any exception thrown while hiding the keyboard is logged at debug level and swallowed,
        // so the pause goes on.
        try {
            if(activity != null){
                SoftKeyboardUtils.hideSoftInput(activity!!)
            }
        } catch (e: Exception) {
            timber.log.Timber.d("error: $e")
        }
    }

    /**
     * Must run before onPause for the keyboard to be hidden; each call replaces the stored
     * activity.
     */
    override fun k(fragment: Fragment) {
        activity = fragment.activity
    }

    override fun a(savedInstanceState: Bundle) {

    }

    override fun d(onSaveInstanceState: Boolean) {

    }

    override fun c(onActivityCreated: Boolean) {

    }

    override fun j(m: Bundle?) {

    }

    override fun g() {

    }

    override fun e(context: Context) {

    }

    override fun h(state: Bundle?) {

    }

    override fun i(view: View, bundle: Bundle?) {

    }

    override fun onResume() {

    }

    override fun onStop() {

    }

    override fun onDestroy() {

    }

    override fun onStart() {

    }

    override fun b() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

    }

    override fun f() {

    }
}
