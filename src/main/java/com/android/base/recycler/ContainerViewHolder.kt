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

    /** The view of this row with the given id. */
    fun <V : View> getView(id: Int): V = containerView.findViewById(id)
}
