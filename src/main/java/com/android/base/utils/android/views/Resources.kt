package com.android.base.utils.android.views

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/** Resource look-ups from whatever the caller holds: a context, a fragment, a view or a view holder. */
object Resources {

    @JvmStatic
    @ColorInt
    fun getColorCompat(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    @JvmStatic
    @ColorInt
    fun getColorCompat(fragment: Fragment, @ColorRes colorRes: Int): Int = getColorCompat(fragment.requireContext(), colorRes)

    @JvmStatic
    @ColorInt
    fun getColorCompat(view: View, @ColorRes colorRes: Int): Int = getColorCompat(view.context, colorRes)

    @JvmStatic
    @ColorInt
    fun getColorCompat(holder: RecyclerView.ViewHolder, @ColorRes colorRes: Int): Int =
        getColorCompat(holder.itemView.context, colorRes)

    /** The resource id an attribute of the context's theme points at, e.g. selectableItemBackground; 0 if none. */
    @JvmStatic
    fun getResourceId(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value.resourceId else 0
    }
}

fun Context.getResourceId(@AttrRes attr: Int): Int = Resources.getResourceId(this, attr)

@ColorInt
fun getColor(context: Context, @ColorRes colorRes: Int): Int = Resources.getColorCompat(context, colorRes)
