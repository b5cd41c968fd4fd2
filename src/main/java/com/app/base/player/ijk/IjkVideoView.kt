package com.app.base.player.ijk

import android.content.Context
import android.view.View
import xyz.doikki.videoplayer.player.PlayerFactory
import xyz.doikki.videoplayer.player.BaseVideoView

/**
 * The video view that plays through the Ijk player: DKPlayer's VideoView with a [CustomIjkMediaPlayer]
 * (local h264 files, and the fallback when the Exo view stops early).
 */
class IjkVideoView(context: Context) : BaseVideoView<CustomIjkMediaPlayer>(context) {

    /** The container the render view is added to. */
    val renderContainer: View
        get() = mPlayerContainer

    init {
        setPlayerFactory(object : PlayerFactory<CustomIjkMediaPlayer>() {
            override fun createPlayer(context: Context): CustomIjkMediaPlayer = CustomIjkMediaPlayer(getContext())
        })
    }
}
