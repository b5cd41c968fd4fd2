package com.app.base.widget.dialog

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.app.base.R

/**
 * The message dialog that a [MessageDialog] builder describes: title, content, and a confirm and a cancel button.
 */
class ConfirmDialog @JvmOverloads constructor(config: MessageDialog, layoutRes: Int = R.layout.app_base_dialog_confirm) : BaseDialog(config.context, config.cancelable, config.themeRes) {

    companion object {
        /** Every button closes the dialog first when the builder asks for it (autoDismiss). */
        @JvmStatic
        fun handleButtonClick(dialog: ConfirmDialog, config: MessageDialog) {
            if (config.autoDismiss) {
                dialog.dismiss()
            }
        }
    }

    init {
        setContentView(layoutRes)
        setCanceledOnTouchOutside(config.canceledOnTouchOutside)
        setWidthPercent(0.8f)
        val titleView = findViewById<TextView>(R.id.tvTitle)
        if (TextUtils.isEmpty(config.title)) {
            titleView.visibility = View.GONE
        } else {
            titleView.text = config.title
        }
        val contentView = findViewById<TextView>(R.id.tvContent)
        contentView.text = config.message ?: config.contentText
        contentView.setTextColor(config.contentColor)
        contentView.gravity = config.gravity
        val positive = findViewById<TextView>(R.id.tvPositive)
        positive.text = config.positiveText
        positive.setTextColor(config.positiveColor)
        positive.setOnClickListener(ConfirmClickListener(2, this, config))
        val negative = findViewById<TextView>(R.id.tvNegative)
        if (TextUtils.isEmpty(config.negativeText)) {
            negative.visibility = View.GONE
        } else {
            negative.text = config.negativeText
            negative.setTextColor(config.negativeColor)
            negative.setOnClickListener(ConfirmClickListener(0, this, config))
        }
        setOnDismissListener { config.onDismiss?.invoke(this) }
    }

}
