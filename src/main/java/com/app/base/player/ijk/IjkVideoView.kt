package com.app.base.player.ijk

import android.content.Context
import android.view.View
import xyz.doikki.videoplayer.player.PlayerFactory
import xyz.doikki.videoplayer.player.AbstractPlayer
import xyz.doikki.videoplayer.player.VideoView

/**
 * The video view that plays through the Ijk player: DKPlayer's VideoView with a [CustomIjkMediaPlayer]
 * (local h264 files, and the fallback when the Exo view stops early).
 * A [VideoView], so that VideoViewManager can hold it for a seamless handover.
 */
class IjkVideoView(context: Context) : VideoView(context) {

    /** The container the render view is added to. */
    val renderContainer: View
        get() = mPlayerContainer

    init {
        setPlayerFactory(object : PlayerFactory<AbstractPlayer>() {
            override fun createPlayer(context: Context): AbstractPlayer = CustomIjkMediaPlayer(getContext())
        })
    }
}
