/*
 * A VideoView whose init installs a factory that builds CustomExoMediaPlayer instances.
 * setInitOptions then clears the load control, renderers factory and track selector on that
 * player, and getPlayerContainer exposes the container view.
 */
package com.app.base.player.exo

import android.content.Context
import android.view.MotionEvent
import android.view.View

import xyz.doikki.videoplayer.player.PlayerFactory
import xyz.doikki.videoplayer.player.AbstractPlayer
import xyz.doikki.videoplayer.player.VideoView

class ExoVideoView(context: Context) : VideoView(context) {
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
        (mMediaPlayer as CustomExoMediaPlayer).run {
            setLoadControl(null)
            setRenderersFactory(null)
            setTrackSelector(null)
        }
    }

    init {
        setPlayerFactory(object : PlayerFactory<AbstractPlayer>() {
            override fun createPlayer(context: Context): AbstractPlayer {
                // The player is built from the view's own context, not from the factory's
                // parameter.
                return CustomExoMediaPlayer(getContext())
            }
        })
    }
}
