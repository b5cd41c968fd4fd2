package cn.garbevel.syyapp.main.presentation.tpl

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.app.base.player.ui.VideoPlayerFragment

/** The video player page for a url and its cover, starting at the media index. */
fun DimenUtils.newPlayerFragment(videoUrl: String?, thumbUrl: String?, index: Int): Fragment =
    VideoPlayerFragment().apply {
        arguments = bundleOf("video_url" to videoUrl, "thumb_url" to thumbUrl, "index" to index)
    }
