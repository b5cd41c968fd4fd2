package com.android.base.recycler

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.android.base.foundation.data.DataManager

/**
 * A RecyclerView adapter over a list of items of any type; subclasses make and bind the rows.
 * The list given is used as is, and every change made through this adapter is notified.
 */
abstract class BaseRecyclerAdapter @JvmOverloads constructor(
    val context: Context,
    data: List<Any> = ArrayList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DataManager<Any> {

    @Suppress("UNCHECKED_CAST")
    private val dataManager = ListDataManager(data as MutableList<Any>, this)

    /** The item at an adapter position, null for a header or a position past the end. */
    open fun getItem(position: Int): Any? = dataManager.getItem(position)

    override fun getItemCount(): Int = dataManager.getDataSize()

    override fun getList(): List<Any> = dataManager.getDataList()

    fun getDataList(): List<Any> = dataManager.getDataList()

    fun setHeaderProvider(headerProvider: HeaderProvider?) = dataManager.setHeaderProvider(headerProvider)

    override fun add(item: Any) = dataManager.addItems(listOf(item))

    override fun addAt(index: Int, item: Any) = dataManager.insert(index, item)

    override fun addItems(elements: List<Any>) = dataManager.addItems(elements)

    override fun addItemsAt(index: Int, elements: List<Any>) = dataManager.insertItems(index, elements)

    fun refreshItems(elements: List<Any>) = dataManager.refreshItems(elements)

    override fun replace(oldItem: Any, newItem: Any) = dataManager.replace(oldItem, newItem)

    override fun replaceAt(index: Int, item: Any) = dataManager.setItem(index, item)

    override fun replaceAll(elements: List<Any>) = dataManager.replaceAll(elements)

    fun setDataList(elements: MutableList<Any>) = dataManager.setDataList(elements)

    override fun remove(item: Any): Boolean = dataManager.remove(item)

    fun removeItem(item: Any): Boolean = dataManager.remove(item)

    override fun removeAt(index: Int) = dataManager.removeAt(index)

    override fun removeItems(elements: List<Any>) = dataManager.removeItems(elements)

    fun removeIf(filter: (Any) -> Boolean) = dataManager.removeIf(filter)

    fun moveItem(fromPosition: Int, toPosition: Int) = dataManager.moveItem(fromPosition, toPosition)

    override fun clear() = dataManager.clear()

    override fun contains(item: Any): Boolean = dataManager.contains(item)

    override fun indexItem(item: Any): Int = dataManager.indexOf(item)

    override fun getDataSize(): Int = dataManager.getDataSize()

    override fun isEmpty(): Boolean = dataManager.isEmpty()

    override fun notifyElementChanged(item: Any) = dataManager.notifyElementChanged(item)

}
