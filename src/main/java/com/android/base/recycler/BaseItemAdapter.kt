package com.android.base.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemAdapter<T>(context: Context, data: List<T>) : BaseRecyclerAdapter<T, RecyclerView.ViewHolder>(context, data) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * A null item leaves the holder unbound.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        item ?: return
        bindItem(viewHolder as ContainerViewHolder, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContainerViewHolder {
        val view = createItemView(parent, viewType)
        // An Int result is treated as a layout resource and inflated without attaching, because
        // RecyclerView attaches it later. Any other result must be a View, or the cast throws.
        val itemView = if (view is Int) {
            inflater.inflate(view, parent, false)
        } else {
            view as View
        }

        return ContainerViewHolder(itemView)
    }

    /**
     * create the item R.layout or View
     *
     * @param parent ViewGroup
     * @param viewType viewType
     * @return a resource for item or View of item
     */
    abstract fun createItemView(parent: ViewGroup, viewType: Int): Any

    /**
     * bind the item data to view
     *
     * @param viewHolder container view holder
     * @param item T
     */
    protected abstract fun bindItem(viewHolder: ContainerViewHolder, item: T)

}
