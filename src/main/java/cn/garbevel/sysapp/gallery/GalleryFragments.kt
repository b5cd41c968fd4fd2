package cn.garbevel.sysapp.gallery

import androidx.core.os.bundleOf
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.app.base.player.ui.VideoPlayerFragment

/** The gallery's page of a video: its url and cover, its place in the gallery, and whether it is a preview. */
fun DimenUtils.newVideoPlayerFragment(videoUrl: String?, thumbUrl: String?, index: Int, fromPreview: Boolean): VideoPlayerFragment =
    VideoPlayerFragment().apply {
        arguments = bundleOf("video_url" to videoUrl, "thumb_url" to thumbUrl, "index" to index, "from_preview" to fromPreview)
    }

/** The gallery's page of a picture: its url, a thumbnail shown while it loads, and its place in the gallery. */
fun DimenUtils.newImageDetailFragment(url: String?, thumbUrl: String?, index: Int): ImageDetailFragment =
    ImageDetailFragment().apply {
        arguments = bundleOf("url" to url, "url_thumb" to thumbUrl, "index" to index)
    }
