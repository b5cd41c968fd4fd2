/*
 * Shows a mutable list of groups as square icon-and-name tiles with a remove button, and lets the
 * list be reordered by drag. itemMove changes the very list passed in, so the caller sees the new
 * order. Long-pressing a tile when there are at least two sets isDragEnabled, which
 * GroupMoveCallback reads before allowing a drag. Remove clicks go out through removeListener via
 * RemoveClickListener, and after binding, RemovableGroupNameUpdater rewrites each name using the
 * TextView.
 */
package cn.garbevel.syyapp.main.presentation.mygroup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.android.base.imageloader.ImageLoader2
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.DisplayAdapter
import com.app.base.data.models.BaseGroupInfo
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.imageview.ShapeableImageView

/**
 * 可删除的群聊适配器
 */
class GroupRemovableAdapter(
    context: Context,
    private val groups: MutableList<BaseGroupInfo>
) : BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(context) {

    private val inflater = LayoutInflater.from(context)

    var removeListener: OnRemoveListener? = null

    /**
     * Set to true only by the long-click handler below; GroupMoveCallback returns no movement
     * flags while it is false.
     */
    var isDragEnabled = false

    override fun getDataSize(): Int = groups.size

    override fun getItem(position: Int): Any = groups[position]

    override fun getItemCount(): Int = groups.size

    override fun getList(): List<BaseGroupInfo> = groups

    /**
     * 移动项
     */
    fun itemMove(from: Int, to: Int) {
        // Removing and then inserting shifts the items in between: moving from 0 to 2 on [A, B, C]
        // gives [B, C, A].
        val fromGroup = groups[from]
        groups.removeAt(from)
        groups.add(to, fromGroup)
        notifyItemMoved(from, to)
    }

    /**
     * 获取群聊信息
     */
    fun getGroupAt(position: Int): BaseGroupInfo = groups[position]

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ContainerViewHolder
        // The image field wins, avatar is the fallback, and when both are empty the placeholder
        // icon is used below.
        var url = if (groups[position].image.isEmpty()) {
            groups[position].avatar
        } else {
            groups[position].image
        }

        if (DisplayAdapter.isCustomScale()) {
            val ivGroupIcon = viewHolder.getView<ShapeableImageView>(R.id.ivGroupIcon)
            (ivGroupIcon.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Fits five tiles per row: screen width minus a 16dp margin on each side and four
                // 8dp gaps, divided by five. If dp2px(16) is 48 and dp2px(8) is 24 on a 1080px
                // screen, (1080 - 96 - 96) / 5 = 177 by integer division.
                width = (ScreenUtils.getScreenWidth() - DimenUtils.dp2px(16) * 2 - DimenUtils.dp2px(8) * 4) / 5
                height = width
            }
        }

        if (url.isEmpty()) {
            viewHolder.getView<ShapeableImageView>(R.id.ivGroupIcon)
                .setImageResource(R.drawable.icon_app)
        } else {
            ImageLoader2.getInstance().load(
                viewHolder.getView<ShapeableImageView>(R.id.ivGroupIcon), url, DimenUtils.defaultImageOptions(context)
            )
        }

        val tvGroupName = viewHolder.getView<TextView>(R.id.tvGroupName)
        tvGroupName.text = groups[position].name

        // Posted to the view's queue, so the plain name set just above shows first and is replaced
        // when the runnable runs; it captures this bind's position.
        viewHolder.getView<TextView>(R.id.tvGroupName).post(RemovableGroupNameUpdater(this, viewHolder, position))

        //去除
        viewHolder.getView<ImageView>(R.id.ivRemove).setOnClickListener(RemoveClickListener(this, position))

        // With fewer than two groups the long press is not consumed and dragging stays off.
        viewHolder.itemView.setOnLongClickListener {
            if (this.groups.size >= 2) {
                isDragEnabled = true
                return@setOnLongClickListener true
            } else {
                return@setOnLongClickListener false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.main_item_group_removable, parent, false)
        return ContainerViewHolder(view)
    }

    interface OnRemoveListener {
        fun onRemove(groupInfo: BaseGroupInfo, position: Int)
    }
}
