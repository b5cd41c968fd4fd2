package com.app.base.player.ui

import android.view.View

/** The trimming page's title bar back arrow: the same as the back key (asks before dropping a changed selection). */
internal class TitleBarListener(private val activity: VideoEditActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onBackPressed()
    }
}
