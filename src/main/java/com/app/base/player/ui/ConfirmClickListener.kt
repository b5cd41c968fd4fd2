package com.app.base.player.ui

import android.app.Activity
import android.content.Intent
import android.view.View

/**
 * The confirm button: hands the chosen cut back to the publish page (its setVideoCut reads these
 * extras): the start of the selection, the slot's position, index and offset, and the strip's scroll.
 */
internal class ConfirmClickListener(private val activity: VideoEditActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val data = Intent()
            .putExtra("cutTime", activity.trimStart)
            .putExtra("position", activity.position)
            .putExtra("index", activity.startIndex)
            .putExtra("offset", activity.offset)
            .putExtra("scrollX", activity.scrolledX)
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }
}
