package com.app.base.router

import android.content.Intent
import androidx.fragment.app.FragmentManager

/** The activity-result hand-on under the name the group screens use. */
object FragmentResultDispatcher {
    fun dispatch(manager: FragmentManager, requestCode: Int, resultCode: Int, data: Intent?) =
        RouterManager.dispatchActivityResult(manager, requestCode, resultCode, data)
}
