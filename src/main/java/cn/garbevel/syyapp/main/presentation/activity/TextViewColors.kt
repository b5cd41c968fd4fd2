package cn.garbevel.syyapp.main.presentation.activity

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The text takes the colour resource [resId] (the activity rows' time and state labels). */
internal fun TextView.setTextColorRes(@ColorRes resId: Int) = setTextColor(ContextCompat.getColor(context, resId))
