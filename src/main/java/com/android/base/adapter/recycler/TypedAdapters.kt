package com.android.base.adapter.recycler

import com.android.base.recycler.BaseListAdapter

// The MultiType list adapter of com.android.base.recycler, under the names callers of this package use.
typealias MultiTypeAdapter = BaseListAdapter
typealias TagAdapter = BaseListAdapter
typealias TypedItemAdapter = BaseListAdapter
