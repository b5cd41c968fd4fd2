package com.android.base.adapter.holder

/** The row holder of com.android.base.adapter.recycler, under the name callers of this package use. */
typealias BaseViewHolder = com.android.base.adapter.recycler.BaseViewHolder

typealias ItemViewHolder = com.android.base.adapter.recycler.BaseViewHolder
