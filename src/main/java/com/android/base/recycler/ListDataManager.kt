/*
 * Wraps a mutable list as the data of a RecyclerView adapter, and follows each change with a
 * matching notify call. Data indexes are shifted by headerCount, taken from an optional
 * HeaderProvider, so header rows stay ahead of the data. Where the touched positions are known it
 * sends item or range notifications. Bulk removals, refreshes and list swaps fall back to
 * notifyDataSetChanged.
 */
package com.android.base.recycler

import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.library.net_lib.utils.etag.DimenUtils

import com.android.base.foundation.data.DataSource

import java.util.Collections

/**
 * 类描述：列表数据代理类，负责所有增加删除替换操作，通知adapter刷新，对数据源的进一步简化
 *
 */
internal class ListDataManager<T>(
    internalList: MutableList<T>,
    private val adapter: RecyclerView.Adapter<*>
) : DataSource<T> {

    /**
     * Not final, because setDataList adopts the caller's list, which later calls then edit in
     * place.
     */
    private var items: MutableList<T> = internalList

    private var headerProvider: HeaderProvider? = null

    /**
     * Zero when no provider is set, and added to each data index before notifying the adapter.
     */
    private val headerCount: Int
        get() = headerProvider?.count ?: 0

    fun insert(position: Int, item: T) {
        if (items.isEmpty()) {
            items.add(item)
            adapter.notifyItemInserted(headerCount)
        } else {
            // Positions past the end are clamped to an append. For example, with 3 items and 2
            // headers, insert(10, x) adds at index 3 and notifies position 5.
            val pos = if (position < dataSize) position else dataSize
            val displayPos = pos + headerCount
            //增加一条数据，刷新后显示
            items.add(pos, item)
            adapter.notifyItemInserted(displayPos)
        }
    }

    override fun addItems(elements: List<T>) {
        insertItems(dataSize, elements)
    }

    fun insertItems(position: Int, elements: List<T>) {
        if (DimenUtils.isEmpty(elements)) {
            return
        }

        if (this.items.isEmpty()) {
            //当原来数据为空时，增加数据，刷新后显示
            this.items.addAll(elements)
            adapter.notifyItemRangeInserted(headerCount, elements.size)
        } else {
            val pos = if (position < dataSize) position else dataSize
            val displayPos = pos + headerCount
            //增加数据，刷新后显示
            this.items.addAll(pos, elements)
            adapter.notifyItemRangeInserted(displayPos, elements.size)
        }
    }

    fun refreshItems(elements: List<T>) {
        if (DimenUtils.isEmpty(elements)) {
            return
        }

        // Each element already present is removed (its first equal occurrence) and later re-added
        // at the end. If none was present, this becomes a plain append with a range notification.
        // Otherwise it does a full refresh, because positions shifted.
        var contained = false
        for (item in elements) {
            if (this.items.remove(item)) {
                if(!contained) contained = true
            }
        }

        if (!contained){
            addItems(elements)
        } else {
            this.items.addAll(elements)
            adapter.notifyDataSetChanged()
        }
    }

    fun clear() {
        items.clear()
        adapter.notifyDataSetChanged()
    }

    operator fun contains(item: T): Boolean {
        return items.contains(item)
    }

    /**
     * Takes an adapter position, not a data index. With 2 headers, position 2 maps to items[0],
     * while header positions or positions past the data give null.
     */
    fun getItem(position: Int): T? {
        val pos = position - headerCount
        return if (pos < 0 || dataSize <= pos) null else items[pos]
    }

    override fun getDataSize(): Int {
        return items.size
    }

    fun getDataList(): List<T> {
        return items
    }

    fun indexOf(item: T): Int {
        return items.indexOf(item)
    }

    override fun isEmpty(): Boolean {
        return dataSize == 0
    }

    fun remove(item: T): Boolean {
        if (items.isEmpty()) {
            return false
        }

        val contained = items.contains(item)
        if (contained) {
            // The position is read before removal, since indexOf cannot find the item afterwards.
            val position = items.indexOf(item) + headerCount
            items.remove(item)
            adapter.notifyItemRemoved(position)
            return true
        }
        return false
    }

    /**
     * Takes a data index, not an adapter position, and ignores indexes at or past the end.
     */
    fun removeAt(pos: Int) {
        if (dataSize > pos) {
            items.removeAt(pos)
            val displayPos = pos + headerCount
            //刷新下方view所有位置
            adapter.notifyItemRemoved(displayPos)
        }
    }

    fun removeIf(filter: (T) -> Boolean) {
        items.removeAll(filter)
        adapter.notifyDataSetChanged()
    }

    fun removeItems(elements: List<T>) {
        if (DimenUtils.isEmpty(elements)) {
            return
        }

        // Removes nothing unless every element is present. removeAll also drops any duplicates
        // equal to an element.
        if (this.items.containsAll(elements)) {
            this.items.removeAll(elements)
            adapter.notifyDataSetChanged()
        }
    }

    fun removeItemsSafely(elements: List<T>, rangeRemove: Boolean) {
        if (DimenUtils.isEmpty(elements) || DimenUtils.isEmpty(this.items)) {
            return
        }
        if (!rangeRemove) {
            removeItems(elements)
            return
        }
        // The range notification covers elements.size rows, starting at the first element's
        // current index. An absent first element falls back to removeItems.
        val start = this.items.indexOf(elements[0])
        if (start == -1) {
            removeItems(elements)
        } else {
            this.items.removeAll(elements)
            adapter.notifyItemRangeRemoved(start + headerCount, elements.size)
        }
    }

    override fun notifyElementChanged(item: T) {
        val position = items.indexOf(item)
        if (position != -1) {
            adapter.notifyItemChanged(position + headerCount)
        }
    }

    fun replace(curItem: T, replacement: T) {
        if (items.contains(curItem)) {
            setItem(items.indexOf(curItem), replacement)
        }
    }

    fun setItem(position: Int, item: T) {
        if (dataSize > position) {
            items[position] = item
            adapter.notifyItemChanged(position + headerCount)
        }
    }

    fun setDataList(newDataSource: MutableList<T>) {
        this.items = newDataSource
        adapter.notifyDataSetChanged()
    }

    fun setHeaderProvider(headerProvider: HeaderProvider?) {
        this.headerProvider = headerProvider
    }

    /**
     * Copies into the current list rather than adopting elements as setDataList does.
     */
    override fun replaceAll(elements: List<T>) {
        this.items.clear()
        this.items.addAll(elements)
        adapter.notifyDataSetChanged()
    }

    fun moveItem(originalPos: Int, newPos: Int) {
        if (originalPos == newPos) {
            return
        }

        val validRange = 0 until items.size
        if (originalPos !in validRange || newPos !in validRange) {
            return
        }

        Collections.swap(items, originalPos, newPos)
        adapter.notifyItemMoved(originalPos + headerCount, newPos + headerCount)
        // A swap needs two moves. For 1→3, the first move shifts rows 2 and 3 up to 1 and 2, so
        // the former row 3, now at 2, is moved back to 1. For neighbours such as 1→2, the single
        // move already matches the swap.
        val displaced = if (originalPos < newPos) newPos - 1 else newPos + 1
        if (displaced != originalPos) {
            adapter.notifyItemMoved(displaced + headerCount, originalPos + headerCount)
        }
    }

}
