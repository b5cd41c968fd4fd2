/*
 * Grid adapter for picking up to maxCount photos: selectedPhotos holds the chosen URIs plus, while
 * there is room, one trailing add tile marked by Uri.EMPTY. Bound rows carry their position as a
 * view tag, which the photo and delete click listeners read back to find the tapped entry. Tapping
 * the add tile reports how many more photos may be picked, and tapping a photo reports the photo
 * list without the tile. Deleting removes the entry, restores the tile if needed and reports the
 * removed URI through onChanged.
 */
package com.app.base.widget.view

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.android.base.imageloader.ImageLoader
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.ImageSource
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.ViewUtils
import com.app.base.R

internal class SelectPhotoAdapter(
    private val context: Context, private val maxCount: Int,
    onAddImageListener: (Int) -> Unit, onClickImageListener: (View, List<Uri>, Int) -> Unit,
    var onChanged: ((List<Uri>) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val onAddClickListener: View.OnClickListener
    private val onPhotoClickListener: View.OnClickListener
    private val onDeleteClickListener: View.OnClickListener
    /**
     * Starts as only the add tile; setPhotos and delete keep a trailing tile whenever fewer than
     * maxCount photos are held.
     */
    private val selectedPhotos: MutableList<Uri> = ArrayList<Uri>()
    private val imageLoader: ImageLoader
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.widget_select_photo_item_photo, parent, false)
        return ContainerViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val holder = holder as ContainerViewHolder?
        val uri = selectedPhotos[position]
        // The add tile shows the add image, hides the delete button and gets no position tag.
        if (uri == PLACEHOLDER_URI) {
            holder!!.getView<ImageView>(R.id.widgetSelectingIvPhoto)!!
                .setImageResource(R.drawable.img_add_photo)
            holder.getView<ImageView>(R.id.widgetSelectingIvPhoto)!!
                .setOnClickListener(onAddClickListener)
            ViewUtils.gone(holder.getView<ImageView>(R.id.widgetSelectingIvDelete)!!)
        } else {
            imageLoader.display(
                holder!!.getView<ImageView>(R.id.widgetSelectingIvPhoto),
                ImageSource.fromUri(uri)
            )
            // The position is captured at bind time; it stays current because deletes notify the
            // shifted range for rebinding.
            holder.getView<ImageView>(R.id.widgetSelectingIvPhoto)!!.tag = holder.adapterPosition
            holder.getView<ImageView>(R.id.widgetSelectingIvPhoto)!!
                .setOnClickListener(onPhotoClickListener)
            holder.getView<ImageView>(R.id.widgetSelectingIvDelete)!!
                .setOnClickListener(onDeleteClickListener)
            holder.getView<ImageView>(R.id.widgetSelectingIvDelete)!!.tag = holder.adapterPosition
            ViewUtils.visible(holder.getView<ImageView>(R.id.widgetSelectingIvDelete)!!)
        }
    }

    override fun getItemCount(): Int {
        return selectedPhotos.size
    }

    /** Shows these photos, with the add tile after them while fewer than maxCount. */
    fun setPhotos(photos: List<Uri>) {
        selectedPhotos.clear()
        // Photos beyond maxCount are dropped: with maxCount 9, twelve URIs keep the first nine and
        // no add tile is appended. onChanged is not called here.
        selectedPhotos.addAll(photos.take(maxCount))
        if (selectedPhotos.size < maxCount) {
            selectedPhotos.add(PLACEHOLDER_URI)
        }
        notifyDataSetChanged()
    }

    // kind 0: add-photo click, callback gets the remaining count; kind 1: photo click, callback gets the photos and the tapped index
    private class SelectPhotoClickListener(kind: Int, adapter: SelectPhotoAdapter, callback: Any) :
        View.OnClickListener {
        private val kind: Int
        private val adapter: SelectPhotoAdapter
        private val callback: Any
        override fun onClick(v: View?) {
            when (kind) {
                0 -> {
                    val callback = callback as (Int) -> Unit
                    // The list size includes the tile when it is present, so one is added back:
                    // maxCount 9 with 3 photos plus the tile gives 9 - 4 + 1 = 6.
                    if (adapter.selectedPhotos.contains(PLACEHOLDER_URI)) {
                        callback(adapter.maxCount - adapter.selectedPhotos.size + 1)
                    } else {
                        callback(adapter.maxCount - adapter.selectedPhotos.size)
                    }
                }
                1 -> {
                    val callback = callback as (View, List<Uri>, Int) -> Unit
                    val view = v!!
                    // The tapped index comes from the tag and matches this tile-free list, because
                    // the tile is only ever placed last.
                    val uriList: MutableList<Uri> = ArrayList<Uri>()
                    for (uri in adapter.selectedPhotos) {
                        if (uri != PLACEHOLDER_URI) {
                            uriList.add(uri)
                        }
                    }
                    callback(view, uriList, view.tag as Int)
                }
                else -> throw NullPointerException()
            }
        }

        init {
            this.kind = kind
            this.adapter = adapter
            this.callback = callback
        }
    }

    companion object {
        private val PLACEHOLDER_URI = Uri.EMPTY
    }

    init {
        imageLoader = ImageLoaderFactory.getInstance()
        // Listeners are created once here and shared by every bound row; each row is identified
        // through its view tag.
        onAddClickListener = SelectPhotoAdapter.SelectPhotoClickListener(
            0,
            this,
            onAddImageListener
        )
        onDeleteClickListener = object : View.OnClickListener {
            override fun onClick(view: View) {
                val position = view.tag as Int
                // Removing from a full list leaves no tile, so one is appended and the whole list
                // is refreshed; otherwise only the removed row and the rows after it are notified.
                val uri: Uri = selectedPhotos.removeAt(position)
                if (selectedPhotos.contains(PLACEHOLDER_URI)) {
                    notifyItemRemoved(position)
                    // rebind the shifted items so their position tags stay current
                    notifyItemRangeChanged(position, selectedPhotos.size - position)
                } else {
                    selectedPhotos.add(PLACEHOLDER_URI)
                    notifyDataSetChanged()
                }
                // Reports only the removed URI, wrapped in a one-element list, not the remaining
                // selection.
                onChanged?.invoke(listOf(uri))
            }
        }
        onPhotoClickListener = SelectPhotoAdapter.SelectPhotoClickListener(
            1,
            this,
            onClickImageListener
        )
        selectedPhotos.add(PLACEHOLDER_URI)
    }
}
