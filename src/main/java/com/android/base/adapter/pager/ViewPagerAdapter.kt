package com.android.base.adapter.pager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * A PagerAdapter over a list: each page's view is made by [createViewHolder] and filled by
 * [onBindData].
 */
abstract class ViewPagerAdapter<T, VH : KtViewHolder>(data: List<T> = emptyList()) : PagerAdapter() {

    private val items = ArrayList(data)

    fun getItem(position: Int): T = items[position]

    fun getItems(): List<T> = items

    fun replaceAll(data: List<T>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    abstract fun createViewHolder(container: ViewGroup): VH

    abstract fun onBindData(viewHolder: VH, item: T)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val holder = createViewHolder(container)
        onBindData(holder, items[position])
        container.addView(holder.containerView)
        return holder
    }

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        @Suppress("UNCHECKED_CAST")
        container.removeView((page as VH).containerView)
    }

    override fun isViewFromObject(view: View, page: Any): Boolean = (page as KtViewHolder).containerView === view

    override fun getItemPosition(page: Any): Int = POSITION_NONE
}
