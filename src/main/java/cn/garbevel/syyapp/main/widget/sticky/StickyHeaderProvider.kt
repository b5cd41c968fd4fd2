package cn.garbevel.syyapp.main.widget.sticky

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The group headers of a list: rows with the same header id sit under one header. */
interface StickyHeaderProvider<VH : RecyclerView.ViewHolder> {
    fun onCreateHeaderViewHolder(parent: ViewGroup?): VH
    fun onBindHeaderViewHolder(holder: VH, position: Int)
    fun getHeaderId(position: Int): Long
}
