// Stand-in for DKPlayer's player-ijk (xyz.doikki.videoplayer.ijk, not served; ijkplayer is native): plays
// through DKPlayer's AndroidMediaPlayer, the system MediaPlayer; mMediaPlayer keeps the ijk options set on it.
package xyz.doikki.videoplayer.ijk;

import android.content.Context;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import xyz.doikki.videoplayer.player.AndroidMediaPlayer;

public class IjkPlayer extends AndroidMediaPlayer {
    protected IjkMediaPlayer mMediaPlayer = new IjkMediaPlayer();

    public IjkPlayer(Context context) {
        super(context);
    }
}
