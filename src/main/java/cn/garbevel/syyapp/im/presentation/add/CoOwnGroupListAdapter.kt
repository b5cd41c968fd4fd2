/*
 * RecyclerView adapter for a list of CoOwnGroupListData rows. Each row is inflated from
 * co_own_group_item and drawn by the IMCoOwnGroupInfoCard inside it. This adapter owns the list:
 * setGroups replaces its contents and addGroups appends a page, and both call notifyDataSetChanged
 * for the whole list. A row click goes from the card through a GroupCardClickListener to the
 * listener registered with setOnItemClickListener, so that listener must be set before the first
 * click.
 */
package cn.garbevel.syyapp.im.presentation.add

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.card.IMCoOwnGroupInfoCard
import cn.garbevel.syyapp.im.data.CoOwnGroupListData

import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder

class CoOwnGroupListAdapter(context: Context) : BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(context) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var groupList = ArrayList<CoOwnGroupListData>()
    /**
     * This is lateinit, so reading it through getOnItemClickListener before setOnItemClickListener
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var onItemClickListener: OnItemClickListener

    override fun getItem(pos: Int): Any = groupList[pos]

    override fun getItemCount(): Int = groupList.size

    override fun getList(): List<Any> = groupList

    fun addGroups(groups: List<CoOwnGroupListData>) {
        groupList.addAll(groups)
        notifyDataSetChanged()
    }

    fun setGroups(groups: List<CoOwnGroupListData>) {
        groupList.clear()
        groupList.addAll(groups)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    fun getOnItemClickListener(): OnItemClickListener = onItemClickListener

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder always returns a GroupViewHolder, which is a
        // ContainerViewHolder subclass.
        val h = holder as ContainerViewHolder
        val itemData = groupList[position]
        val card = h.containerView.findViewById<IMCoOwnGroupInfoCard>(R.id.imGroupInfoCard)
        // A new listener is created on each bind so that it carries this row's item and position.
        card.setData(itemData, GroupCardClickListener(this, itemData, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = inflater.inflate(R.layout.co_own_group_item, parent, false)
        return GroupViewHolder(view)
    }

    class GroupViewHolder(view: View) : ContainerViewHolder(view)

    interface OnItemClickListener {
        fun onItemClick(position: Int, data: CoOwnGroupListData)
    }
}
