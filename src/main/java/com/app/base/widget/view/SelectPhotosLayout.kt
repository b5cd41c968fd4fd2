package com.app.base.widget.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The grid of picked photos ([SelectPhotoAdapter]): the photos with a delete mark each and, while
 * fewer than nine, the add tile. The page is told of a tap on a photo (the photos and the index),
 * on the add tile (how many more may be picked) and of a deleted photo.
 */
class SelectPhotosLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var photoClickCallback: ((View, List<Uri>, Int) -> Unit)? = null
    private var selectCallback: ((Int) -> Unit)? = null
    private var deletedCallback: ((List<Uri>) -> Unit)? = null
    private val photos = mutableListOf<Uri>()

    private val photoAdapter = SelectPhotoAdapter(
        context, MAX_COUNT,
        { selectCallback?.invoke(it) },
        { view, list, position -> photoClickCallback?.invoke(view, list, position) },
        { removed ->
            photos.removeAll(removed)
            deletedCallback?.invoke(removed)
        }
    )

    init {
        layoutManager = GridLayoutManager(context, 3)
        adapter = photoAdapter
    }

    fun setOnPhotoClickCallback(callback: (View, List<Uri>, Int) -> Unit) {
        photoClickCallback = callback
    }

    /** Told the number of photos that may still be picked when the add tile is tapped. */
    fun setSelectPhotosLayoutCallback(callback: (Int) -> Unit) {
        selectCallback = callback
    }

    fun setOnPhotoDeletedCallback(callback: (List<Uri>) -> Unit) {
        deletedCallback = callback
    }

    fun hasPhotos(): Boolean = photos.isNotEmpty()

    fun setPhotos(list: List<Uri>) {
        photos.clear()
        photos.addAll(list)
        photoAdapter.setPhotos(list)
    }

    private companion object {
        const val MAX_COUNT = 9
    }
}
