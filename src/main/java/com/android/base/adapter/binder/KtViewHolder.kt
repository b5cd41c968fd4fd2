package com.android.base.adapter.binder

import android.view.View

/** The holder of an [ItemBinder] row. */
open class KtViewHolder(view: View) : com.android.base.adapter.recycler.KtViewHolder(view) {
    val view: View get() = itemView

    /** The view of this row with the id. */
    fun <V : View> view(id: Int): V = getView(id)
}
