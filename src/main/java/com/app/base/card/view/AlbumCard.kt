/*
 * Shows the album card layout and passes taps to one CardActionListener: the cover reports a card
 * click and the delete icon reports a reset. The listener is read at tap time, so taps before
 * setListener do nothing.
 */
package com.app.base.card.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.app.base.R
import com.android.base.utils.android.views.click
import com.google.android.material.imageview.ShapeableImageView

/**
 * 图集卡片。
 */
class AlbumCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0) {

    private var listener: CardActionListener? = null

    init {
        inflate(context, R.layout.app_base_card_album, this)
        initView()
    }

    private fun initView() {
        findViewById<ShapeableImageView>(R.id.viewCardAlbumCoverClick).click {
            // Names the tapped cover before notifying the listener, so a shared-element transition
            // started from the callback can match this view.
            ViewCompat.setTransitionName(it, "transition_animation_video_play")
            listener?.onCardClicked(it)
        }
        findViewById<ImageView>(R.id.ivDelete).click { listener?.onCardReset() }
    }

    fun setListener(listener: CardActionListener) {
        this.listener = listener
    }
}
