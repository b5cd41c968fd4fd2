package com.app.base.widget.dialog

import android.widget.ImageView
import android.widget.TextView
import com.android.base.utils.android.views.ViewUtils
import com.app.base.R

/**
 * A short tip in the middle of the screen: the message under its icon (type 1 shows the success mark). It closes
 * itself after [SHOW_MILLIS] (or on a tap outside) and then runs the builder's onDismiss.
 */
class TipsDialog(private val builder: TipsDialogBuilder) :
    BaseDialog(builder.context, true, R.style.ThemeDialogCommon_Transparent_Floating) {

    companion object {
        const val SHOW_MILLIS = 2000L
    }

    private val autoDismiss = Runnable { if (isShowing) dismiss() }

    init {
        setContentView(R.layout.app_base_dialog_tips)
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(R.id.tvTipsMessage).text = builder.message
        val icon = findViewById<ImageView>(R.id.ivTipsIcon)
        val iconRes = if (builder.type == 1) R.drawable.app_base_ic_tips_success else builder.icon
        if (iconRes != 0) icon.setImageResource(iconRes) else ViewUtils.gone(icon)
        if (builder.backgroundRes != 0) {
            findViewById<TextView>(R.id.tvTipsMessage).setBackgroundResource(builder.backgroundRes)
        }
        setOnDismissListener {
            window?.decorView?.removeCallbacks(autoDismiss)
            builder.onDismiss?.invoke()
        }
    }

    override fun show() {
        super.show()
        window?.decorView?.postDelayed(autoDismiss, SHOW_MILLIS)
    }
}
