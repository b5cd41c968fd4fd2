package com.android.base.recycler

import android.content.Context
import com.android.base.foundation.data.DataManager
import com.drakeet.multitype.MultiTypeAdapter

/**
 * A MultiType adapter: each item type is bound by the delegate registered for it
 * ([BaseDataAdapter]s reach back to this adapter as their data manager). The items given are
 * copied, and every change made through this adapter is notified.
 */
open class BaseListAdapter @JvmOverloads constructor(
    val context: Context,
    initialItems: List<Any> = emptyList()
) : MultiTypeAdapter(), DataManager<Any> {

    private var data: MutableList<Any> = ArrayList(initialItems)

    /** The items shown; a list set here is copied. */
    override var items: List<Any>
        get() = data
        set(value) {
            data = ArrayList(value)
        }

    override fun getList(): MutableList<Any> = data

    @JvmName("itemList")
    fun getItems(): List<Any> = data

    /** Replaces the items; the list is copied. */
    @JvmName("replaceItems")
    fun setItems(elements: List<Any>) = replaceAll(elements)

    override fun add(item: Any) {
        data.add(item)
        notifyItemInserted(data.size - 1)
    }

    override fun addAt(index: Int, item: Any) {
        val position = index.coerceIn(0, data.size)
        data.add(position, item)
        notifyItemInserted(position)
    }

    override fun addItems(elements: List<Any>) {
        if (elements.isEmpty()) return
        val start = data.size
        data.addAll(elements)
        notifyItemRangeInserted(start, elements.size)
    }

    override fun addItemsAt(index: Int, elements: List<Any>) {
        if (elements.isEmpty()) return
        val position = index.coerceIn(0, data.size)
        data.addAll(position, elements)
        notifyItemRangeInserted(position, elements.size)
    }

    override fun replace(oldItem: Any, newItem: Any) {
        val index = data.indexOf(oldItem)
        if (index != -1) replaceAt(index, newItem)
    }

    override fun replaceAt(index: Int, item: Any) {
        if (index in data.indices) {
            data[index] = item
            notifyItemChanged(index)
        }
    }

    override fun replaceAll(elements: List<Any>) {
        val copy = ArrayList(elements)
        data.clear()
        data.addAll(copy)
        notifyDataSetChanged()
    }

    override fun remove(item: Any): Boolean {
        val index = data.indexOf(item)
        if (index == -1) return false
        removeAt(index)
        return true
    }

    /** Removes every item [filter] matches, then redraws the list. */
    open fun removeIf(filter: (Any) -> Boolean) {
        if (data.removeAll(filter)) notifyDataSetChanged()
    }

    override fun removeAt(index: Int) {
        if (index in data.indices) {
            data.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun removeItems(elements: List<Any>) {
        if (data.removeAll(elements)) notifyDataSetChanged()
    }

    override fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    override fun contains(item: Any): Boolean = data.contains(item)

    override fun indexItem(item: Any): Int = data.indexOf(item)

    override fun getDataSize(): Int = data.size

    override fun isEmpty(): Boolean = data.isEmpty()

    override fun notifyElementChanged(item: Any) {
        val index = data.indexOf(item)
        if (index != -1) notifyItemChanged(index)
    }

}
