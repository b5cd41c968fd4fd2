package com.app.base.widget.dialog

import android.view.View
import java.util.Objects

internal class BottomSheetDismissListener : View.OnClickListener {

    private val dialog: AppBottomSheetDialog

    constructor(dialog: AppBottomSheetDialog) {
        this.dialog = dialog
    }

    /**
     * Dismisses first, then throws if no result listener is set, so the dialog closes either way.
     */
    override fun onClick(view: View) {
        dialog.dismiss()
        // The result listener is required once the dialog is dismissed
        Objects.requireNonNull(dialog.onResultListener)
    }
}
