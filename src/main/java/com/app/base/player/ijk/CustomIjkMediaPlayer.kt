/*
 * IjkPlayer subclass with setters that pass a name and value to the underlying IjkMediaPlayer's
 * setOption. Each of four option categories (player, format, codec and sws) has a long and a
 * string variant. Each setter uses mMediaPlayer, so it must run after the base player has created
 * it, and ijkplayer reads these options when playback is prepared.
 */
package com.app.base.player.ijk

import android.content.Context

import tv.danmaku.ijk.media.player.IjkMediaPlayer
import xyz.doikki.videoplayer.ijk.IjkPlayer

class CustomIjkMediaPlayer(context: Context) : IjkPlayer(context) {
    fun setPlayerLongOption(name: String?, value: Long) {
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, name, value)
    }

    fun setPlayerStringOption(name: String?, value: String?) {
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, name, value)
    }

    fun setFormatLongOption(name: String?, value: Long) {
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, name, value)
    }

    fun setFormatStringOption(name: String?, value: String?) {
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, name, value)
    }

    fun setCodecLongOption(name: String?, value: Long) {
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, name, value)
    }

    fun setCodecStringOption(name: String?, value: String?) {
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, name, value)
    }

    /**
     * Sws options configure the software scaler that converts pixel format and frame size.
     */
    fun setSwsLongOption(name: String?, value: Long) {
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_SWS, name, value)
    }

    fun setSwsStringOption(name: String?, value: String?) {
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_SWS, name, value)
    }
}
