package com.app.base.app

import android.app.Activity
import android.view.View

/** The toolbar's up arrow: goes back from the activity. */
class ToolBarNavListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
