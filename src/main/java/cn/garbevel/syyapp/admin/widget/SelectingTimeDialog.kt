package cn.garbevel.syyapp.admin.widget

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The start of an activity being published from an idea: 1 "立即开始", 2 the start already picked
 * ([time], shown when set), or a custom time; back closes the sheet.
 */
class SelectingTimeDialog(
    context: Context,
    private val mode: Int,
    time: String,
    block: SelectingTimeActions.() -> Unit
) : BottomSheetDialog(context) {

    private val actions = SelectingTimeActions().apply(block)

    init {
        setContentView(cn.garbevel.syyapp.admin.R.layout.admin_dialog_selecting_time)
        findViewById<TextView>(cn.garbevel.syyapp.admin.R.id.adminSelectTitle)?.text = "活动开始时间"
        bindOption(cn.garbevel.syyapp.admin.R.id.adminSelectOption1, "立即开始", mode == 10) { actions.onNextStep?.invoke(1) }
        bindOption(cn.garbevel.syyapp.admin.R.id.adminSelectOption2, time, mode == 13, time.isNotEmpty()) { actions.onNextStep?.invoke(2) }
        bindOption(cn.garbevel.syyapp.admin.R.id.adminSelectOption3, "", false, false) {}
        bindOption(cn.garbevel.syyapp.admin.R.id.adminSelectCustom, "自定义时间", mode == 11) { actions.onSelf?.invoke() }
        bindOption(cn.garbevel.syyapp.admin.R.id.adminSelectBack, "取消", false) { actions.onCancel?.invoke() }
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
