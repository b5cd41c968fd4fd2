package com.app.base.player.ui

import cn.lanvabex.lib.videozipv2.VideoCompressHelper
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/** Emits the size values computed for the activity's video, then completes. */
internal class VideoSizeEmitter(
    private val activity: VideoPlayerActivity,
) : ObservableOnSubscribe<IntArray?> {
    /**
     * Emits exactly one value from getVideoSize, then completes the stream.
     */
    override fun subscribe(emitter: ObservableEmitter<IntArray?>) {
        emitter.onNext(VideoCompressHelper.getVideoSize(activity.videoUrl))
        emitter.onComplete()
    }
}
