/*
 * Shows the photos being edited as a grid with a trailing "add" cell, and tracks one selected
 * photo. Each photo row shows its 1-based number, and the selected row also gets a frame. Taps on
 * photos, calls to selectOne, and drag moves all update selectedPosition. Those changes reach the
 * host through onItemSelectedListener. The add cell only forwards taps to onAddPhotoListener. Row
 * numbers come from adapter positions, so changes in list order are followed by redraws that
 * renumber the rows.
 */
package cn.garbevel.syyapp.publish.presentation.edit

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.common.LocationItem
import com.app.base.router.PublishMedia

import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.RecyclerAdapter
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.Source
import com.android.base.interfaces.OnItemClickListener
import com.android.base.utils.android.views.invisible
import com.android.base.utils.android.views.visible
import com.android.base.utils.common.ifNonNull
import com.blankj.utilcode.util.VibrateUtils

import me.bribevan.widget.recyclerview.drag.ItemTouchHelperAdapter
import me.bribevan.widget.recyclerview.drag.ItemTouchHelperViewHolder

class EditingAdapter(host: Fragment) : RecyclerAdapter<PublishMedia, EditingAdapter.PhotoViewHolder>(host.requireContext()), ItemTouchHelperAdapter {

    var onItemSelectedListener: ((PublishMedia) -> Unit)? = null
    var onAddPhotoListener: View.OnClickListener? = null
    /**
     * Index into the photo list of the framed photo, or -1 when none has been chosen yet; it can
     * point past the end after a deletion until selectOne clamps it.
     */
    private var selectedPosition = -1

    /**
     * Any position after the photos, the slot after the last photo, is bound as the add cell.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < dataSize) TYPE_PHOTO else TYPE_ADD
    }

    override fun getItemCount(): Int {
        val count = super.getItemCount()
        // Appends the add cell only while under 9 rows: with 3 photos this gives 4 rows, but with
        // 9 the grid has no add cell.
        return if (count < 9) count + 1 else count
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        // Both view types share one layout; onBindViewHolder decides whether it shows as a photo
        // or as the add cell.
        val view = LayoutInflater.from(context).inflate(R.layout.publish_item_photo_location, parent, false)
        return PhotoViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: PhotoViewHolder, position: Int) {
        if (viewHolder.itemViewType == TYPE_ADD) {
            viewHolder.itemView.background = null
            viewHolder.itemView.findViewById<TextView>(R.id.publishTvIndex).invisible()
            viewHolder.itemView.findViewById<ImageView>(R.id.publishIvPhoto).setImageResource(R.drawable.img_add_photo)
            viewHolder.itemView.findViewById<ImageView>(R.id.publishIvPhoto).setOnClickListener(onAddPhotoListener)
        } else {
            val item = getItem(position)
            if (item != null) {
                showPhotoInfo(viewHolder, item)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showPhotoInfo(viewHolder: KtViewHolder, item: PublishMedia) {
        ImageLoaderFactory.getImageLoader().display(
                viewHolder.itemView.findViewById(R.id.publishIvPhoto),
                Source.create(item.uri)
        )
        viewHolder.itemView.findViewById<TextView>(R.id.publishTvIndex).visible()
        // Uses the live adapter position, so the label is 1-based: the first photo reads "1".
        viewHolder.itemView.findViewById<TextView>(R.id.publishTvIndex).text = "${viewHolder.adapterPosition + 1}"

        // The selected photo drops its click listener, so tapping it again does nothing; the
        // others carry their item as the tag that onItemClickedListener reads.
        if (selectedPosition == viewHolder.adapterPosition) {
            viewHolder.itemView.setBackgroundResource(R.drawable.publish_shape_iv_frame)
            viewHolder.itemView.findViewById<ImageView>(R.id.publishIvPhoto).setOnClickListener(null)
        } else {
            viewHolder.itemView.background = null
            viewHolder.itemView.findViewById<ImageView>(R.id.publishIvPhoto).tag = item
            viewHolder.itemView.findViewById<ImageView>(R.id.publishIvPhoto).setOnClickListener(onItemClickedListener)
        }
    }

    fun updatePhotoLocation(editingLocation: PublishMedia?, newLocation: LocationItem?) {
        if (editingLocation != null) {
            // Matches by uri, so every entry sharing that uri gets the location; a null
            // newLocation clears both fields to empty strings.
            list.filter { it.uri == editingLocation.uri }
                    .forEach {
                        it.location = newLocation?.name ?: ""
                        it.locationDetail = newLocation?.detail ?: ""
                    }

            notifyDataSetChanged()
        }
    }

    fun deleteItem(editingPhoto: PublishMedia?) {
        if (editingPhoto != null) {
            // selectedPosition is not adjusted here; selectOne pulls it back in range when it now
            // points past the end.
            remove(editingPhoto)
            notifyDataSetChanged()
        }
    }

    fun selectOne() {
        if (isEmpty()) {
            return
        }

        // Nothing chosen yet: the first photo becomes selected.
        if (selectedPosition == -1) {
            selectedPosition = 0
            notifyItemChanged(selectedPosition)

            getItem(selectedPosition)?.let {
                onItemSelectedListener?.invoke(it)
            }
        } else if (selectedPosition >= dataSize) {
            // Example: with 5 photos the last one (4) is selected and one is deleted; dataSize is
            // now 4, so the selection moves to position 3.
            selectedPosition = dataSize - 1
            notifyItemChanged(selectedPosition)

            getItem(selectedPosition)?.let {
                onItemSelectedListener?.invoke(it)
            }
        } else {
            notifyItemChanged(selectedPosition)
            getItem(selectedPosition)?.let {
                onItemSelectedListener?.invoke(it)
            }
        }
    }

    inner class PhotoViewHolder(view: View) : KtViewHolder(view), ItemTouchHelperViewHolder {

        override fun onItemSelected() {
            // Vibrates for 100 ms when a drag picks up this row.
            VibrateUtils.vibrate(100)
        }

        override fun onItemClear() {
            // Posted so the full refresh runs after the drag callback returns; rebinding renumbers
            // every label and moves the frame to the new order.
            itemView.post {
                notifyDataSetChanged()
            }
        }
    }

    private val onItemClickedListener = View.OnClickListener { view ->
        run {
            // The tapped photo is the view's tag, set when it was bound.
            val item = view.tag as PublishMedia
            val lastSelectedPosition = selectedPosition
            // Matches by identity rather than equality, so it finds the exact object that was
            // bound as the tag.
            selectedPosition = list.indexOfFirst { it === item }
            // Redraws the old row to remove its frame; skipped when nothing was selected before.
            if (lastSelectedPosition != -1) {
                notifyItemChanged(lastSelectedPosition)
            }
            notifyItemChanged(selectedPosition)
            onItemSelectedListener?.invoke(item)
        }
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Skipped when the target index holds no photo, so a photo cannot be dropped onto the add
        // cell.
        items.getOrNull(toPosition).ifNonNull {
            // Keeps the frame on the same photo: with selection 2, moving 2→3 makes it 3; with
            // selection 3, moving 2→3 makes it 2.
            if (selectedPosition == fromPosition) {
                selectedPosition = toPosition
            } else if (selectedPosition == toPosition) {
                selectedPosition = fromPosition
            }
            swipePosition(fromPosition, toPosition)
        }
    }

    /**
     * Swipe dismissal leaves the list unchanged.
     */
    override fun onItemDismiss(position: Int) {
    }
}
