package com.android.base.adapter.recycler

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A ViewHolder that finds the views of its row once and keeps them. */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val views = SparseArray<View>()

    /** The view of this row with the id, found once; null when the row has none. */
    open fun getCachedView(id: Int): View? {
        views.get(id)?.let { return it }
        return itemView.findViewById<View>(id)?.also { views.put(id, it) }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(id: Int): T = getCachedView(id) as T

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(id: Int): T = getCachedView(id) as T

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewById(id: Int): T = getCachedView(id) as T

    val context get() = itemView.context
}

/** Another name callers use for [BaseViewHolder]. */
typealias CacheViewHolder = BaseViewHolder

/** The holder of com.android.base.recycler, under the name callers of this package use. */
typealias ContainerViewHolder = com.android.base.recycler.ContainerViewHolder
