package com.android.base.adapter.recycler

import androidx.recyclerview.widget.RecyclerView

/** The MultiType binder of one item type, under the name callers of this package use. */
abstract class ItemViewBinder<T, VH : RecyclerView.ViewHolder> : com.drakeet.multitype.ItemViewBinder<T, VH>()
