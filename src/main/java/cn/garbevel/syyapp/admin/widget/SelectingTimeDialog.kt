package cn.garbevel.syyapp.admin.widget

import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class SelectingTimeDialog protected constructor() : BottomSheetDialog(null, 0) {

    override fun show() {
        super.show()
        // Done after super.show() so the sheet view exists; its default background is cleared.
        findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
    }
}
