package com.app.base.data.utils

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.app.base.AppContext
import com.app.base.R
import com.blankj.utilcode.util.SizeUtils

/**
 * The badge drawn before a super group's name.
 */
object SuperIconUtil {

    @JvmStatic
    fun getSuperIconResource(): Int = R.drawable.app_base_icon_super_group

    /** The badge sized to width x height dp, ready to draw. */
    @JvmStatic
    fun getSuperIconDrawable(width: Int, height: Int): Drawable? =
        ContextCompat.getDrawable(AppContext.getContext(), getSuperIconResource())?.apply {
            setBounds(0, 0, SizeUtils.dp2px(width.toFloat()), SizeUtils.dp2px(height.toFloat()))
        }
}
