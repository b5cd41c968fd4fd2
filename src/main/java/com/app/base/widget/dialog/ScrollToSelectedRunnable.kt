/*
 * Smoothly scrolls the list dialog's RecyclerView to the selected index. If the dialog has no such
 * view, nothing happens.
 */
package com.app.base.widget.dialog

import androidx.recyclerview.widget.RecyclerView
import com.app.base.R

internal class ScrollToSelectedRunnable(
    private val dialog: ListDialog
) : Runnable {
    override fun run() {
        dialog.findViewById<RecyclerView>(R.id.rvDialogListContent)
            ?.smoothScrollToPosition(ListDialog.getSelectedIndex(dialog))
    }
}
