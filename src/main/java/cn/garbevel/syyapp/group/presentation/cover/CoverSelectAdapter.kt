/*
 * Shows built-in covers as square, center-cropped images in a RecyclerView and marks at most one
 * of them as selected with a frame background. selectCover and clearSelection change selectedItem,
 * then notify only the affected position with selectionPayload. The payload-aware onBindViewHolder
 * sees that payload and only resets the background, without reloading the image. Full binds go
 * through bindItem, which loads the image and applies the same selection check.
 */
package cn.garbevel.syyapp.group.presentation.cover

import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.BaseItemAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.views.ViewUtils
import me.bribevan.widget.ratio.RatioImageView

/**
 * 内置封面列表适配器.
 */
class CoverSelectAdapter constructor(
    private val host: Fragment,
    images: MutableList<BuiltInCover>,
    internal val onCoverSelected: (BuiltInCover) -> Unit
) : BaseItemAdapter<BuiltInCover>(host.requireContext(), images) {

    /**
     * Compared with == against each bound item; null means no cover shows the frame.
     */
    internal var selectedItem: BuiltInCover? = null

    /**
     * A unique object used only as a marker; onBindViewHolder just checks whether payloads is
     * empty, not which object it holds.
     */
    private val selectionPayload = Any()

    internal fun getSelectionPayload() = selectionPayload

    override fun createItemView(parent: ViewGroup, viewType: Int): Any {
        val image: RatioImageView = RatioImageView(parent.context, null)
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        image.scaleType = ImageView.ScaleType.CENTER_CROP

        //图片为一比一的比例
        image.setRatio(1.0f)

        ViewUtils.setPaddingAll(image, DimenUtils.dip(image.context, 2))
        image.setOnClickListener(BuiltInCoverClickListener(this))
        return image
    }

    override fun bindItem(viewHolder: ContainerViewHolder, item: BuiltInCover) {
        ImageLoader2.getImageLoader().display(host, viewHolder.itemView as ImageView, item.source)
        viewHolder.itemView.tag = item

        //checked状态
        if (selectedItem == item) {
            viewHolder.itemView.setBackgroundResource(R.drawable.group_cover_frame)
        } else {
            viewHolder.itemView.setBackgroundResource(0)
        }
    }

    /**
     * Selects the first cover whose id equals specified; an unknown id returns without touching
     * the current selection.
     */
    fun selectCover(specified: String) {
        val findCover = list.firstOrNull { it.id == specified } ?: return

        selectedItem = findCover

        notifyItemChanged(indexItem(findCover), selectionPayload) //更新选中item的checked状态
    }

    fun clearSelection() {
        val selected = selectedItem
        if (selected != null) {
            // The index is taken before selectedItem is cleared, so the old position is rebound
            // without the frame.
            val itemIndex = indexItem(selected)
            selectedItem = null
            notifyItemChanged(itemIndex, selectionPayload)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind; any payload, such as selectionPayload, only
        // refreshes the background.
        if (payloads.isEmpty()) {
            //全量刷新
            onBindViewHolder(holder, position)
        } else {
            //局部刷新选中状态
            val cover = getItem(position)
            if (selectedItem == cover) {
                holder.itemView.setBackgroundResource(R.drawable.group_cover_frame)
            } else {
                holder.itemView.setBackgroundResource(0)
            }
        }
    }
}
