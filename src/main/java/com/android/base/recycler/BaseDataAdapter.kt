/*
 * Lets item binders reach their owning adapter as a BaseListAdapter through dataManager.
 */
package com.android.base.recycler

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder

abstract class BaseDataAdapter<T, VH : RecyclerView.ViewHolder> : ItemViewBinder<T, VH>() {

    protected val dataManager: BaseListAdapter
        get() = adapter as BaseListAdapter
}
