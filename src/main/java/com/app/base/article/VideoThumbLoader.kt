/*
 * Grabs the first decodable frame of a local or http video and saves it through the view model. It
 * reports the saved path to a callback on the main thread, or an empty string when offline, when
 * no frame decodes, or on error. The retriever is released afterwards, so each instance serves one
 * call.
 */
package com.app.base.article

import android.media.MediaMetadataRetriever
import androidx.lifecycle.viewModelScope
import com.tencent.bugly.crashreport.CrashReport
import timber.log.Timber
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class VideoThumbLoader(
    private val viewModel: PublishArticleViewModel,
    private val url: String,
    private val onResult: (String) -> Unit,
    private val retriever: MediaMetadataRetriever,
) {
    fun execute() {
        try {
            if (url.startsWith("http")) {
                // Offline remote sources end early, and the finally block still releases the
                // retriever.
                if (!viewModel.checkNetworkAvailable(false)) {
                    viewModel.viewModelScope.launch(Dispatchers.Main) { onResult("") }
                    return
                }
                retriever.setDataSource(url, HashMap())
            } else {
                retriever.setDataSource(url)
            }
            // Step forward in 50 microsecond increments until a frame can be decoded
            var time = 0L
            var bmp = retriever.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST)
            // Metadata duration is in milliseconds, so 2000 ms becomes 2,000,000 µs. A missing or
            // non-numeric value gives 0, which skips the loop.
            val durationUs = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L) * 1000L
            while (bmp == null && time < durationUs) {
                time += 50
                bmp = retriever.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST)
            }
            // When no frame decodes, the path is empty.
            val path = if (bmp != null) viewModel.saveBitmap(bmp) else ""
            Timber.d(">>>>url=$url,path=$path")
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                onResult(path)
            }
        } catch (e: java.lang.Exception) {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                onResult("")
            }
            // The report includes the network state at the time of failure.
            CrashReport.postCatchedException (RuntimeException("getVideoThumb ERROR，url=$url," +
                        "network=${viewModel.checkNetworkAvailable(false)}",e))
            e.printStackTrace()
        } finally {
            retriever.release()
        }
    }
}
