package com.android.base.adapter.binder

import androidx.recyclerview.widget.RecyclerView

/** The MultiType binder of one item type, under the name callers of this package use. */
abstract class ItemBinder<T, VH : RecyclerView.ViewHolder> : com.drakeet.multitype.ItemViewBinder<T, VH>()
