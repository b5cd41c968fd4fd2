/*
 * Shows a list of group join applications as RecyclerView rows, each with the applicant's name,
 * application time, avatar and an agree button. Incoming GroupUser lists pass through mInfoMap,
 * keyed by userId, which keeps one entry per user. groupList is then rebuilt from the map values
 * and sorted newest first by createTime, and binding reads only groupList. A tap on the agree
 * button goes to the listener registered through setOnAgreeClickListener. setApply then marks that
 * row approved and redraws it.
 */
package cn.garbevel.syyapp.module_group.presentation.apply

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.garbevel.syyapp.module_group.R
import cn.garbevel.syyapp.module_group.data.GroupUser
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.RecyclerAdapter
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onDebouncedClick
import com.android.base.utils.android.views.visible
import com.app.base.utils.formatMillisecondsToDetailDesc
import kotlinx.android.synthetic.main.group_apply_my_list_item.*

class GroupApplyMyAdapter(context: Context) : RecyclerAdapter<Any, KtViewHolder>(context) {

    // Display order for every read: getList, getItem, getItemCount and onBindViewHolder. It is
    // rebuilt from mInfoMap values after each update, so it never holds two entries with the same
    // userId.
    private var groupList:ArrayList<GroupUser> = arrayListOf()

    private val layoutInflater = LayoutInflater.from(context)


    override fun getList(): List<Any> {
        return groupList
    }


    // Clears both the list and the map first, so only the given users remain. If the list repeats
    // a userId, the last entry wins. An empty input leaves the adapter empty.
    fun replaceList(list:List<GroupUser>){
        groupList.clear()
        mInfoMap.clear()
        if (list.isNotEmpty()) {
            list.forEach {
                mInfoMap[it.userId] = it
                mInfoMap[it.userId] = it
            }
        }
        mInfoMap.entries.forEach {
            groupList.add(it.value)
        }

        if (groupList.size > 1) {
            groupList.sortByDescending { it.createTime }
        }
        notifyDataSetChanged()
    }

    // Merges into the existing map instead of clearing it. For example, existing A (createTime 5)
    // plus incoming B (9) and A (7) gives [B(9), A(7)], because the new A replaces the old one
    // before the re-sort.
    fun addAll(list: List<GroupUser>) {
        if (list.isNotEmpty()) {
            list.forEach {
                mInfoMap[it.userId] = it
            }
        }
        groupList.clear()
        mInfoMap.entries.forEach {
            groupList.add(it.value)
        }

        if (groupList.size > 1) {
            groupList.sortByDescending { it.createTime }
        }
        notifyDataSetChanged()
    }

    /**
     * 过滤去重
     */
    private val mInfoMap = mutableMapOf<String, GroupUser>()

    override fun getItemCount(): Int {
        return groupList.size
    }


    // Call this before any agree tap is handled, because reading the lateinit onAgreeClickListener
    // while it is unset throws.
    fun setOnAgreeClickListener(listener: OnItemClickListener) {
        onAgreeClickListener = listener
    }

    private lateinit var onAgreeClickListener: OnItemClickListener



    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, mData: GroupUser)
    }





    // Sets state 1 on the row so the next bind shows it as approved, then redraws only that row. A
    // position at or past the end is ignored.
    fun setApply(clickPosition: Int) {
        if (clickPosition >= groupList.size) {
            return
        }
        groupList[clickPosition]!!.state = 1
        notifyItemChanged(clickPosition)

    }

    override fun getItem(position: Int): Any {
        return groupList.get(position!!)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KtViewHolder {
        val view = layoutInflater.inflate(R.layout.group_apply_my_list_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: KtViewHolder, position: Int) {
        val mData: GroupUser = groupList[position]
        viewHolder.groupApplyTvName.text = mData.name
        viewHolder.groupApplyTvTime.text = "申请时间:"+formatMillisecondsToDetailDesc(mData.createTime)
        // Falls back to the app icon when image is null or empty, which also replaces any picture
        // left in a recycled holder.
        if (!TextUtils.isEmpty(mData.image)) {
            ImageLoaderFactory.getImageLoader()
                .display(viewHolder.groupApplyIvBg, mData.image!!)
        } else {
            viewHolder.groupApplyIvBg.setImageResource(R.drawable.icon_app)
        }

        // The listener receives the button, the position at bind time and that row's GroupUser.
        viewHolder.groupApplyTvAgree.onDebouncedClick {
            onAgreeClickListener.onItemClick(viewHolder.groupApplyTvAgree,position,mData)
        }

        // State 1 shows "approved" with the extra icon, and state 3 shows "expired". Any other
        // state keeps the button enabled with blue "approve application" text. Each branch sets
        // enabled, text, color and icon visibility, because recycled holders keep their previous
        // row's values.
        if (mData.state == 1) {
            viewHolder.groupApplyTvAgree.isEnabled = false
            viewHolder.groupApplyTvAgree.text = "已通过"
            viewHolder.groupApplyIv.visible()

            viewHolder.groupApplyTvAgree.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.app_gray_level3
                )
            )

        }else if(mData.state == 3){
            viewHolder.groupApplyTvAgree.isEnabled = false
            viewHolder.groupApplyTvAgree.text = "已过期"
            viewHolder.groupApplyIv.gone()

            viewHolder.groupApplyTvAgree.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.app_gray_level3
                )
            )

        }else {
            viewHolder.groupApplyTvAgree.isEnabled = true
            viewHolder.groupApplyIv.gone()

            viewHolder.groupApplyTvAgree.text = "通过申请"
            viewHolder.groupApplyTvAgree.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.app_gray_blue
                )
            )
        }

    }


    // Adds nothing to KtViewHolder; row views are reached through the synthetic layout properties
    // imported above.
    class ItemViewHolder(containerView: View) : KtViewHolder(containerView) {
    }

}
