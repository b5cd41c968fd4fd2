package com.android.base.recycler

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.android.base.foundation.data.DataManager

/**
 * A RecyclerView adapter over a list of items of type T in rows held by VH; subclasses make and bind the rows.
 * An ArrayList given is used as is, any other list is copied, and every change made through this adapter is notified.
 */
abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
    val context: Context,
    data: List<T> = ArrayList()
) : RecyclerView.Adapter<VH>(), DataManager<T> {

    private val dataManager = ListDataManager(if (data is ArrayList<T>) data else ArrayList(data), this)

    /** The item at an adapter position, null for a header or a position past the end. */
    open fun getItem(position: Int): T? = dataManager.getItem(position)

    override fun getItemCount(): Int = dataManager.getDataSize()

    override fun getList(): List<T> = dataManager.getDataList()

    fun getDataList(): List<T> = dataManager.getDataList()

    fun setHeaderProvider(headerProvider: HeaderProvider?) = dataManager.setHeaderProvider(headerProvider)

    override fun add(item: T) = dataManager.addItems(listOf(item))

    override fun addAt(index: Int, item: T) = dataManager.insert(index, item)

    override fun addItems(elements: List<T>) = dataManager.addItems(elements)

    override fun addItemsAt(index: Int, elements: List<T>) = dataManager.insertItems(index, elements)

    fun refreshItems(elements: List<T>) = dataManager.refreshItems(elements)

    override fun replace(oldItem: T, newItem: T) = dataManager.replace(oldItem, newItem)

    override fun replaceAt(index: Int, item: T) = dataManager.setItem(index, item)

    override fun replaceAll(elements: List<T>) = dataManager.replaceAll(elements)

    fun setDataList(elements: MutableList<T>) = dataManager.setDataList(elements)

    override fun remove(item: T): Boolean = dataManager.remove(item)

    fun removeItem(item: T): Boolean = dataManager.remove(item)

    override fun removeAt(index: Int) = dataManager.removeAt(index)

    override fun removeItems(elements: List<T>) = dataManager.removeItems(elements)

    fun removeIf(filter: (T) -> Boolean) = dataManager.removeIf(filter)

    fun moveItem(fromPosition: Int, toPosition: Int) = dataManager.moveItem(fromPosition, toPosition)

    override fun clear() = dataManager.clear()

    override fun contains(item: T): Boolean = dataManager.contains(item)

    override fun indexItem(item: T): Int = dataManager.indexOf(item)

    override fun getDataSize(): Int = dataManager.getDataSize()

    override fun isEmpty(): Boolean = dataManager.isEmpty()

    override fun notifyElementChanged(item: T) = dataManager.notifyElementChanged(item)

}
