/*
 * Clears the activity's dialogShown flag whenever the dialog it listens to is dismissed.
 */
package com.app.base.player.ui

import android.content.DialogInterface

internal class DialogDismissListener(
    private val activity: VideoPlayerActivity,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.dialogShown = false
    }
}
