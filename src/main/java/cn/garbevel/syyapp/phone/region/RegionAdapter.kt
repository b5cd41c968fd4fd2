/*
 * Lists Country entries as rows that show a name and, when the code is non-zero, a "+code" label
 * and a divider. A row is clickable only when its code is non-zero. setItems replaces the whole
 * list and triggers a full refresh. Click handling requires that setOnItemClickListener has run
 * first.
 */
package cn.garbevel.syyapp.phone.region

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.bind.R
import cn.garbevel.syyapp.phone.data.Country
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import kotlinx.android.synthetic.main.bind_phone_item_region_layout.*

class RegionAdapter(context: Context) : BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(context) {
    // This is a lateinit field, so clicking a row with a non-zero code before
    // setOnItemClickListener has run throws UninitializedPropertyAccessException.
    private lateinit var onItemClickListener: OnItemClickListener

    private val items = mutableListOf<Country>()

    private val inflater = LayoutInflater.from(context)

    // Indexing the list directly means an out-of-range position throws instead of returning null.
    override fun getItem(position: Int): Any? {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getList(): List<Any> {
        return items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.bind_phone_item_region_layout, parent, false)
        return RegionViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The synthetic view lookups below come from ContainerViewHolder, so any other holder type
        // fails this cast.
        holder as ContainerViewHolder
        val item = items[position]
        holder.itemPhoneRegionTitleTv.text = item.name
        // For example, code 86 shows "+86" with the divider visible, while code 0 clears the text
        // and removes the divider from layout.
        if (item.code != 0) {
            holder.itemPhoneRegionNumberTv.text = "+${item.code}"
            holder.itemPhoneRegionLineView.visibility = View.VISIBLE
        } else {
            holder.itemPhoneRegionNumberTv.text = ""
            holder.itemPhoneRegionLineView.visibility = View.GONE
        }
        // The listener is re-set on every bind, so a recycled holder always reports the item it
        // currently shows.
        holder.itemView.setOnClickListener {
            if (item.code != 0) {
                // The adapterPosition is read at click time and can be RecyclerView.NO_POSITION
                // (-1) if the row was removed in the meantime.
                onItemClickListener.onItemClick(item, holder.adapterPosition)
            }
        }
    }

    // The list is cleared and refilled in place, so getList keeps returning the same list object.
    fun setItems(list: List<Country>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(country: Country, position: Int)
    }

    class RegionViewHolder(containerView: View) : ContainerViewHolder(containerView)
}
