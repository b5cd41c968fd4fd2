// Cards only the main feed's cards use, in the package their layouts and imports name.
package com.app.base.card.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.android.base.imageloader.ImageLoaderFactory
import com.app.base.card.data.PureVideoCardData
import xyz.doikki.videoplayer.util.PlayerUtils
import cn.garbevel.syyapp.home.R

/** A tap on a video card; [clickView] is the card, where the player's opening animation starts. */
interface OnVideoPlayClickListener {
    fun onVideoClick(clickView: View)
}

/** A video shown as its cover with a play mark and its length; a tap hands over to the listener. */
class PureVideoCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var listener: OnVideoPlayClickListener? = null

    init {
        inflate(context, R.layout.main_card_pure_video, this)
        setOnClickListener { listener?.onVideoClick(this) }
    }

    fun setListener(listener: OnVideoPlayClickListener?) {
        this.listener = listener
    }

    fun bind(data: PureVideoCardData) {
        ImageLoaderFactory.getInstance().display(findViewById<ImageView>(R.id.ivPureVideoCover), data.coverUrl)
        val duration = findViewById<TextView>(R.id.tvPureVideoDuration)
        duration.text = if (data.du > 0) PlayerUtils.stringForTime(data.du) else ""
        duration.visibility = if (data.du > 0) View.VISIBLE else View.GONE
    }
}
