package com.android.base.adapter.recycler

import android.content.Context
import androidx.recyclerview.widget.DiffUtil

/**
 * A [RecyclerAdapter] whose [replaceAll] tells the list only what changed, as [itemCallback]
 * finds it.
 */
abstract class DiffRecyclerAdapter<T : Any>(
    context: Context,
    private val itemCallback: DiffUtil.ItemCallback<T>
) : RecyclerAdapter<T, KtViewHolder>(context) {

    override fun replaceAll(elements: List<T>) {
        val old = ArrayList(items)
        val new = ArrayList(elements)
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = itemCallback.areItemsTheSame(old[oldPosition], new[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = itemCallback.areContentsTheSame(old[oldPosition], new[newPosition])
            override fun getChangePayload(oldPosition: Int, newPosition: Int) = itemCallback.getChangePayload(old[oldPosition], new[newPosition])
        })
        items = new
        diff.dispatchUpdatesTo(this)
    }
}
