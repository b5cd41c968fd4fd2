/*
 * Lists images so the user can edit their locations. Each row shows the photo and then takes one
 * of two states, chosen by whether the location is empty: an add-location prompt, or the location
 * text with modify and delete buttons. The host sets the add, change and image-click listeners,
 * which are read when a row is bound, so they should be set before rows are bound. Each clickable
 * view gets its item or uri in its tag next to its listener. Deleting clears the location on the
 * item itself and rebinds the row into the empty state.
 */
package cn.garbevel.syyapp.publish.presentation.location

import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import cn.garbevel.syyapp.publish.R

import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.SimpleRecyclerAdapter
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.Source
import com.android.base.interfaces.OnItemClickListener
import com.android.base.utils.android.views.Resources
import com.android.base.utils.android.views.Sizes
import com.android.base.utils.android.views.invisible
import com.android.base.utils.android.views.setLeftDrawable
import com.android.base.utils.android.views.visible
import com.app.base.router.ImageInfo
import com.app.base.utils.setRoundCornerSize
import com.google.android.material.imageview.ShapeableImageView

class LocationEditAdapter(host: Fragment) : SimpleRecyclerAdapter<ImageInfo>(host.requireContext()) {

    /**
     * Host-supplied handlers; a row bound while one is null gets a null click listener for that
     * view.
     */
    var onAddLocationListener: OnItemClickListener<ImageInfo>? = null
    var onChangeLocationListener: OnItemClickListener<ImageInfo>? = null
    var onImageClickListener: OnItemClickListener<Uri>? = null

    /**
     * Changes the shared ImageInfo in place, so anything else holding that object also sees the
     * empty location; the rebind then takes the empty-location branch in bind.
     */
    private val onDeleteLocationListener = object : OnItemClickListener<ImageInfo>() {
        override fun onClick(view: View, item: ImageInfo) {
            item.location = ""
            notifyElementChanged(item)
        }
    }

    override fun provideLayout(parent: ViewGroup, viewType: Int): Int {
        return R.layout.publish_item_photo_location
    }

    /**
     * Runs once per created holder, so the 4dp corner rounding is not repeated on every bind.
     */
    override fun onViewHolderCreated(viewHolder: KtViewHolder) {
        with(viewHolder.itemView.findViewById<ShapeableImageView>(R.id.publishIvPhoto)) {
            setRoundCornerSize(Sizes.dip(4f))
        }
    }

    override fun bind(viewHolder: KtViewHolder, item: ImageInfo) {
        ImageLoaderFactory.getImageLoader().display(
            viewHolder.itemView.findViewById<ShapeableImageView>(R.id.publishIvPhoto),
            Source.create(item.uri)
        )
        // The photo's tag is the image uri, matching the Uri type of onImageClickListener.
        viewHolder.itemView.findViewById<ShapeableImageView>(R.id.publishIvPhoto).tag =
            item.uri
        viewHolder.itemView.findViewById<ShapeableImageView>(R.id.publishIvPhoto).setOnClickListener(
            onImageClickListener
        )
        // Both branches set the drawable, text colour, visibility and tags again, because a
        // recycled holder may still show the other state.
        if (item.location.isNotEmpty()) {
            bindItemHaveLocation(viewHolder, item)
        } else {
            bindItemNoLocation(viewHolder, item)
        }
    }

    private fun bindItemNoLocation(viewHolder: KtViewHolder, item: ImageInfo) {
        viewHolder.itemView.findViewById<TextView>(R.id.publishTvLocation).setLeftDrawable(R.drawable.publish_icon_location_empty)
        viewHolder.itemView.findViewById<TextView>(R.id.publishTvLocation).setTextColor(
            Resources.getColorCompat(
                context,
                R.color.text_link
            )
        )
        // Prompt text shown while the image has no location.
        viewHolder.itemView.findViewById<TextView>(R.id.publishTvLocation).text = "点击添加地点"
        viewHolder.itemView.findViewById<TextView>(R.id.publishTvLocation).tag = item
        viewHolder.itemView.findViewById<TextView>(R.id.publishTvLocation).setOnClickListener(
            onAddLocationListener
        )
        // The modify and delete buttons are hidden in the empty state; bindItemHaveLocation makes
        // them visible again.
        viewHolder.itemView.findViewById<TextView>(R.id.publishTvModifyLocation)
            .invisible()
        viewHolder.itemView.findViewById<TextView>(R.id.publishTvDeleteLocation)
            .invisible()
    }

    private fun bindItemHaveLocation(viewHolder: KtViewHolder, item: ImageInfo) {
        viewHolder.itemView.findViewById<TextView>(R.id.publishTvLocation).setLeftDrawable(R.drawable.publish_icon_location_added)
        viewHolder.itemView.findViewById<TextView>(R.id.publishTvLocation).text = item.location
        viewHolder.itemView.findViewById<TextView>(R.id.publishTvLocation).setTextColor(
            Color.BLACK
        )
        // Stops the text from responding to taps. It may still hold the add listener from an
        // earlier bind of this recycled holder, which had also made it clickable.
        viewHolder.itemView.findViewById<TextView>(R.id.publishTvLocation).isClickable = false
        viewHolder.itemView.findViewById<TextView>(R.id.publishTvModifyLocation).visible()
        // The tag carries the item that the change handler is given for this row.
        viewHolder.itemView.findViewById<TextView>(R.id.publishTvModifyLocation).tag = item
        viewHolder.itemView.findViewById<TextView>(R.id.publishTvModifyLocation).setOnClickListener(
            onChangeLocationListener
        )
        // The same item goes into the delete button's tag, and onDeleteLocationListener clears its
        // location.
        viewHolder.itemView.findViewById<TextView>(R.id.publishTvDeleteLocation).tag = item
        viewHolder.itemView.findViewById<TextView>(R.id.publishTvDeleteLocation).visible()
        viewHolder.itemView.findViewById<TextView>(R.id.publishTvDeleteLocation).setOnClickListener(
            onDeleteLocationListener
        )
    }
}
