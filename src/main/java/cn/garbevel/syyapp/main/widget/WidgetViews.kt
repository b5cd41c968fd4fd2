package cn.garbevel.syyapp.main.widget

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.android.base.utils.android.views.invisible
import me.bribevan.widget.common.XngTextView

/** The label's background in the given colour resource (the bulletin card's countdown). */
internal fun XngTextView.setBgColor(@ColorRes colorRes: Int) =
    setBackgroundColor(ContextCompat.getColor(context, colorRes))

/** Hides the views while keeping their space. */
internal fun invisible(vararg views: View?) = views.forEach { it?.invisible() }
