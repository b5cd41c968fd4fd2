package me.bribevan.widget.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The widget library's text view.
 */
open class XngTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setTextColorRes(@androidx.annotation.ColorRes colorRes: Int) = setTextColor(androidx.core.content.ContextCompat.getColor(context, colorRes))
}
