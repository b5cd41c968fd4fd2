/*
 * Reads the video's metadata and swaps width and height for 90° or 270° rotation. It writes the
 * size and duration into the PublishMedia, then runs onResult on the main dispatcher in the
 * ViewModel's scope. Any exception is only logged, and onResult is not called.
 */
package cn.garbevel.syyapp.publish.common

import androidx.lifecycle.viewModelScope
import cn.lanvabex.lib.videozipv2.VideoCompressHelper
import com.app.base.router.PublishMedia
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun MixPublishDataViewModel.setVideoInfo(video: PublishMedia, onResult: () -> Unit) {
    try {
        var duration = 0L
        var width = 0
        var height = 0
        val ss = VideoCompressHelper.getVideoMetadata(video.uri.toString())

        width = ss[0].toInt()
        height = ss[1].toInt()
        duration = ss[2].toLong()
        val rotation = ss[4].toInt()
        // Rotated videos report swapped dimensions
        if (rotation == 90 || rotation == 270) {
            // For example, 1920x1080 with rotation 90 is stored as width 1080 and height 1920.
            val w = width
            width = height
            height = w
        }

        // These fields are written only after every value has parsed, so a failure leaves the
        // media unchanged.
        video.width = width
        video.height = height
        video.du = duration

        viewModelScope.launch(Dispatchers.Main) {
            onResult.invoke()
        }
    } catch (e: Exception) {
        Logger.error("error: $e")
    }
}
