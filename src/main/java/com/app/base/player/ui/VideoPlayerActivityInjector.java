/*
 * Entry point on the activity component; Hilt_VideoPlayerActivity casts its component to this type
 * to inject a VideoPlayerActivity.
 */
package com.app.base.player.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 *
 * <b>功能描述：</b>视频播放
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = VideoPlayerActivity.class)
@GeneratedEntryPoint
public interface VideoPlayerActivityInjector {
    void injectActivity(VideoPlayerActivity activity);
}
