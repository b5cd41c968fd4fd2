package cn.garbevel.syyapp.admin.widget

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The end of an activity being published from an idea: 1 a week, 2 two weeks after the start, 3
 * the end already picked ([time], shown when set), or a custom time; back returns to the start.
 * [type] is the choice made last time (marked).
 */
class SelectingEndTimeDialog(
    context: Context,
    private val type: Int,
    time: String,
    block: SelectingEndTimeActions.() -> Unit
) : BottomSheetDialog(context) {

    private val actions = SelectingEndTimeActions().apply(block)

    init {
        setContentView(cn.garbevel.syyapp.admin.R.layout.admin_dialog_selecting_time)
        findViewById<TextView>(cn.garbevel.syyapp.admin.R.id.adminSelectTitle)?.text = "活动结束时间"
        bindOption(cn.garbevel.syyapp.admin.R.id.adminSelectOption1, "一周后", type == 1) { actions.onNextStep?.invoke(1) }
        bindOption(cn.garbevel.syyapp.admin.R.id.adminSelectOption2, "两周后", type == 2) { actions.onNextStep?.invoke(2) }
        bindOption(cn.garbevel.syyapp.admin.R.id.adminSelectOption3, time, type == 3, time.isNotEmpty()) { actions.onNextStep?.invoke(3) }
        bindOption(cn.garbevel.syyapp.admin.R.id.adminSelectCustom, "自定义时间", false) { actions.onCustome?.invoke() }
        bindOption(cn.garbevel.syyapp.admin.R.id.adminSelectBack, "上一步", false) { actions.onBefore?.invoke() }
    }

    /** A row of the sheet: a tap closes the sheet and runs [onClick]; [chosen] marks the current choice. */
    private fun bindOption(id: Int, text: String, chosen: Boolean, shown: Boolean = true, onClick: () -> Unit) {
        val row = findViewById<TextView>(id) ?: return
        row.visibility = if (shown) View.VISIBLE else View.GONE
        row.text = text
        row.isSelected = chosen
        row.setOnClickListener {
            dismiss()
            onClick()
        }
    }

    override fun show() {
        super.show()
        // Done after super.show() so the sheet view exists; its default background is cleared.
        findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
    }
}
