package com.android.base.utils.android.window

import android.app.Activity
import com.android.base.utils.android.ActivityUtils

object WindowUtils {

    @JvmStatic
    fun setupWindow(activity: Activity) = ActivityUtils.init(activity)
}
