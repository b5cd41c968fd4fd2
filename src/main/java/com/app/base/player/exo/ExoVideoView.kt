package com.app.base.player.exo

import android.content.Context
import android.view.MotionEvent
import android.view.View

import xyz.doikki.videoplayer.player.PlayerFactory
import xyz.doikki.videoplayer.player.BaseVideoView

class ExoVideoView(context: Context) : BaseVideoView<CustomExoMediaPlayer>(context) {
    fun getPlayerContainer(): View {
        return mPlayerContainer
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    override fun prepareDataSource(): Boolean {
        return super.prepareDataSource()
    }

    override fun setInitOptions() {
        super.setInitOptions()
        // This runs after super.setInitOptions, so these nulls are the last values passed for the
        // three options.
        mMediaPlayer.setLoadControl(null)
        mMediaPlayer.setRenderersFactory(null)
        mMediaPlayer.setTrackSelector(null)
    }

    init {
        setPlayerFactory(object : PlayerFactory<CustomExoMediaPlayer>() {
            override fun createPlayer(context: Context): CustomExoMediaPlayer {
                // The player is built with this view's context. The factory's context argument is
                // ignored.
                return CustomExoMediaPlayer(getContext())
            }
        })
    }
}
