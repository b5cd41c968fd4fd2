package com.app.base.widget.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.app.base.R

/**
 * The dialog an upload shows: [title], the percent done and [tips]; cancelling it (back) hands the cancel to
 * [cancelListener].
 */
open class UploadProgressDialog @JvmOverloads constructor(
    context: Context,
    title: CharSequence,
    tips: CharSequence,
    cancelListener: DialogInterface.OnCancelListener? = null
) : BaseDialog(context, true, R.style.ThemeDialogCommon_Transparent_Floating) {

    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
    private val percentView = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        val padding = (20 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply { setColor(Color.WHITE); cornerRadius = padding / 2f }
            addView(TextView(context).apply { text = title; gravity = Gravity.CENTER; textSize = 16f; setTextColor(Color.BLACK) })
            addView(progressBar)
            addView(percentView)
            addView(TextView(context).apply { text = tips; gravity = Gravity.CENTER; setTextColor(Color.GRAY) })
        })
        setWidthPercent(0.7f)
        setOnCancelListener(cancelListener)
        updateProgress(0)
    }

    /** Shows [progress] percent done (0 to 100). */
    fun updateProgress(progress: Int) {
        val percent = progress.coerceIn(0, 100)
        progressBar.progress = percent
        percentView.text = "$percent%"
    }
}
