/*
 * Bottom sheet dialog whose sheet container turns transparent each time it is shown.
 */
package com.app.base.picker

import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class SelectingEndTimeDialog(context: android.content.Context) : BottomSheetDialog(context) {
    override fun show() {
        super.show()
        // The container is looked up only after super.show(); a null result is skipped.
        val parent = findViewById<View>(R.id.design_bottom_sheet)
        parent?.setBackgroundResource(android.R.color.transparent)
    }
}
