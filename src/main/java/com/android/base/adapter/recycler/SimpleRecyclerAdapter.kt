package com.android.base.adapter.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A [RecyclerAdapter] of one kind of row: [provideLayout] gives the row (a layout id or a View),
 * [bind] fills it with its item.
 */
abstract class SimpleRecyclerAdapter<T> @JvmOverloads constructor(
    context: Context,
    data: List<T> = emptyList()
) : RecyclerAdapter<T, KtViewHolder>(context, data) {

    private val inflater = LayoutInflater.from(context)

    abstract fun provideLayout(parent: ViewGroup, viewType: Int): Any?

    abstract fun bind(viewHolder: KtViewHolder, item: T)

    /** Called once for each holder made, to set up what does not change with the item. */
    open fun onViewHolderCreated(viewHolder: KtViewHolder) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KtViewHolder {
        val itemView = when (val layout = provideLayout(parent, viewType)) {
            is Int -> inflater.inflate(layout, parent, false)
            is View -> layout
            else -> throw IllegalArgumentException("provideLayout must give a layout id or a View, not $layout")
        }
        return KtViewHolder(itemView).also { onViewHolderCreated(it) }
    }

    override fun onBindViewHolder(holder: KtViewHolder, position: Int) {
        bind(holder, getItem(position))
    }
}
