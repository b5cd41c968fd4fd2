/*
 * Builds a control overlay for a video player from an inflated layout and registers it with the
 * player library as a control component. Once attached, the player's ControlWrapper drives the
 * view through its play-state, player-state, visibility, lock and progress callbacks. The view's
 * own buttons and seek bar call back into that wrapper. The view starts hidden and becomes visible
 * when play state 3 arrives. While the user drags the seek bar, the trackingTouch flag blocks the
 * periodic progress updates so the thumb is not pulled back. The seek itself is sent only when the
 * drag ends.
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
 * 视频播放进度及时长控制,全屏切换,锁屏等视图
 */
public class PlayerCreatorDetailControlView extends FrameLayout
        implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Set by attach and null until then, so every call into the player below first checks it for
     * null.
     */
    protected ControlWrapper controlWrapper;

    private ImageView backButton;
    private ImageView fullscreenButton;
    /**
     * True from onStartTrackingTouch until onStopTrackingTouch clears it; while it is set,
     * setProgress returns at once.
     */
    private boolean trackingTouch;

    private LinearLayout bottomContainer;//底部视图
    private TextView topPopView;

    private SeekBar seekBar;
    private TextView totalTimeView;
    private TextView currTimeView;
    private LinearLayout replayContainer;//重新播放按钮

    private LinearLayout titleContainer;

    private ImageView playButton;

    /**
     * Before attach there is no wrapper to ask, so this reports false instead of failing.
     */
    public boolean isFullScreen() {
        if (controlWrapper != null) {
            return controlWrapper.isFullScreen();
        }
        return false;
    }

    public PlayerCreatorDetailControlView(@NonNull Context context) {
        this(context, null);
    }

    public PlayerCreatorDetailControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Hidden until onPlayStateChanged receives state 3, which makes it visible.
        setVisibility(GONE);
        // Inflates with attachToRoot true, so the findViewById calls below search the inflated
        // children; each id must exist in that layout or the listener calls throw.
        LayoutInflater.from(getContext()).inflate(R.layout.player_creator_detail_control_view, this, true);
        fullscreenButton = findViewById(R.id.fullscreen);
        fullscreenButton.setOnClickListener(this);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        topPopView = findViewById(R.id.iv_top_pop);
        titleContainer = findViewById(R.id.title_container);
        replayContainer = findViewById(R.id.replay_container);
        replayContainer.setOnClickListener(this);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        ProgressBar bottomProgress = findViewById(R.id.bottom_progress);
        FrameLayout otherRootView = findViewById(R.id.player_detail_other_root);

        backButton = findViewById(R.id.back);
        // Back-button clicks go to a separate BackClickListener built with this view, not to
        // onClick.
        backButton.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    /**
     * Public so that the controller's back handling can leave full screen through the same path as
     * the button. Does nothing before attach; after toggling, it hides the top pop view.
     */
    public void toggleFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (controlWrapper != null) {
            controlWrapper.toggleFullScreen(activity);
            if (topPopView != null) {
                isFullScreen();
            }
            if (topPopView != null) {
                topPopView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks by view id. In the replay branch, the replay container and top pop
        // view are hidden only after the replay request is made, and only when a wrapper exists.
        int id = v.getId();
        if (id == R.id.fullscreen) {
            toggleFullScreen();
        } else if (id == R.id.iv_play) {
            if (controlWrapper != null) {
                controlWrapper.togglePlay();
            }
        } else if (id == R.id.replay_container) {
            if (controlWrapper != null) {
                controlWrapper.replay(true);
                replayContainer.setVisibility(GONE);
                if (topPopView != null) {
                    topPopView.setVisibility(GONE);
                }
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Shows or hides the bottom bar and the title together; the animation argument is not used
        // here.
        if (isVisible) {
            bottomContainer.setVisibility(VISIBLE);
            titleContainer.setVisibility(VISIBLE);
        } else {
            bottomContainer.setVisibility(GONE);
            titleContainer.setVisibility(GONE);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Groups the library's play-state codes. Codes -1, 1, 2 and 8 hide the whole view. Codes 0
        // and 5 show both bars and reset the button and the seek bar to zero. Code 3 shows the
        // view with the bars hidden and starts progress polling. Code 4 clears the play button,
        // and codes 6 and 7 copy isPlaying from the wrapper. Any other code is ignored.
        switch (playState) {
            case -1:
            case 1:
            case 2:
            case 8:
                this.setVisibility(GONE);
                break;
            case 0:
            case 5:
                bottomContainer.setVisibility(VISIBLE);
                titleContainer.setVisibility(VISIBLE);
                playButton.setSelected(false);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            case 3:
                // The play button's selected state tracks playback: it is set here and cleared for
                // states 0, 4 and 5.
                playButton.setSelected(true);
                bottomContainer.setVisibility(GONE);
                titleContainer.setVisibility(GONE);
                setVisibility(VISIBLE);
                replayContainer.setVisibility(GONE);
                if (topPopView != null) {
                    topPopView.setVisibility(GONE);
                }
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

        // Adjusts only for a display cutout. Portrait clears the bottom bar's padding, landscape
        // pads its left side by the cutout height, and reverse landscape pads its right side.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null && controlWrapper != null && controlWrapper.hasCutout()) {
            // Uses the requested orientation, so any other requested value falls through all three
            // branches and leaves the padding as it was.
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = controlWrapper.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                bottomContainer.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                bottomContainer.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                bottomContainer.setPadding(0, 0, cutoutHeight, 0);
            }
        }

    }

    @Override
    public void setProgress(int duration, int position) {
        // Skips updates during a drag so the thumb stays where the user holds it.
        if (trackingTouch) {
            return;
        }

        if (seekBar != null) {
            // A duration of zero or less disables the seek bar, but the time labels below are
            // still updated.
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Computes in double arithmetic so position times max cannot overflow an int. With
                // position 30000, duration 120000 and a max of 1000, pos = 0.25 × 1000 = 250.
                int pos = (int) (position * 1.0 / duration * seekBar.getMax());
                seekBar.setProgress(pos);
            } else {
                seekBar.setEnabled(false);
            }
            if (controlWrapper != null) {
                int percent = controlWrapper.getBufferedPercentage();
                // The buffered percentage times 10 fills the bar exactly only when its max is
                // 1000. From 95 upward the secondary progress jumps straight to the max, so 96
                // gives the max rather than 960.
                if (percent >= 95) { //解决缓冲进度不能100%问题
                    seekBar.setSecondaryProgress(seekBar.getMax());
                } else {
                    seekBar.setSecondaryProgress(percent * 10);
                }
            }
        }

        if (totalTimeView != null) totalTimeView.setText(PlayerUtils.stringForTime(duration));
        if (currTimeView != null) currTimeView.setText(PlayerUtils.stringForTime(position));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the bars and unlocking shows them, through onVisibilityChanged with no
        // animation.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignores the updates that setProgress causes; during a drag only the current-time label
        // changes, and no seek happens yet.
        if (!fromUser) {
            return;
        }
        if (controlWrapper != null) {
            long duration = controlWrapper.getDuration();
            // Multiplies in long before dividing, so duration times progress cannot overflow. A
            // duration of 120000 at progress 250 of a 1000 max gives 30000.
            long newPosition = (duration * progress) / this.seekBar.getMax();
            if (currTimeView != null) {
                currTimeView.setText(PlayerUtils.stringForTime((int) newPosition));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops polling and the auto-hide timer so that setProgress is not called mid-drag and the
        // bars stay up.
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
            // Maps the released thumb back to a time, as onProgressChanged does, and seeks once.
            // trackingTouch is cleared before startProgress so the next poll is not dropped.
            long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
            controlWrapper.seekTo((int) newPosition);
            trackingTouch = false;
            controlWrapper.startProgress();
            controlWrapper.startFadeOut();
        }
    }

}
