package cn.garbevel.syyapp.admin.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import cn.garbevel.syyapp.admin.R as AdminR

/**
 * The end of an activity: one or two weeks after the start, the custom end already chosen (shown
 * when [type] is 3), or a custom time; [type] (the publish page's last end choice) marks its row.
 */
class SelectingEndTimeDialog(
    context: Context,
    type: Int,
    endTimeText: String,
    build: SelectingEndTimeActions.() -> Unit
) : BottomSheetDialog(context) {

    private val actions = SelectingEndTimeActions().apply(build)

    init {
        val root = LayoutInflater.from(context).inflate(AdminR.layout.admin_dialog_selecting_time, null, false)
        setContentView(root)
        root.findViewById<TextView>(AdminR.id.adminTvTimeTitle).setText(AdminR.string.admin_end_time_title)
        val rows = listOf(
            root.findViewById<TextView>(AdminR.id.adminTvTimeOption1),
            root.findViewById<TextView>(AdminR.id.adminTvTimeOption2),
            root.findViewById<TextView>(AdminR.id.adminTvTimeOption3)
        )
        rows[0].setText(AdminR.string.admin_time_one_week)
        rows[1].setText(AdminR.string.admin_time_two_weeks)
        rows[2].text = endTimeText
        rows[2].visibility = if (type == 3) View.VISIBLE else View.GONE
        rows.forEachIndexed { index, row ->
            markSelected(row, type == index + 1)
            row.setOnClickListener { dismiss(); actions.onNextStep?.invoke(index + 1) }
        }
        root.findViewById<View>(AdminR.id.adminTvTimeCustom).setOnClickListener { dismiss(); actions.onCustome?.invoke() }
        val back = root.findViewById<TextView>(AdminR.id.adminTvTimeBack)
        back.setText(AdminR.string.admin_time_previous)
        back.setOnClickListener { dismiss(); actions.onBefore?.invoke() }
    }

    override fun show() {
        super.show()
        // Done after super.show() so the sheet view exists; its default background is cleared.
        findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
    }
}
