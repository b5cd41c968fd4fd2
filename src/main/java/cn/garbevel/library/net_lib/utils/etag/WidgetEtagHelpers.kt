// The etag helpers only main/widget calls, under the package their callers import.
package cn.garbevel.library.net_lib.utils.etag

import android.view.View
import com.blankj.utilcode.util.ScreenUtils

/**
 * Gives a feed card's video cover the video's shape: the card is two thirds of the screen less
 * its 32dp of margins wide, the cover as tall as that width and the video's ratio give, a portrait
 * video at most 3:4 and a landscape one at most 2:1 (4:3 when the size is unknown).
 */
fun DimenUtils.setVideoCoverSize(cover: View, videoWidth: Int, videoHeight: Int) {
    val params = cover.layoutParams ?: return
    val cardWidth = (ScreenUtils.getScreenWidth() - dpToPxInt(32)) / 3 * 2
    params.height = if (videoWidth > 0 && videoHeight > 0) {
        val rate = videoWidth.toFloat() / videoHeight
        (cardWidth / if (videoWidth < videoHeight) rate.coerceAtLeast(0.75f) else rate.coerceAtMost(2f)).toInt()
    } else {
        cardWidth * 3 / 4
    }
    cover.layoutParams = params
}
