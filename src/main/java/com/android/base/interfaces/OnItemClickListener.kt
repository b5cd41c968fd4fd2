package com.android.base.interfaces

import android.view.View

/** Told of a tap on a row, with the row's item. */
interface OnItemClickListener<T> {
    fun onClick(view: View, item: T)
}
