/*
 * Shows GroupInfo items in a RecyclerView, each row with a title, a description and a rounded
 * image, and reports row taps through OnItemClickListener. replaceList and addAll both rebuild
 * group_list from mInfoMap, which is keyed by group id, so the shown list holds one entry per id.
 * getList, getItemCount and getItem all read group_list. The click listener must be set before any
 * row is tapped.
 */
package cn.garbevel.syyapp.main.presentation.mygroup

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.garbevel.syyapp.home.R

import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.RecyclerAdapter
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.utils.android.views.Sizes
import com.app.base.data.models.GroupInfo
import com.app.base.utils.setRoundCornerSize

import kotlinx.android.synthetic.main.main_group_list_item.*

class GroupListAdapter(context: Context) :
    RecyclerAdapter<Any, KtViewHolder>(context = context) {
    private var group_list: ArrayList<GroupInfo> = ArrayList()
    private var onCancelClickListener: OnItemClickListener? = null
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private lateinit var onItemClickListener: OnItemClickListener
    // Keyed by id. mutableMapOf keeps insertion order, so rows keep the order in which ids were
    // first seen: ids a, b, a give rows a, b, with the second a's data in the first row.
    private val mInfoMap: MutableMap<String, GroupInfo> = mutableMapOf()

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, mData: GroupInfo)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun getList(): List<Any> {
        return group_list
    }

    fun replaceList(list: List<GroupInfo>) {
        group_list.clear()
        mInfoMap.clear()
        if (list.isNotEmpty()) {
            list.forEach {
                mInfoMap[it.id] = it
            }
        }
        mInfoMap.entries.forEach {
            group_list.add(it.value)
        }
        notifyDataSetChanged()
    }

    // Merges instead of replacing: an id already present updates its row in place, and a new id is
    // appended. Rows a, b plus a list of a, c give rows a, b, c.
    fun addAll(list: List<GroupInfo>) {
        if (list.isNotEmpty()) {
            list.forEach {
                mInfoMap[it.id] = it
            }
        }
        group_list.clear()
        mInfoMap.entries.forEach {
            group_list.add(it.value)
        }
        notifyDataSetChanged()
    }

    class ItemViewHolder(containerView: View) :
        KtViewHolder(containerView)

    override fun getItemCount(): Int {
        return group_list.size
    }

    override fun getItem(position: Int): Any {
        return group_list[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KtViewHolder {
        val view = layoutInflater.inflate(R.layout.main_group_list_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: KtViewHolder, position: Int) {
        val item = getItem(position) as GroupInfo?
        val tvDes = viewHolder.groupTvDes
        requireNotNull(item) {
            throw NullPointerException()
        }
        tvDes.text = item.desc

        val tvTitle = viewHolder.groupTvTitle
        tvTitle.text = item.name

        val ivBg = viewHolder.groupIvBg
        // Corners are rounded to 8dp converted to pixels, and a row with an empty or null image
        // shows the app icon instead.
        ivBg.setRoundCornerSize(Sizes.dip(8F))
        if (!TextUtils.isEmpty(item.image)) {
            ImageLoaderFactory.getImageLoader().display(viewHolder.groupIvBg, item.image)
        } else {
            viewHolder.groupIvBg.setImageResource(R.drawable.icon_app)
        }
        viewHolder.groupListRelRoot.setOnClickListener {
            // onItemClickListener is lateinit, so a tap before setOnItemClickListener throws. The
            // reported position is the one this row was bound at.
            onItemClickListener.onItemClick(viewHolder.groupListRelRoot, position, getItem(position) as GroupInfo)
        }

    }

}
