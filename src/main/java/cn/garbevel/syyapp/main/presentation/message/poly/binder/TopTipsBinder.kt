/*
 * Shows a top-tips row from main_message_item_top_tips for a String item. Binding sets no view
 * content, so the row shows what the layout itself holds.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import javax.inject.Inject

/**
 * The String item is not read when binding.
 */
class TopTipsBinder @Inject constructor() : BaseDataAdapter<String, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: String) {
        val helper = holder as ContainerViewHolder
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ContainerViewHolder(
            inflater.inflate(R.layout.main_message_item_top_tips, parent, false)
        )
    }

}
