/*
 * Playback overlay for a doikki VideoView, with a bottom bar, a total-time label, a play button
 * and a progress bar. attach must run before any state callback, progress update or click, because
 * all of them call controlWrapper. Play-state callbacks set the button's selected look and the
 * playbackCompleted flag, and onClick reads that flag to choose between replay and togglePlay.
 * setProgress scales the position and the buffered percentage onto the bar. onPlayerStateChanged
 * pads the bottom bar away from a display cutout according to the activity's requested
 * orientation.
 */
package cn.garbevel.lanvabex.widget.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.garbevel.lanvabex.widget.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class FollowControlView extends FrameLayout implements IControlComponent, View.OnClickListener {
    /**
     * Null until attach is called; every method below except init dereferences it.
     */
    protected ControlWrapper controlWrapper;

    // Set when playback ends so the play button restarts instead of toggling
    private boolean playbackCompleted = false;
    private TextView        totalTimeView;
    private ProgressBar     bottomProgress;

    private ImageView       playButton;

    private ConstraintLayout bottomContainer;

    public FollowControlView(@NonNull Context context) {
        super(context);
        init();
    }

    public FollowControlView(@NonNull Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);
        init();
    }

    private void init(){
        setVisibility(VISIBLE);

        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.follow_control_view,this, true);
        bottomContainer = findViewById(R.id.bottom_container);
        totalTimeView = findViewById(R.id.total_time);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        bottomProgress = findViewById(R.id.bottom_progress);
        bottomProgress.setVisibility(VISIBLE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // If no Activity is found in the context chain, the padding is left unchanged.
        Activity ac =   PlayerUtils.scanForActivity(getContext());
        if(ac!=null){
            if (controlWrapper.hasCutout()){

                // The requested orientation is used rather than the current one, so values other
                // than the three handled (for example sensor modes) keep the old padding.
                int orientation = ac.getRequestedOrientation();

                int cutoutHeight = controlWrapper.getCutoutHeight();
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    bottomContainer.setPadding(0, 0, 0, 0);
                    bottomProgress.setPadding(0, 0, 0, 0);
                } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    bottomContainer.setPadding(cutoutHeight, 0, 0, 0);
                    bottomProgress.setPadding(cutoutHeight, 0, 0, 0);
                }
                else if(orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE){
                    bottomContainer.setPadding(0, 0, cutoutHeight, 0);
                    bottomProgress.setPadding(0, 0, cutoutHeight, 0);
                }
            }
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
            // Idle and completed share this branch, so after idle the flag is also true and a tap
            // calls replay rather than togglePlay.
            case VideoView.STATE_PLAYBACK_COMPLETED:
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                playButton.setSelected(false);
                playbackCompleted = true;
                break;
            case VideoView.STATE_PLAYING:
                playButton.setSelected(true);
                playbackCompleted = false;
                setVisibility(VISIBLE);
                // Asks the wrapper to start progress updates each time playing begins.
                controlWrapper.startProgress();
                break;
            case VideoView.STATE_PAUSED:
                playButton.setSelected(false);
                break;
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                // While buffering, the button follows whether the player still reports that it is
                // playing.
                playButton.setSelected(controlWrapper.isPlaying());
                break;
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void setProgress(int duration, int position) {
        if (duration > 0) {
            // Multiplying by 1.0 first keeps the division in floating point. For example, position
            // 30000, duration 120000 and max 1000 give 0.25 × 1000 = 250. A duration of 0 skips
            // this step, so there is no division by zero.
            int pos = (int) (1.0 * position / duration * bottomProgress.getMax());
            bottomProgress.setProgress(pos);

        }
        int percent = controlWrapper.getBufferedPercentage();
        if (percent >= 95) { //解决缓冲进度不能100%问题
            bottomProgress.setSecondaryProgress(bottomProgress.getMax());
        } else {
            // Scaling by 10 matches a bar max of 1000, so 50 percent gives 500.
            bottomProgress.setSecondaryProgress(percent * 10);
        }

        if (totalTimeView != null) {
            // The total time is rewritten on every progress call, even when the duration is 0.
            totalTimeView.setText(PlayerUtils.stringForTime(duration));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_play) {

            // True after idle or completion, so restart playback instead of toggling.
            if (playbackCompleted){
                controlWrapper.replay(true);
            }
            else {
                controlWrapper.togglePlay();
            }
        }
    }



}
