/*
 * Binds groups into vertical rows that each show an icon, a name, an optional description, a
 * selection mark and an unread dot. The category given at construction changes how rows look and
 * react. Selection lives in selectedGroups: setGroups and setSelectedGroups replace it, and
 * getSelectedGroups returns that live set, not a copy. Taps in category 2 go through
 * GroupMainItemClick; other categories report the group to actionListener as pinned. setSelectMode
 * and deselectGroup change state and then redraw every row.
 */
package cn.garbevel.syyapp.main.presentation.mygroup

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.views.ViewUtils
import com.app.base.data.models.BaseGroupInfo
import com.google.android.material.imageview.ShapeableImageView
import me.bribevan.widget.common.XngView

class GroupMainAdapter(
    context: Context,
    private val _cate: Int
) : BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(context) {

    // <editor-fold desc="字段区">

    internal val selectedGroups: MutableSet<BaseGroupInfo> = mutableSetOf()

    internal var selectListener: OnGroupPickListener? = null

    internal var actionListener: OnGroupActionListener? = null

    /**
     * Controls only the unread dot. When false, every row hides it; when true, a row shows it if
     * unreadNum is above 0.
     */
    private var selectMode: Boolean = false

    /** The kind of list the adapter was made for: 2 is the quick-entry picker. */
    internal val mode: Int get() = _cate

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    // </editor-fold>

    // <editor-fold desc="public method">

    /**
     * 给予初始数据。
     */
    fun setGroups(initData: List<BaseGroupInfo>) {
        // The initial data fills the selection set, not the displayed list; rows still come from
        // the base adapter's getItem.
        selectedGroups.clear()
        initData.forEach { selectedGroups.add(it) }
        notifyDataSetChanged()
    }

    /**
     * 获取已经被选中的块的数据
     */
    fun getSelectedGroups(): Set<BaseGroupInfo> {
        return selectedGroups
    }

    /**
     * 设置已经被选中的块的数据
     */
    fun setSelectedGroups(selectedGroups: List<BaseGroupInfo>) {
        this.selectedGroups.clear()
        if (selectedGroups.isNotEmpty()) {
            this.selectedGroups.addAll(selectedGroups)
        }
        notifyDataSetChanged()
    }

    fun setActionListener(listener: OnGroupActionListener) {
        this.actionListener = listener
    }

    fun setSelectListener(listener: OnGroupPickListener) {
        this.selectListener = listener
    }

    // </editor-fold>

    // <editor-fold desc="继承 BaseRecyclerAdapter">

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContainerViewHolder(layoutInflater.inflate(R.layout.main_item_group_sort, parent, false))
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        val holder = vh as ContainerViewHolder
        val group = getItem(position)!! as BaseGroupInfo

        // Only categories 0 and 2 set the select icon's visibility; any other value leaves
        // whatever state the recycled holder last had.
        when (_cate) {
            0 -> {
                ViewUtils.gone(holder.getView<ImageView>(R.id.ivSelect))
            }
            2 -> {
                ViewUtils.visible(holder.getView<ImageView>(R.id.ivSelect))
            }
        }

        // Same fallback order as the horizontal strip: image, then avatar, then the bundled app
        // icon when both are empty.
        if (group.image.isEmpty()) {
            if (group.avatar.isEmpty()) {
                holder.getView<ShapeableImageView>(R.id.ivGroupIcon).setImageResource(R.drawable.icon_app)
            } else {
                ImageLoader2.instance.load(
                    holder.getView<ShapeableImageView>(R.id.ivGroupIcon),
                    group.avatar,
                    DimenUtils.requestOptions(context)
                )
            }
        } else {
            ImageLoader2.instance.load(
                holder.getView<ShapeableImageView>(R.id.ivGroupIcon),
                group.image,
                DimenUtils.requestOptions(context)
            )
        }

        holder.getView<AppCompatTextView>(R.id.tvGroupName).text = group.getGroupName(16, 16)
        // An empty or null description clears the text as well as hiding the view, so nothing from
        // a row bound earlier stays in the recycled view.
        if (TextUtils.isEmpty(group.desc)) {
            holder.getView<AppCompatTextView>(R.id.tvGroupDesc).text = ""
            ViewUtils.gone(holder.getView<AppCompatTextView>(R.id.tvGroupDesc))
        } else {
            holder.getView<AppCompatTextView>(R.id.tvGroupDesc).text = group.desc
            ViewUtils.visible(holder.getView<AppCompatTextView>(R.id.tvGroupDesc))
        }

        // Whether a row counts as selected depends on how BaseGroupInfo implements equals and
        // hashCode.
        if (selectedGroups.contains(group)) {
            holder.getView<ImageView>(R.id.ivSelect).setImageResource(R.drawable.base_icon_selected)
        } else {
            holder.getView<ImageView>(R.id.ivSelect).setImageResource(R.drawable.base_icon_unselected)
        }

        // The listener is replaced on every bind and captures this row's group and position.
        ViewUtils.onClick(holder.itemView) {
            // Reads the _cate field at tap time: 2 toggles the group's selection (GroupMainItemClick).
            if (_cate == 2) {
                GroupMainItemClick(this, group, position).invoke(it)
            } else {
                // With no actionListener set, a tap outside category 2 does nothing.
                actionListener?.onGroupPinned(group)
            }
        }

        if (selectMode) {
            if (group.unreadNum > 0) {
                ViewUtils.visible(holder.getView<XngView>(R.id.tvRedDot))
            } else {
                ViewUtils.gone(holder.getView<XngView>(R.id.tvRedDot))
            }
        } else {
            ViewUtils.gone(holder.getView<XngView>(R.id.tvRedDot))
        }
    }

    // </editor-fold>

    // <editor-fold desc="内部-数据选中/改动监听">

    interface OnGroupActionListener {

        /**
         * 当某个群的数据被修改
         */
        fun onGroupPinned(group: BaseGroupInfo)

        fun onGroupDeleted(group: BaseGroupInfo)

    }

    interface OnGroupPickListener {

        /**
         * 当选中某个群
         */
        fun onGroupPicked(group: BaseGroupInfo)

    }

    // </editor-fold>

// <editor-fold desc="其他">

    /**
     * 设置选择模式
     *
     * @param enable true-选择适配器模式；false-非选择模式
     */
    fun setSelectMode(enable: Boolean) {
        // Redraws all rows, since selectMode is read only during binding.
        selectMode = enable
        notifyDataSetChanged()
    }

    fun deselectGroup(group: BaseGroupInfo) {
        // Removing a group that is not in the set changes nothing, but it still redraws every row.
        selectedGroups.remove(group)
        notifyDataSetChanged()
    }

    // </editor-fold>

}
