/*
 * ExoPlayer-backed media player from the player library whose data-source override only forwards
 * to the base.
 */
package com.app.base.player.exo

import android.content.Context

import xyz.doikki.videoplayer.exo.ExoMediaPlayer

class CustomExoMediaPlayer(context: Context) : ExoMediaPlayer(context) {
    override fun setDataSource(path: String?, headers: Map<String, String>?) {
        super.setDataSource(path, headers)
    }
}
