/*
 * Cover layer shown before and between plays, holding a thumbnail, a delayed loading spinner and a
 * mobile-network warning whose button lets playback go on. The player's ControlWrapper, stored by
 * attach, feeds play states in; the view brings itself to the front while preparing or idle and
 * hides on playing or error. The preparing flag links the PREPARING case to the spinner check
 * posted 800 ms later, and the warning button needs attach to have run.
 */
package com.app.base.player.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.base.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class VideoPlayerPrepareView extends FrameLayout implements IControlComponent {
    private ImageView thumbView;
    private ProgressBar loadingView;
    private ConstraintLayout netWarningLayout;
    private ControlWrapper controlWrapper;
    // 是否处于准备状态
    private boolean preparing = true;

    public VideoPlayerPrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.app_base_view_video_player_prepare, this, true);
        thumbView = findViewById(R.id.thumb);
        loadingView = findViewById(R.id.loading);
        netWarningLayout = findViewById(R.id.net_warning_layout);
        // The warning button hides the warning, allows playback on mobile networks for the shared
        // player manager, and starts the player through the attached wrapper.
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                netWarningLayout.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controlWrapper.start();
            }
        });

    }


    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Control show and hide events are ignored; this layer changes only with play states.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int state) {
        // Each case wraps its work in try/catch and drops any exception.
        switch (state) {
            case VideoView.STATE_PLAYING:
                try {
                    setVisibility(GONE);
                } catch (Exception e) {

                }
                break;
            case VideoView.STATE_PREPARING:
                try {
                    bringToFront();
                    setVisibility(VISIBLE);
                    netWarningLayout.setVisibility(GONE);
                    preparing = true;
                    // The spinner is set visible only if preparing is still true 800 ms later;
                    // only the IDLE case clears that flag.
                    postDelayed(() -> {
                        if (preparing) {
                            if (loadingView != null) loadingView.setVisibility(VISIBLE);
                        }
                    }, 800);
                } catch (Exception e) {

                }
                break;
            // Idle resets to the cover: the thumbnail is shown and brought forward, the spinner
            // and warning are hidden.
            case VideoView.STATE_IDLE:
                try {
                    preparing = false;
                    setVisibility(VISIBLE);
                    bringToFront();
                    loadingView.setVisibility(GONE);
                    netWarningLayout.setVisibility(GONE);
                    thumbView.setVisibility(VISIBLE);
                } catch (Exception e) {

                }
                break;
            case VideoView.STATE_ERROR:
                try {
                    setVisibility(GONE);

                } catch (Exception e) {
                }
                break;
            // An aborted start shows the warning above the rest; its button allows mobile playback
            // and starts again.
            case VideoView.STATE_START_ABORT:
                try {
                    setVisibility(VISIBLE);
                    netWarningLayout.setVisibility(VISIBLE);
                    netWarningLayout.bringToFront();
                } catch (Exception e) {

                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    /**
     * Returns the thumbnail view; this class only shows and hides it and never sets its image.
     */
    public ImageView getThumbView() {
        return thumbView;
    }

    /**
     * Shows the spinner at once, without the 800 ms delay and without checking preparing.
     */
    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(VISIBLE);
        }
    }
}
