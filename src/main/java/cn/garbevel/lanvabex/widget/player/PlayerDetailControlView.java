/*
 * Builds the bottom control bar of a video player, with a play button, seek bar, time labels and
 * full-screen button. It also holds a thin bottom progress bar that takes the bar's place while
 * the controls are hidden. The view is a control component: the attached ControlWrapper feeds it
 * play-state, player-state, visibility, lock and progress callbacks, and its buttons and seek bar
 * call back into the wrapper. Two flags carry state between callbacks. replayPending is set on
 * play state 0 or 5 and turns the next play tap into a replay. trackingTouch suppresses progress
 * updates during a drag until the seek is sent on release.
 */
package cn.garbevel.lanvabex.widget.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garbevel.lanvabex.widget.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 视频底部进度条视图
 */
public class PlayerDetailControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    protected ControlWrapper controlWrapper;

    private ImageView fullscreenButton;//全屏/退出全屏切换
    /**
     * Set during a seek-bar drag; while it is true, setProgress returns at once.
     */
    private boolean trackingTouch;

    private LinearLayout bottomContainer;//底部视图
    private SeekBar seekBar;//进度条
    private TextView totalTimeView;//总时长
    private TextView currTimeView;//当前播放时长

    private ImageView playButton;//播放暂停切换

    /**
     * Set by play states 0 and 5, and cleared by state 3 or by a replay tap.
     */
    private boolean replayPending = false;//是否需要重新播放
    /**
     * Nothing in this class changes this, so the thin bar always stands in for the hidden
     * controls.
     */
    private boolean bottomProgressEnabled = true;//是否启用底部简易进度条
    private ProgressBar bottomProgress;//底部简易进度条
    private FrameLayout otherRootView;//底部简易进度条隐藏的视图

    public PlayerDetailControlView(@NonNull Context context) {
        this(context, null);
    }

    public PlayerDetailControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Hidden until play state 3 makes it visible.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.player_detail_control_view, this, true);
        fullscreenButton = findViewById(R.id.fullscreen);
        fullscreenButton.setOnClickListener(this);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        bottomProgress = findViewById(R.id.bottom_progress);
        otherRootView = findViewById(R.id.player_detail_other_root);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
        controlWrapper.show(); //调用下此方法,默认显示接口
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fullscreen) {
            Activity activity = PlayerUtils.scanForActivity(getContext());
            if (controlWrapper != null)
                controlWrapper.toggleFullScreen(activity);
        } else if (id == R.id.iv_play) {
            //重播
            if (replayPending) {
                if (controlWrapper != null)
                    controlWrapper.replay(true);
                // Cleared so the next tap toggles play instead of replaying again; the early
                // return keeps this tap from also calling togglePlay.
                replayPending = false;
                return;
            }
            if (controlWrapper != null)
                controlWrapper.togglePlay();
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // The bar and the other root view swap places with the thin progress bar. Showing the
        // controls hides the thin bar, and hiding them shows it with a 300 ms fade-in from
        // transparent.
        if (isVisible) {
            bottomContainer.setVisibility(VISIBLE);
            otherRootView.setVisibility(VISIBLE);
            // The given animation runs on the bar whether it is being shown or hidden.
            if (anim != null) {
                bottomContainer.startAnimation(anim);
            }
            if (bottomProgressEnabled) {
                bottomProgress.setVisibility(GONE);//隐藏底部进度条
            }
        } else {
            bottomContainer.setVisibility(GONE);
            otherRootView.setVisibility(GONE);
            if (anim != null) {
                bottomContainer.startAnimation(anim);
            }
            if (bottomProgressEnabled) {
                bottomProgress.setVisibility(VISIBLE);//显示底部进度条
                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                alphaAnimation.setDuration(300);
                bottomProgress.startAnimation(alphaAnimation);
            }
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Play-state codes: -1, 1, 2 and 8 hide the view. Codes 0 and 5 leave full screen, arm the
        // replay and reset both bars. Code 3 shows the view with either the bar or the thin bar,
        // depending on whether the controls are showing, and then starts polling. Code 4 clears
        // the play button, and codes 6 and 7 follow isPlaying.
        switch (playState) {
            case -1:
            case 1:
            case 2:
            case 8:
                this.setVisibility(GONE);
                break;
            case 0:
            case 5:
                if (controlWrapper != null) {
                    if (controlWrapper.isFullScreen()) {
                        // The button is unselected here as well as on player state 10 in
                        // onPlayerStateChanged.
                        fullscreenButton.setSelected(false);
                        Activity activity = PlayerUtils.scanForActivity(this.getContext());
                        if (controlWrapper != null) controlWrapper.toggleFullScreen(activity);
                    }
                }
                replayPending = true;
                // The full bar, not the thin one, is shown so the play button is there to tap for
                // the replay.
                bottomProgress.setVisibility(GONE);
                bottomContainer.setVisibility(VISIBLE);
                otherRootView.setVisibility(VISIBLE);
                playButton.setSelected(false);
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            case 3:
                replayPending = false;
                playButton.setSelected(true);
                if (bottomProgressEnabled) {
                    // Follows the current controls visibility, so the start of playback never
                    // shows both bars at once.
                    if (controlWrapper != null && controlWrapper.isShowing()) {
                        bottomProgress.setVisibility(GONE);
                        bottomContainer.setVisibility(VISIBLE);
                        otherRootView.setVisibility(VISIBLE);
                    } else {
                        bottomContainer.setVisibility(GONE);
                        otherRootView.setVisibility(GONE);
                        bottomProgress.setVisibility(VISIBLE);
                    }
                } else {
                    bottomContainer.setVisibility(GONE);
                    otherRootView.setVisibility(GONE);
                }
                setVisibility(VISIBLE);
                if (controlWrapper != null) controlWrapper.startProgress();
                break;
            case 4:
                playButton.setSelected(false);
                break;
            case 6:
            case 7:
                if (controlWrapper != null) playButton.setSelected(controlWrapper.isPlaying());
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Player states 10 and 11 turn the full-screen button's selected state off and on.
        switch (playerState) {
            case 10:
                fullscreenButton.setSelected(false);
                break;
            case 11:
                fullscreenButton.setSelected(true);
                break;
        }

        // The bar and the thin bar get the same cutout padding so that they line up. Portrait
        // clears it, landscape pads the left side and reverse landscape pads the right side by the
        // cutout height.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null && controlWrapper != null && controlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = controlWrapper.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                bottomContainer.setPadding(0, 0, 0, 0);
                bottomProgress.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                bottomContainer.setPadding(cutoutHeight, 0, 0, 0);
                bottomProgress.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                bottomContainer.setPadding(0, 0, cutoutHeight, 0);
                bottomProgress.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        if (trackingTouch) {
            return;
        }

        if (seekBar != null) {
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Scaled in double arithmetic to avoid int overflow: position 30000 of 120000 with
                // a max of 1000 gives 250. The thin bar is given the same value, so it lines up
                // only when both bars share one max.
                int pos = (int) (position * 1.0 / duration * seekBar.getMax());
                seekBar.setProgress(pos);
                bottomProgress.setProgress(pos); //同时也要更新底部进度条的进度
            } else {
                seekBar.setEnabled(false);
            }
            if (controlWrapper != null) {
                int percent = controlWrapper.getBufferedPercentage();
                // The thin bar follows the same rule: at 95 or more it is filled to its own max,
                // and below that it gets percent times 10.
                if (percent >= 95) { //解决缓冲进度不能100%问题
                    seekBar.setSecondaryProgress(seekBar.getMax());
                    bottomProgress.setSecondaryProgress(bottomProgress.getMax());
                } else {
                    seekBar.setSecondaryProgress(percent * 10);
                    bottomProgress.setSecondaryProgress(percent * 10);
                }
            }
        }

        if (totalTimeView != null) totalTimeView.setText(PlayerUtils.stringForTime(duration));
        if (currTimeView != null) currTimeView.setText(PlayerUtils.stringForTime(position));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the controls and shows the thin bar, through onVisibilityChanged with no
        // animation.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignores the updates that setProgress causes; a drag only changes the current-time label
        // until release.
        if (!fromUser) {
            return;
        }
        if (controlWrapper != null) {
            long duration = controlWrapper.getDuration();
            // Long multiplication before division avoids overflow: a duration of 120000 at
            // progress 500 of 1000 gives 60000.
            long newPosition = (duration * progress) / this.seekBar.getMax();
            if (currTimeView != null) {
                currTimeView.setText(PlayerUtils.stringForTime((int) newPosition));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pauses polling and auto-hide so that the bar stays visible and setProgress does not move
        // the thumb mid-drag.
        trackingTouch = true;
        if (controlWrapper != null) {
            controlWrapper.stopProgress();
            controlWrapper.stopFadeOut();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (controlWrapper != null) {
            long duration = controlWrapper.getDuration();
            // Seeks once on release using the same mapping as onProgressChanged; trackingTouch is
            // cleared before startProgress so the next poll updates both bars.
            long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
            controlWrapper.seekTo((int) newPosition);
            trackingTouch = false;
            controlWrapper.startProgress();
            controlWrapper.startFadeOut();
        }
    }

}
