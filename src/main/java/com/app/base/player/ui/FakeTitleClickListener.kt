package com.app.base.player.ui

import android.view.View

/** Takes the taps on the bar over the video, so they don't reach the player's controls below it. */
internal class FakeTitleClickListener : View.OnClickListener {
    override fun onClick(view: View?) {}

    companion object {
        val instance = FakeTitleClickListener()
    }
}
