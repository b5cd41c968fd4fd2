package com.android.base.recycler

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.CacheImplementation
import kotlinx.android.extensions.ContainerOptions
import kotlinx.android.extensions.LayoutContainer

/**
 * View持有者
 */
@ContainerOptions(cache = CacheImplementation.SPARSE_ARRAY)
open class ContainerViewHolder : RecyclerView.ViewHolder, LayoutContainer {
    /**
     * Exposed through LayoutContainer so synthetic view lookups on this holder are cached in a
     * SparseArray.
     */
    override val containerView: View

    constructor(containerView: View) : super(containerView) {
        this.containerView = containerView
    }

    /** The view of this row with the given id (a holder may cache its lookups). */
    open fun <V : View> getView(id: Int): V = containerView.findViewById(id)

    /** The view of this row with the given id, null when the row has none (callers cast it). */
    fun findView(id: Int): View? = containerView.findViewById(id)

    /** As [findView], for callers that name the view's type. */
    @JvmName("findViewTyped")
    fun <V : View> findView(id: Int): V = containerView.findViewById(id)

    fun findCachedViewById(id: Int): View? = findView(id)

    fun <V : View> findViewById(id: Int): V = containerView.findViewById(id)
}
