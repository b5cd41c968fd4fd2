package com.android.base.recycler

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewDelegate

abstract class BaseDataAdapter<T, VH : RecyclerView.ViewHolder> : ItemViewDelegate<T, VH>() {

    /**
     * Throws ClassCastException when the owning adapter is not a BaseListAdapter.
     */
    protected val dataManager: BaseListAdapter
        get() = adapter as BaseListAdapter
}
