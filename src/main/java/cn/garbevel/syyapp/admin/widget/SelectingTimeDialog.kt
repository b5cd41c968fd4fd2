package cn.garbevel.syyapp.admin.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import cn.garbevel.syyapp.admin.R as AdminR

/**
 * The start of an activity: now, the start already chosen (shown once [mode] is 11 or 13, the
 * publish page's custom and kept-start modes), or a custom time; the row of the current choice is
 * marked.
 */
class SelectingTimeDialog(
    context: Context,
    mode: Int,
    startTimeText: String,
    build: SelectingTimeActions.() -> Unit
) : BottomSheetDialog(context) {

    private val actions = SelectingTimeActions().apply(build)

    init {
        val root = LayoutInflater.from(context).inflate(AdminR.layout.admin_dialog_selecting_time, null, false)
        setContentView(root)
        root.findViewById<TextView>(AdminR.id.adminTvTimeTitle).setText(AdminR.string.admin_start_time_title)
        val now = root.findViewById<TextView>(AdminR.id.adminTvTimeOption1)
        now.setText(AdminR.string.admin_time_start_now)
        val chosen = root.findViewById<TextView>(AdminR.id.adminTvTimeOption2)
        chosen.text = startTimeText
        chosen.visibility = if (mode == 11 || mode == 13) View.VISIBLE else View.GONE
        markSelected(now, mode == 10)
        markSelected(chosen, mode == 11 || mode == 13)
        now.setOnClickListener { dismiss(); actions.onNextStep?.invoke(1) }
        chosen.setOnClickListener { dismiss(); actions.onNextStep?.invoke(2) }
        root.findViewById<View>(AdminR.id.adminTvTimeCustom).setOnClickListener { dismiss(); actions.onSelf?.invoke() }
        val back = root.findViewById<TextView>(AdminR.id.adminTvTimeBack)
        back.setText(AdminR.string.admin_time_cancel)
        back.setOnClickListener { dismiss(); actions.onCancel?.invoke() }
    }

    override fun show() {
        super.show()
        // Done after super.show() so the sheet view exists; its default background is cleared.
        findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
    }
}

/** The chosen row of a time dialog shows in the primary colour. */
internal fun markSelected(row: TextView, selected: Boolean) {
    row.isSelected = selected
    if (selected) row.setTextColor(row.context.resources.getColor(AdminR.color.colorPrimary))
}
