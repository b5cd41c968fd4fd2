package com.app.base.router

import android.content.Intent
import androidx.fragment.app.FragmentManager

/**
 * Passes an activity result on to the fragments of the activity (and theirs), for screens that
 * started an activity through the activity rather than through themselves.
 */
object RouterManager {
    fun dispatchActivityResult(manager: FragmentManager, requestCode: Int, resultCode: Int, data: Intent?) {
        for (fragment in manager.fragments) {
            if (!fragment.isAdded) continue
            @Suppress("DEPRECATION")
            fragment.onActivityResult(requestCode, resultCode, data)
            dispatchActivityResult(fragment.childFragmentManager, requestCode, resultCode, data)
        }
    }
}
