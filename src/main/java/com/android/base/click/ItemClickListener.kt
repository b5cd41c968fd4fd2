package com.android.base.click

/** The row click listener of com.android.base.listener, under the name callers of this package use. */
typealias ItemClickListener<T> = com.android.base.listener.ItemClickListener<T>
