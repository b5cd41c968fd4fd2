/*
 * Bottom control bar for a video player: play/pause and fullscreen buttons, a seek bar with
 * current and total time, and a thin progress bar that replaces the bar while the controls are
 * hidden. The player's ControlWrapper drives it through attach, onPlayStateChanged,
 * onVisibilityChanged, onPlayerStateChanged and setProgress, while button clicks and seek-bar
 * drags are sent back to the wrapper. A PlaybackListener set by the host gets a parallel stream of
 * events. Shared state links these paths: replayPending turns the next play click into a replay,
 * isTrackingTouch freezes progress updates during a drag, and lastPosition keeps the last reported
 * position.
 */
package com.app.base.player.controller;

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

import com.app.base.R;
import com.wangnan.library.util.DimensionUtil;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 视频播放控制组件
 */
public class VideoPlayerControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Set by attach and null until then; every use outside attach checks it for null first.
     */
    protected ControlWrapper controlWrapper;
    //标志是否需要点击播放按钮后重新播放
    private boolean replayPending = false;
    //播放暂停按钮
    private ImageView playButton;
    //全屏
    private ImageView fullscreenButton;
    //拖动条
    private SeekBar seekBar;
    //底部控制栏下方的ProgressBar
    private ProgressBar bottomProgress;
    //当前时间
    private TextView currTimeView;
    //总时间
    private TextView totalTimeView;
    //底部控制栏
    private LinearLayout bottomContainer;
    //底部控制栏背景
    private View bottomContainerBg;
    //是否显示底部控制栏
    private boolean bottomVisible = true;

    //是否显示底部进度条，默认显示
    private boolean showMiniProgress = true;
    //播放前显示缓冲，默认不显示
    private boolean showLoading = false;
    /**
     * Set in onStartTrackingTouch and cleared in onStopTrackingTouch; while it is true,
     * setProgress returns at once, so player ticks cannot move the thumb under the user's finger.
     */
    private boolean isTrackingTouch;
    /**
     * Optional host callback; it may stay null, and every call site in this class checks it before
     * use.
     */
    private PlaybackListener listener;
    //上次的播放位置
    private int lastPosition = 0;
    /**
     * Overlay root that is shown together with the controls and hidden together with them.
     */
    private FrameLayout detailOtherRoot;
    /**
     * Buffering spinner; it is only made visible when showLoading is true, and it is hidden again
     * either in setProgress once the position moves or on STATE_PAUSED.
     */
    private ProgressBar loadingView;

    public VideoPlayerControlView(@NonNull Context context) {
        super(context);
        // Starts hidden; the only place this view is made visible is the STATE_PLAYING case of
        // onPlayStateChanged.
        setVisibility(GONE);
        // Inflating with attachToRoot true adds the layout's children to this view, so the
        // findViewById calls that follow can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.app_base_view_video_player_control, this, true);
        //全屏
        fullscreenButton = findViewById(R.id.fullscreen);
        fullscreenButton.setOnClickListener(this);
        //底部工具条
        bottomContainer = findViewById(R.id.bottom_container);
        bottomContainerBg = findViewById(R.id.bottom_container_bg);
        //拖动条
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        //播放时间
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);

        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        bottomProgress = findViewById(R.id.bottom_progress);

        detailOtherRoot = findViewById(R.id.player_detail_other_root);
        loadingView = findViewById(R.id.loading);
    }

    /**
     * Same setup as the single-argument constructor, used when the view is inflated from XML with
     * attributes.
     */
    public VideoPlayerControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.app_base_view_video_player_control, this, true);
        //全屏
        fullscreenButton = findViewById(R.id.fullscreen);
        fullscreenButton.setOnClickListener(this);
        //底部工具条
        bottomContainer = findViewById(R.id.bottom_container);
        bottomContainerBg = findViewById(R.id.bottom_container_bg);
        //拖动条
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        //播放时间
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);

        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        bottomProgress = findViewById(R.id.bottom_progress);

        detailOtherRoot = findViewById(R.id.player_detail_other_root);
        loadingView = findViewById(R.id.loading);
    }

    /**
     * Only read by the buffering cases of onPlayStateChanged and by setProgress; the spinner is
     * neither shown nor hidden here.
     */
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
        // Asks the wrapper to show the controls as soon as this component is attached.
        this.controlWrapper.show();
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Finds the Activity behind this view's context and lets the wrapper switch between windowed
     * and fullscreen. Before attach nothing happens, and any exception from the switch is dropped.
     */
    public void toggleFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        try {
            if (controlWrapper != null) {
                controlWrapper.toggleFullScreen(activity);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Edits the bottom bar's margin in place only when its parent layout is a FrameLayout; no
     * layout request is made here, so the new margin appears at the next layout pass.
     */
    public void setBottomMargin(int bottomMargin) {
        if (bottomContainer != null && bottomContainer.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bottomContainer.getLayoutParams();
            params.bottomMargin = bottomMargin;
        }
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fullscreen) {
            toggleFullScreen();
        } else if (id == R.id.iv_play) {   // 播放暂停
            // After idle or completion the play button means replay: the wrapper replays and the
            // flag is cleared, and the listener's play-click callback is not fired for this click.
            if (replayPending) {
                if (controlWrapper != null) controlWrapper.replay(true);
                replayPending = false;
            } else {
                // Otherwise the listener hears of the click first, then the wrapper toggles
                // between play and pause.
                if (listener != null) listener.setOnPlayClick(v);
                if (controlWrapper != null) controlWrapper.togglePlay();
            }
        }
    }

    /**
     * Called when the player shows or hides its controls. Shown: bottom bar (if bottomVisible) and
     * overlay root visible, mini progress hidden. Hidden: bar and overlay gone, mini progress
     * visible and faded in from transparent over 300 ms. The given animation, if any, runs on the
     * bottom bar in both directions, and the listener is told at the end.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        if (isVisible) { // 控制器显示
            if (bottomVisible) {
                bottomContainer.setVisibility(VISIBLE);
            } else {
                bottomContainer.setVisibility(GONE);
            }
            detailOtherRoot.setVisibility(VISIBLE);

            if (anim != null) {
                bottomContainer.startAnimation(anim);
            }

            if (showMiniProgress) {
                bottomProgress.setVisibility(GONE);
            }

        } else {    // 控制器隐藏
            bottomContainer.setVisibility(GONE);

            detailOtherRoot.setVisibility(GONE);
            if (anim != null) {
                bottomContainer.startAnimation(anim);
            }

            if (showMiniProgress) {
                bottomProgress.setVisibility(VISIBLE);
                AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(300);
                bottomProgress.startAnimation(animation);
            }
        }
        if (null != listener) {
            listener.onControlsVisibilityChanged(isVisible);
        }
    }

    /**
     * Maps player states onto this view: hidden while preparing, on error and on an aborted start;
     * made visible and laid out on playing; reset to a replay state on idle or completion.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // On error the view hides and the listener gets lastPosition, the last position stored
            // by setProgress.
            case VideoView.STATE_ERROR:
                setVisibility(GONE);
                if (null != listener) {
                    listener.onPlayStopped(lastPosition);
                }
                break;
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                // The spinner appears only when showLoading is true; the play button's selected
                // state mirrors whether the wrapper reports it is still playing.
                if (showLoading) {
                    loadingView.setVisibility(VISIBLE);
                }
                if (controlWrapper != null) {
                    playButton.setSelected(controlWrapper.isPlaying());
                }
                if (listener != null) {
                    listener.buffer();
                }
                break;
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_START_ABORT:
                setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                // Playing cancels any pending replay, so the next play click toggles pause again.
                replayPending = false;

                playButton.setSelected(true);
                // With the mini progress on, the layout follows whether the wrapper's controls are
                // showing: showing means bottom bar and overlay root, not showing means only the
                // thin bar. The listener is told which of the two was chosen.
                if (showMiniProgress) {
                    if (controlWrapper != null && controlWrapper.isShowing()) {
                        bottomProgress.setVisibility(GONE);
                        if (bottomVisible) {
                            bottomContainer.setVisibility(VISIBLE);
                        } else {
                            bottomContainer.setVisibility(GONE);
                        }
                        detailOtherRoot.setVisibility(VISIBLE);
                        if(null != listener){
                            listener.onControlsVisibilityChanged(true);
                        }
                    } else {
                        bottomContainer.setVisibility(GONE);

                        detailOtherRoot.setVisibility(GONE);

                        bottomProgress.setVisibility(VISIBLE);
                        if(null != listener){
                            listener.onControlsVisibilityChanged(false);
                        }
                    }
                } else {
                    // Without the mini progress the overlay root stays hidden and the listener is
                    // told the controls are hidden, whatever the bottom bar's visibility.
                    if (bottomVisible) {
                        bottomContainer.setVisibility(VISIBLE);
                    } else {
                        bottomContainer.setVisibility(GONE);
                    }
                    detailOtherRoot.setVisibility(GONE);
                    if(null != listener){
                        listener.onControlsVisibilityChanged(false);
                    }
                }
                // The view becomes visible only here, after the layout above is set; the wrapper's
                // progress updates and the listener's onStartProgress follow.
                setVisibility(VISIBLE);
                if (controlWrapper != null) {
                    controlWrapper.startProgress();
                }
                if (listener != null) {
                    listener.onStartProgress();
                }
                break;
            case VideoView.STATE_PAUSED:
                // Pause keeps the current layout and only resets the button and hides the spinner.
                playButton.setSelected(false);
                loadingView.setVisibility(GONE);
                break;
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                // Idle or completion first leaves fullscreen if the wrapper is in it, tells the
                // listener, and arms replayPending so the next play click replays. Then the
                // controls are shown with the mini progress hidden, and the primary and secondary
                // progress of both bars go back to zero.
                if (controlWrapper != null && controlWrapper.isFullScreen()) {
                    fullscreenButton.setSelected(false);
                    toggleFullScreen();
                }
                if (listener != null) {
                    listener.onPlayReset();
                }
                replayPending = true;

                bottomProgress.setVisibility(GONE);
                bottomContainer.setVisibility(bottomVisible ? VISIBLE : GONE);
                detailOtherRoot.setVisibility(VISIBLE);
                playButton.setSelected(false);
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            default:
                break;
        }
    }

    /**
     * Locking hides the controls and unlocking shows them, through onVisibilityChanged with no
     * animation.
     */
    @Override
    public void onLockStateChanged(boolean isLocked) {
        onVisibilityChanged(!isLocked, null);
    }

    /**
     * 调整边距留出刘海位置
     *
     * @param playerState 播放器状态
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
        // The fullscreen button's selected state tracks the player mode; any other mode leaves it
        // as it is.
        switch (playerState) {
            case VideoView.PLAYER_NORMAL:   // 开窗模式
                fullscreenButton.setSelected(false);
                break;
            case VideoView.PLAYER_FULL_SCREEN: // 全屏模式
                fullscreenButton.setSelected(true);
                break;
        }
        //配置底部
        try {
            Activity activity = PlayerUtils.scanForActivity(getContext());
            // With a cutout, the bottom bar and mini progress are padded by the cutout height: on
            // the left in landscape, on the right in reverse landscape, not at all in portrait.
            // For example, a height of 80 in landscape gives left padding 80. Other requested
            // orientations keep the current padding, and any exception is dropped.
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
        } catch (Exception e) {

        }
    }


    /**
     * Called with the player's duration and position. It skips everything while the user drags,
     * maps position onto the seek bar's range, mirrors that on the mini progress, shows buffering
     * as secondary progress and updates both time labels.
     */
    @Override
    public void setProgress(int duration, int position) {
        if (isTrackingTouch) return;
        if (seekBar != null) {
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Fraction of the duration scaled to the seek bar's max; for example, a position
                // of 30000 in a duration of 120000 on a max of 1000 gives 250.
                int progress = (int) (position * 1.0 / duration * seekBar.getMax());
                if (showLoading && loadingView != null) {
                    // The spinner hides once the position has moved since the previous update.
                    if (loadingView.getVisibility() == VISIBLE && lastPosition != position) {
                        loadingView.setVisibility(GONE);
                    }
                }

                // Within the last 1000 of the duration both bars jump to full and the position is
                // clamped to the duration, so 119500 of 120000 reports 120000 and shows as
                // complete.
                if ((duration - position) < 1000) {
                    seekBar.setProgress(seekBar.getMax());
                    bottomProgress.setProgress(seekBar.getMax());

                    if (listener != null) {
                        listener.onProgressUpdate(duration, duration);
                        listener.onSeekBarProgress(seekBar.getMax());
                    }
                    position = duration;
                } else {
                    seekBar.setProgress(progress);
                    bottomProgress.setProgress(progress);

                    if (listener != null) {
                        listener.onProgressUpdate(duration, position);
                        listener.onSeekBarProgress(progress);
                    }
                }
                // This stored value is what onPlayStopped reports if an error follows.
                lastPosition = position;
            } else {
                // A zero or negative duration disables dragging and leaves the bars, the listener
                // and lastPosition untouched; the time labels below still update.
                seekBar.setEnabled(false);
            }
            if (controlWrapper != null) {
                int bufferPercentage = controlWrapper.getBufferedPercentage();
                // At 95 or more both bars are set to full; below that the buffered percentage is
                // multiplied by 10, so 40 becomes 400.
                if (bufferPercentage >= 95) { //缓冲超过95%时直接显示满
                    seekBar.setSecondaryProgress(seekBar.getMax());
                    bottomProgress.setSecondaryProgress(bottomProgress.getMax());
                } else {
                    seekBar.setSecondaryProgress(bufferPercentage * 10);
                    bottomProgress.setSecondaryProgress(bufferPercentage * 10);
                }
            }
        }
        // The labels update even without a seek bar, and the current time uses the position after
        // any end-of-video clamping.
        if (totalTimeView != null)
            totalTimeView.setText(PlayerUtils.stringForTime(duration));
        if (currTimeView != null)
            currTimeView.setText(PlayerUtils.stringForTime(position));
    }


    /**
     * Only user drags count. The thumb's share of the max becomes a position in the wrapper's
     * duration, so 500 of 1000 on 120000 gives 60000. The listener is told and the current-time
     * label previews it, but no seek happens until the drag ends.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        if (controlWrapper != null) {
            long duration = controlWrapper.getDuration();
            // Multiplying before dividing, in long, keeps the result exact enough; dividing
            // progress by max first would give 0 for any progress below the max.
            long newPosition = (duration * progress) / this.seekBar.getMax();
            if (listener != null) {
                listener.seekToPosition(newPosition);
            }
            if (currTimeView != null)
                currTimeView.setText(PlayerUtils.stringForTime((int) newPosition));
        }
    }

    /**
     * While the finger is down, the wrapper's progress updates and the controls' auto-hide are
     * stopped, and isTrackingTouch makes setProgress ignore ticks.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTrackingTouch = true;
        if (controlWrapper != null) {
            controlWrapper.stopProgress();
            controlWrapper.stopFadeOut();
        }
    }

    /**
     * Seeks the wrapper to the released position, using the same formula as onProgressChanged and
     * casting it to int. It then clears isTrackingTouch, starts playback if the wrapper is not
     * playing, and restarts progress updates and auto-hide.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {//拖动停止时触发
        if (controlWrapper != null) {

            long duration = controlWrapper.getDuration();
            long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
            controlWrapper.seekTo((int) newPosition);

            isTrackingTouch = false;
            if (!controlWrapper.isPlaying()) {
                controlWrapper.start();
            }
            controlWrapper.startProgress();
            controlWrapper.startFadeOut();
        }
    }

    /**
     * Only read on later visibility and play-state changes; nothing is redrawn here.
     */
    public void setShowMiniProgress(boolean isShow) {
        this.showMiniProgress = isShow;
    }

    /**
     * Hiding the fullscreen button also gives the total-time label a 15 dp right margin, edited in
     * place when its parent is a LinearLayout.
     */
    public void setFullscreenVisible(boolean show) {
        if (fullscreenButton != null) {
            fullscreenButton.setVisibility(show ? VISIBLE : GONE);
        }
        if (!show) {
            if (totalTimeView != null && totalTimeView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) totalTimeView.getLayoutParams();
                params.rightMargin = DimensionUtil.dp2px(getContext(), 15);
            }
        }
    }

    /**
     * Events this view reports to its host: buffer on buffering states, seekToPosition during
     * drags, onProgressUpdate and onSeekBarProgress from setProgress, onPlayStopped on error,
     * onPlayReset on idle or completion, onStartProgress when playing begins, setOnPlayClick on a
     * play click that is not a replay, and onControlsVisibilityChanged whenever the controls or
     * the mini progress take over.
     */
    public interface PlaybackListener {
        void buffer();

        void seekToPosition(long position);

        void onProgressUpdate(long duration, long position);

        void onSeekBarProgress(int progress);

        void onPlayStopped(long position);

        void onPlayReset();

        void onStartProgress();

        void setOnPlayClick(View view);

        void onControlsVisibilityChanged(boolean visible);

    }

    /**
     * The trimming page's listener (VideoEditActivity). VideoPlayerController.setControlListener
     * hands it the player's preparation and this view's events under these names.
     */
    public interface PlayerControlListener {
        void onPlayerPrepared();

        void onSeekToPosition(long position);

        void onProgressChanged(long total, long current);

        void setOnPlayClick(View view);

        void onPlaybackTimeChanged(long time);

        boolean allowsBackGesture();

        void onLoadingChanged(boolean loading);

        void onPlayStateReset();
    }

}
