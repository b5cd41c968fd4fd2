/*
 * Shows the picked media as thumbnails in a drag-reorderable list, plus a trailing "add photo"
 * slot, and keeps one thumbnail selected. A tap on an unselected thumbnail goes to
 * itemClickListener, which moves selectedPosition, redraws the old and new rows and reports the
 * item through selectionListener. After the data changes, refreshSelection or selectFirst clamps
 * the selection and reports it again. onItemMove makes the selection follow a dragged item, and
 * PhotoViewHolder caches its child view lookups.
 */
package cn.garbevel.syyapp.publish.presentation.edit.photo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import cn.garbevel.library.net_lib.utils.etag.DimenUtils as CommonUtils
import cn.garbevel.syyapp.publish.R

import com.android.base.adapter.recycler.BaseViewHolder
import com.android.base.adapter.recycler.RecyclerAdapter
import com.android.base.imageloader.ImageLoader
import com.android.base.imageloader.ImageSource
import com.android.base.listener.ItemClickListener
import com.android.base.utils.android.views.ViewClickUtils
import com.app.base.router.PublishMedia
import com.blankj.utilcode.util.VibrateUtils

import recycler.drag.adapter.touch.callback.DragAdapter
import recycler.drag.adapter.touch.callback.DragViewHolder

import java.util.HashMap

class EditingAdapter(host: Fragment) : RecyclerAdapter<PublishMedia, EditingAdapter.PhotoViewHolder>(host.requireContext()), DragAdapter {
    /**
     * Receives the newly selected item, both after a tap and whenever refreshSelection runs on a
     * non-empty list.
     */
    var selectionListener: ((PublishMedia) -> Unit)? = null
    private var addPhotoClickListener: View.OnClickListener? = null
    /**
     * -1 means nothing is selected. After items are removed this can point past the end until
     * refreshSelection clamps it.
     */
    private var selectedPosition: Int = -1

    private val itemClickListener: ItemClickListener<PublishMedia> = object : ItemClickListener<PublishMedia>() {
        override fun onItemClick(view: View, clickContent: PublishMedia) {
            val oldSelectedPosition = selectedPosition
            // Matches by identity (===), so two equal but separate media objects are never mixed
            // up; gives -1 if the item is no longer in items.
            val indexInAdapter = items.indexOfFirst { it === clickContent }
            selectedPosition = indexInAdapter
            // Skipped when nothing was selected, because -1 is not a valid row to notify.
            if (oldSelectedPosition != -1) {
                notifyItemChanged(oldSelectedPosition)
            }
            notifyItemChanged(selectedPosition)
            selectionListener?.invoke(clickContent)
        }
    }

    /**
     * On an empty list this returns early, leaving the selection and the listener untouched.
     */
    fun refreshSelection() {
        if (isEmpty()) return

        when {
            selectedPosition == -1 -> {
                selectedPosition = 0
                notifyItemChanged(selectedPosition)
                (getItem(selectedPosition) as PublishMedia?)?.let { selectionListener?.invoke(it) }
            }
            // Example: selectedPosition 4 with dataSize 3 moves the selection to 2, the last
            // photo.
            selectedPosition >= dataSize -> {
                selectedPosition = dataSize - 1
                notifyItemChanged(selectedPosition)
                (getItem(selectedPosition) as PublishMedia?)?.let { selectionListener?.invoke(it) }
            }
            else -> {
                // The index is still valid; the row is redrawn and the item is reported again.
                notifyItemChanged(selectedPosition)
                (getItem(selectedPosition) as PublishMedia?)?.let { selectionListener?.invoke(it) }
            }
        }
    }

    // An extra trailing "add photo" slot is shown while fewer than nine photos are present
    override fun getItemCount(): Int {
        // Example: 8 photos give 9 rows (8 plus the add slot), and 9 photos give 9 rows with no
        // add slot.
        val size = dataSize
        return if (size < 9) {
            size + 1
        } else {
            size
        }
    }

    // 1: photo item, 2: "add photo" slot
    override fun getItemViewType(position: Int): Int {
        // Only the position right after the last photo can reach type 2, since getItemCount adds
        // at most one extra row.
        if (position < dataSize) {
            return 1
        }
        return 2
    }

    override fun onBindViewHolder(photoViewHolder: PhotoViewHolder, position: Int) {
        // The add slot has no frame and no index label; its image opens the add-photo action
        // instead of selecting.
        if (photoViewHolder.itemViewType == 2) {
            photoViewHolder.itemView.background = null
            ViewClickUtils.hide(photoViewHolder.getCachedView(R.id.publishTvIndex) as TextView)
            (photoViewHolder.getCachedView(R.id.publishIvPhoto) as ImageView).setImageResource(R.drawable.img_add_photo)
            (photoViewHolder.getCachedView(R.id.publishIvPhoto) as ImageView).setOnClickListener(addPhotoClickListener)
            return
        }

        val photoItem = getItem(position) as PublishMedia?
        if (photoItem != null) {
            ImageLoader.getInstance().display(photoViewHolder.getCachedView(R.id.publishIvPhoto) as ImageView, ImageSource.create(photoItem.uri))
            ViewClickUtils.show(photoViewHolder.getCachedView(R.id.publishTvIndex) as TextView)
            (photoViewHolder.getCachedView(R.id.publishTvIndex) as TextView).text = (photoViewHolder.adapterPosition + 1).toString()

            // The selected thumbnail gets a frame and no click listener, so tapping it again
            // reports nothing.
            if (selectedPosition == photoViewHolder.adapterPosition) {
                photoViewHolder.itemView.setBackgroundResource(R.drawable.publish_shape_iv_frame)
                (photoViewHolder.getCachedView(R.id.publishIvPhoto) as ImageView).setOnClickListener(null)
            } else {
                photoViewHolder.itemView.background = null
                val imageView = photoViewHolder.getCachedView(R.id.publishIvPhoto) as ImageView
                imageView.tag = photoItem
                (photoViewHolder.getCachedView(R.id.publishIvPhoto) as ImageView).setOnClickListener(itemClickListener)
            }
        }
    }

    /**
     * Both view types use the same layout; onBindViewHolder decides how each row looks.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val photoViewHolder: PhotoViewHolder =
            ((PhotoViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.publish_item_photo_location, parent, false)
            )
                    )
                    )
        return photoViewHolder
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // getOrNull gives null when toPosition is past the last photo, for example the add slot,
        // and the swap is gated on that item.
        CommonUtils.ifNonNull(items.getOrNull(toPosition)) {
            // Keep the selection on the same item after the swap
            if (selectedPosition == fromPosition) {
                selectedPosition = toPosition
            } else if (selectedPosition == toPosition) {
                selectedPosition = fromPosition
            }
            swipePosition(fromPosition, toPosition)
        }
    }

    override fun onItemDismiss(position: Int) {
    }

    /** Selects the first photo again (after the list is refilled) and reports it. */
    fun selectFirst() {
        // Clearing the selection to -1 sends refreshSelection down its first branch, which selects
        // index 0 and reports it.
        selectedPosition = -1
        refreshSelection()
    }

    fun setAddPhotoClickListener(listener: View.OnClickListener?) {
        this.addPhotoClickListener = listener
    }

    inner class PhotoViewHolder(view: View) : BaseViewHolder(view), DragViewHolder {
        /**
         * Maps view ids to their views and is created on first use.
         */
        private var viewCache: HashMap<Int,View?>? = null

        override fun onDataSetRefresh() {
            // Posting waits until the item view's message queue runs, so the full refresh happens
            // outside the current callback.
            itemView.post { notifyDataSetChanged() }
        }

        override fun onLongPressFeedback() {
            VibrateUtils.vibrate(100)
        }

        override fun getCachedView(id: Int): View? {
            if (viewCache == null) {
                viewCache = HashMap();
            }
            var dstView = viewCache!!.get(id)
            // A null result is never reused from the cache, so an id that findViewById cannot find
            // is looked up again on every call.
            if (dstView == null) {
                val rootView = itemView
                dstView = rootView.findViewById(id)
                viewCache!!.put(id, dstView);
            }
            return dstView;
        }
    }
}
