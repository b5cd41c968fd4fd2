package com.app.base.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.app.base.R

/**
 * The short notice a page shows while its result is on the way (a post being published): a spinner
 * and [message]; the page dismisses it.
 */
class ResultLoadingDialog @JvmOverloads constructor(
    context: Context,
    message: CharSequence = context.getString(R.string.app_base_result_loading)
) : BaseDialog(context, false, R.style.ThemeDialogCommon_Transparent_Floating) {

    init {
        val padding = (20 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply { setColor(0xCC000000.toInt()); cornerRadius = padding / 2f }
            addView(ProgressBar(context))
            addView(TextView(context).apply { text = message; gravity = Gravity.CENTER; setTextColor(Color.WHITE) })
        })
    }
}
