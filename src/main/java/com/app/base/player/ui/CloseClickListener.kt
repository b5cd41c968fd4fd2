package com.app.base.player.ui

import android.view.View

/** The close button: leaves as the back key does (asks first when the selection moved). */
internal class CloseClickListener(private val activity: VideoEditActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onBackPressed()
    }
}
