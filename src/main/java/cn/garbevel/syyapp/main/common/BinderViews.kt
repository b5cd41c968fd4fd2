package cn.garbevel.syyapp.main.common

import android.view.View
import com.android.base.adapter.binder.KtViewHolder

/** The row's view with the id, as the binders of this package look their views up. */
@Suppress("UNCHECKED_CAST")
fun <V : View> KtViewHolder.view(id: Int): V = itemView.findViewById<View>(id) as V
