/*
 * Draggable card view that inflates the small-window player layout and keeps references to its
 * bottom and loading progress bars. The controller is created lazily on first use, and the
 * ExoVideoView is created with the card; both are built from the application context.
 */
package com.app.base.player.ui.card

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import com.app.base.AppContext
import com.app.base.R
import com.app.base.player.controller.SmallVideoPlayerController
import com.app.base.player.exo.ExoVideoView
import com.app.base.widget.drag.DragRootView
import xyz.doikki.videoplayer.player.BaseVideoView

class SmallWindowVideoPlayerCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : DragRootView(context, attrs, 0) {

    private val videoController by lazy {
        SmallVideoPlayerController(AppContext.get().applicationContext)
    }

    private var bottomProgress: ProgressBar? = null
    private var loadingProgress: ProgressBar? = null

    private var isReady = false
    private var videoView: BaseVideoView<*> = ExoVideoView(AppContext.get().applicationContext)

    init {
        inflate(context, R.layout.base_card_video_palyer, this)
        bottomProgress = findViewById(R.id.pbBottom)
        loadingProgress = findViewById(R.id.pbLoading)

        // isReady becomes true only after inflation and both view lookups have finished.
        isReady = true
    }
}
