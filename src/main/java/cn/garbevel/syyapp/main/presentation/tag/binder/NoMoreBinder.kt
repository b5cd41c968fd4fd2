/*
 * Binds the row that ends a list by inflating a fixed layout. The bind changes no views, and it
 * requires the item to be a Boolean, because the cast below throws for any other type.
 */
package cn.garbevel.syyapp.main.presentation.tag.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import javax.inject.Inject

class NoMoreBinder @Inject constructor() : BaseDataAdapter<Any, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ContainerViewHolder(inflater.inflate(R.layout.item_binder_no_more, parent, false))
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val containerViewHolder = holder as ContainerViewHolder
        val tag = item as Boolean
    }
}
