/*
 * Fills a list with location rows and, in location mode, plain text section headers. replaceAll
 * arranges incoming results around recommendItem and historyItems, getItemViewType separates
 * LocationItem rows from header strings, and bindItem draws each row, marking the one equal to
 * selectedItem. The mode, recommended item, history and selection must be set before replaceAll or
 * a rebind for them to show.
 */
package cn.garbevel.syyapp.publish.presentation.location

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.common.LocationItem
import com.android.base.recycler.BaseItemAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.listener.ItemClickListener
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.setVisible
import com.android.base.utils.android.views.show

class LocationAdapter(context: Context) : BaseItemAdapter<Any>(context, mutableListOf()) {

    //扩展点击事件
    var itemClickListener: ItemClickListener<LocationItem>? = null

    //纯位置模式下才会推荐地点、附近地点、历史搜索
    var recommendItem: LocationItem? = null
    /**
     * Compared with == in bindItem; only the matching row shows its tick.
     */
    var selectedItem: LocationItem? = null

    var historyItems: ArrayList<LocationItem>? = null

    /**
     * Any value other than MODE_LOCATION makes replaceAll show the list unchanged, without
     * headers.
     */
    var mode = MODE_LOCATION

    override fun createItemView(parent: ViewGroup, viewType: Int): Any {
        return if (viewType == ITEM_TYPE_LOCATION) R.layout.publish_item_text_location else R.layout.publish_item_text_category

    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is LocationItem) ITEM_TYPE_LOCATION else ITEM_TYPE_TOP

    }

    /**
     * Builds the sections by inserting at index 0 in reverse order, removing duplicates first.
     * With elements [A, B, C], history [B] and recommendItem C, the list becomes 推荐地点, C, 历史搜索, B,
     * 附近地点, A. remove drops only the first equal entry.
     */
    override fun replaceAll(elements: List<Any>) {
        val number = recommendItem
        val history = historyItems
        if (mode == MODE_LOCATION) {
            val newData: MutableList<Any> = elements.toMutableList()
            newData.add(0, "附近地点")
            if (!history.isNullOrEmpty()) {
                newData.removeAll(history)
                newData.addAll(0, history)
                newData.add(0, "历史搜索")
            }
            if (number != null) {
                newData.remove(number)
                newData.add(0, number)
                newData.add(0, "推荐地点")
            }
            super.replaceAll(newData)
        } else {
            super.replaceAll(elements)
        }
    }

    override fun bindItem(viewHolder: ContainerViewHolder, item: Any) {
        if (item is LocationItem) {
            // Rows are recycled, so the listener, tag, address visibility and tick are all reset
            // on every bind.
            viewHolder.itemView.setOnClickListener(itemClickListener)
            viewHolder.itemView.tag = item

            val locationItem = item
            val publishTvLocation: TextView = viewHolder.getView(R.id.publishTvLocation)
            publishTvLocation.text = locationItem.name
            val publishTvAddress: TextView
            if (locationItem.detail.isEmpty()) {
                //隐藏
                publishTvAddress = viewHolder.getView(R.id.publishTvAddress)
                publishTvAddress.hide()
            } else {
                viewHolder.getView<TextView>(R.id.publishTvAddress).apply {
                    show()
                    text = locationItem.detail
                }
            }
            val publishIvSelected: ImageView = viewHolder.getView(R.id.publishIvSelected)
            publishIvSelected.setVisible(item == selectedItem)
        } else {
            // Header rows are the strings added in replaceAll.
            val publishTvCategory: TextView = viewHolder.getView(R.id.publishTvCategory)
            publishTvCategory.text = item.toString()
        }
    }

    companion object {

        //1:纯位置模式
        const val MODE_LOCATION = 1

        private const val ITEM_TYPE_LOCATION = 1

        private const val ITEM_TYPE_TOP = 2

    }

}
