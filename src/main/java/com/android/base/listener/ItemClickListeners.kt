package com.android.base.listener

import android.view.View

/**
 * A click listener set on a row's views: the row's item is the view's tag, and a tap on the view
 * hands it to [onItemClick].
 */
abstract class ItemClickListener<T> : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        val item = view.tag as T? ?: return
        onItemClick(view, item)
    }

    open fun onItemClick(view: View, item: T) {}
}

/** As [ItemClickListener], the item going to [onClick]. */
abstract class DataClickListener<T> : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        val item = view.tag as T? ?: return
        onClick(view, item)
    }

    abstract fun onClick(view: View, item: T)
}

/** Told of a tap on a row, with the row's item. */
interface OnItemClickListener<T> {
    fun onItemClick(view: View, item: T)
}
