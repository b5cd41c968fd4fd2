/*
 * Shows built-in covers as square, center-cropped image tiles in a recycler list and tracks at
 * most one selected cover, marked with a frame background. A click reads the cover from the view's
 * tag, reports it through the callback, then refreshes the old and new selected rows with a shared
 * payload object. Payload binds only repaint the background, while full binds also reload the
 * image and reset the tag. selectCover and unSelected change the selection from outside without
 * firing the callback.
 */
package cn.garbevel.syyapp.module_group.presentation.cover

import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import cn.garbevel.syyapp.module_group.R
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.SimpleRecyclerAdapter
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.utils.android.views.newMWLayoutParams
import com.android.base.utils.android.views.setPaddingAll
import com.android.base.utils.android.views.Sizes
import me.bribevan.widget.ratio.RatioImageView

class BuiltInCoverAdapter(
        private val host: Fragment,
        images: List<BuiltInCover>,
        private val onCoverSelected: (BuiltInCover) -> Unit
) : SimpleRecyclerAdapter<BuiltInCover>(host.requireContext(), images) {

    private var selectedItem: BuiltInCover? = null

    override fun provideLayout(parent: ViewGroup, viewType: Int): RatioImageView {
        return RatioImageView(parent.context)
                .apply {
                    layoutParams = newMWLayoutParams()
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    (this as RatioImageView).setRatio(1F)
                    setPaddingAll(Sizes.dip(this, 2))
                    setClickListener(this)
                }
    }

    private fun setClickListener(target: RatioImageView) {
        target.setOnClickListener {
            // The tag is set on each full bind in showSelectingState, so it holds the cover
            // currently bound to this view.
            val tag = it.tag as BuiltInCover
            // Clicking the already-selected cover returns early, so the callback fires only when
            // the selection changes.
            if (tag == selectedItem) {
                return@setOnClickListener
            }
            onCoverSelected(tag)
            // The old index must be read before selectedItem is replaced; it is -1 when nothing
            // was selected.
            val oldSelectedPostion = selectedItem?.run { indexItem(this) } ?: -1
            selectedItem = tag
            notifyItemChanged(oldSelectedPostion, statePayload)
            notifyItemChanged(indexItem(tag), statePayload)
        }
    }

    override fun bind(viewHolder: KtViewHolder, item: BuiltInCover) {
        ImageLoaderFactory.getImageLoader().display(host, viewHolder.itemView as ImageView, item.source)
        showSelectingState(viewHolder, item)
    }

    private fun showSelectingState(viewHolder: KtViewHolder, item: BuiltInCover) {
        viewHolder.itemView.tag = item
        if (selectedItem == item) {
            viewHolder.itemView.setBackgroundResource(R.drawable.group_cover_frame)
        } else {
            viewHolder.itemView.setBackgroundResource(0)
        }
    }

    /**
     * A non-empty payload list means only the selection changed, so the image is left as it is.
     */
    override fun onBindViewHolder(holder: KtViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val viewItem = getItem(position)
            if (selectedItem == viewItem) {
                holder.itemView.setBackgroundResource(R.drawable.group_cover_frame)
            } else {
                holder.itemView.setBackgroundResource(0)
            }
        }
    }

    /**
     * Only the presence of this marker in the payloads matters; its contents are never read.
     */
    private val statePayload = Any()

    fun unSelected() {
        selectedItem?.let {
            val idx = indexItem(it)
            selectedItem = null
            notifyItemChanged(idx, statePayload)
        }
    }

    /**
     * Selects the first cover whose id matches; an unknown id changes nothing.
     */
    fun selectCover(specified: String) {
        this.list.firstOrNull { it.id == specified }?.let {
            selectedItem = it
            notifyItemChanged(indexItem(it), statePayload)
        }
    }

}
