package cn.lanvabex.lib.widget.progress

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A toast-like loading dialog: a spinner with an optional message on a dark rounded card. One is
 * shown at a time; show replaces the one showing.
 */
object ToastProgressDialog {

    private var dialog: Dialog? = null

    @JvmStatic
    fun show(context: Context, msg: String?) {
        dismiss()
        val density = context.resources.displayMetrics.density
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            val padding = (20 * density).toInt()
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.argb(0xCC, 0, 0, 0))
                cornerRadius = 8 * density
            }
            addView(ProgressBar(context))
            if (!msg.isNullOrEmpty()) {
                addView(TextView(context).apply {
                    text = msg
                    setTextColor(Color.WHITE)
                    setPadding(0, (10 * density).toInt(), 0, 0)
                })
            }
        }
        dialog = Dialog(context).apply {
            setContentView(content)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setCancelable(false)
            show()
        }
    }

    @JvmStatic
    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
