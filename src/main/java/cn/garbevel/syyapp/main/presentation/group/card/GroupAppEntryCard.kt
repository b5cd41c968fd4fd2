/*
 * Shows group app entries as a two-column grid inside a card: onBind takes GroupAppEntryData, sets
 * up the RecyclerView and pushes the items into one adapter created with the card. The nested
 * adapter keeps its own copy of the list, binds each row through a GroupAppEntryItemCard and sends
 * taps to a single listener, which the card passes on through setOnItemClickListener. The listener
 * is read at tap time, so it can be set before or after binding.
 */
package cn.garbevel.syyapp.main.presentation.group.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.library.net_lib.utils.etag.initRecyclerView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.GroupAppEntryData
import cn.garbevel.syyapp.main.data.GroupAppEntryItemData
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.setMargins
import com.qmuiteam.qmui.kotlin.onClick
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.main_group_app_entry_card.view.*

@AndroidEntryPoint
class GroupAppEntryCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : Hilt_GroupAppEntryCard(context, attrs, 0) {

    private val adapter = GroupAppEntryAdapter(context)

    init {
        inflate(context, R.layout.main_group_app_entry_card, this)
    }

    override fun onBind(data: Any) {
        super.onBind(data)

        if (data is GroupAppEntryData) {
            val items = data.items
            
            // Null or empty items leave the card unchanged: no margins, layout manager or adapter
            // are set, and rows from an earlier bind stay shown.
            if (items.isNullOrEmpty()) return

            setMargins(16.dp, 16.dp, 16.dp, 0)
            // Runs on every bind, so each rebind replaces the layout manager and reattaches the
            // same adapter.
            rvGroupApp.layoutManager = GridLayoutManager(context, 2)
            rvGroupApp.adapter = adapter
            rvGroupApp.initRecyclerView()
            adapter.updateItems(items)
        }
    }

    /**
     * 设置点击事件
     */
    fun setOnItemClickListener(listener: GroupAppEntryAdapter.OnItemClickListener) {
        adapter.setOnItemClickListener(listener)
    }

    /**
     * 群应用入口适配器
     */
    class GroupAppEntryAdapter(context: Context) : BaseRecyclerAdapter<GroupAppEntryItemData, RecyclerView.ViewHolder>(context) {
        /**
         * Reads the adapter's own list, so indices match getItemCount and onBindViewHolder.
         */
        override fun getItem(position: Int): GroupAppEntryItemData = items[position]
        private val items = mutableListOf<GroupAppEntryItemData>()

        private var listener: OnItemClickListener? = null

        /**
         * Replaces the whole list and redraws every row, with no per-item diff.
         */
        fun updateItems(data: List<GroupAppEntryItemData>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }

        fun setOnItemClickListener(listener: OnItemClickListener) {
            this.listener = listener
        }

        override fun getList(): MutableList<GroupAppEntryItemData> {
            return items
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.main_item_group_entry, parent, false)
            return ContainerViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val h = holder as ContainerViewHolder
            val item = items[position]
            val entryCard = h.getView<GroupAppEntryItemCard>(R.id.cardGroupAppEntryItem)
            // 右列条目加起始边距
            entryCard.setAlternate((position + 1) % 2 == 0)
            entryCard.bindData(item)

            // Position and item are captured at bind time, and each bind replaces the previous
            // click handler on this row's view.
            h.itemView.onClick {
                // With no listener set, the tap does nothing.
                listener?.onItemClick(position, item)
            }
        }

        interface OnItemClickListener {
            fun onItemClick(position: Int, item: GroupAppEntryItemData)
        }
    }
}
