package cn.garbevel.syyapp.main.presentation.tpl

import androidx.fragment.app.Fragment
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.sysapp.gallery.newVideoPlayerFragment

/** The video player page for a url and its cover, starting at the media index (not a gallery preview). */
fun DimenUtils.newPlayerFragment(videoUrl: String?, thumbUrl: String?, index: Int): Fragment =
    newVideoPlayerFragment(videoUrl, thumbUrl, index, false)
