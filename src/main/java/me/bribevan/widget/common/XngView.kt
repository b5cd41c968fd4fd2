package me.bribevan.widget.common

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The widget library's plain view (dots, covers, dividers).
 */
open class XngView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr)
