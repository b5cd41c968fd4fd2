// Stand-in for DKPlayer's player-exo (xyz.doikki.videoplayer.exo; ExoPlayer is served at no version): the
// ExoPlayer-backed player hands on to DKPlayer's AndroidMediaPlayer, the system MediaPlayer.
package xyz.doikki.videoplayer.exo;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;

public class ExoMediaPlayer extends AndroidMediaPlayer {
    public ExoMediaPlayer(Context context) {
        super(context);
    }

    /** ExoPlayer's tuning (load control, renderers, track selection) has no counterpart on the system player. */
    public void setLoadControl(Object loadControl) {
    }

    public void setRenderersFactory(Object renderersFactory) {
    }

    public void setTrackSelector(Object trackSelector) {
    }
}
