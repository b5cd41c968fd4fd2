package com.app.base.card.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A tap on a photo of a photo grid card: its view, its position, its id and the grid. */
interface OnPhotoClickListener {
    fun onPhotoClick(clickView: View, position: Int, imgId: String, recycleView: RecyclerView)
}
