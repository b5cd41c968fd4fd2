package com.android.base.adapter.recycler

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.android.base.foundation.data.DataManager

/**
 * A RecyclerView adapter over a list of T; subclasses make and bind the rows. Every change made
 * through it is notified.
 */
abstract class RecyclerAdapter<T, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
    @get:JvmName("context") protected val context: Context,
    data: List<T> = emptyList()
) : RecyclerView.Adapter<VH>(), DataManager<T> {

    protected var items: MutableList<T> = ArrayList(data)

    fun getContext(): Context = context

    open fun getItem(position: Int): T = items[position]

    override fun getItemCount(): Int = items.size

    override fun getList(): List<T> = items

    override fun add(item: T) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    override fun addAt(index: Int, item: T) {
        val position = index.coerceIn(0, items.size)
        items.add(position, item)
        notifyItemInserted(position)
    }

    override fun addItems(elements: List<T>) {
        if (elements.isEmpty()) return
        val start = items.size
        items.addAll(elements)
        notifyItemRangeInserted(start, elements.size)
    }

    override fun addItemsAt(index: Int, elements: List<T>) {
        if (elements.isEmpty()) return
        val position = index.coerceIn(0, items.size)
        items.addAll(position, elements)
        notifyItemRangeInserted(position, elements.size)
    }

    override fun replace(oldItem: T, newItem: T) {
        val index = items.indexOf(oldItem)
        if (index != -1) replaceAt(index, newItem)
    }

    override fun replaceAt(index: Int, item: T) {
        if (index in items.indices) {
            items[index] = item
            notifyItemChanged(index)
        }
    }

    override fun replaceAll(elements: List<T>) {
        val copy = ArrayList(elements)
        items.clear()
        items.addAll(copy)
        notifyDataSetChanged()
    }

    override fun remove(item: T): Boolean {
        val index = items.indexOf(item)
        if (index == -1) return false
        removeAt(index)
        return true
    }

    override fun removeAt(index: Int) {
        if (index in items.indices) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun removeItems(elements: List<T>) {
        if (items.removeAll(elements)) notifyDataSetChanged()
    }

    /** Moves a row, as a drag does. */
    fun swipePosition(fromPosition: Int, toPosition: Int) {
        if (fromPosition !in items.indices || toPosition !in items.indices) return
        items.add(toPosition, items.removeAt(fromPosition))
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun contains(item: T): Boolean = items.contains(item)

    override fun indexItem(item: T): Int = items.indexOf(item)

    override fun getDataSize(): Int = items.size

    override fun isEmpty(): Boolean = items.isEmpty()

    override fun notifyElementChanged(item: T) {
        val index = items.indexOf(item)
        if (index != -1) notifyItemChanged(index)
    }
}
