/*
 * Shows one video in a fragment, taking its URL, thumbnail, index and preview flag from the
 * fragment arguments. onViewPrepared picks the player. Non-http sources swap the default
 * ExoVideoView for an IjkVideoView, and http sources are rewritten to a caching proxy URL. It then
 * attaches the player and either wires up the full controller or, in preview mode, a tap-to-toggle
 * listener, and loads the cover. Playback itself only starts in onResume, gated by pendingStart,
 * which onDestroyView re-arms so that a recreated view starts again. onPause pauses (and rewinds
 * in preview mode), and onDestroy releases the player.
 */
package com.app.base.player.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import app.log.Logger
import cn.garbevel.sysapp.gallery.DragViewPager
import cn.lanvabex.lib.videozipv2.VideoCompressHelper
import com.android.base.app.fragment.BaseFragment
import com.android.base.app.fragment.tools.argument
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.ActivityHelper
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.show
import com.app.base.AppContext
import com.app.base.R
import com.app.base.player.cache.VideoCacheManager
import com.app.base.player.controller.VideoPlayerController
import com.app.base.player.controller.VideoPlayerControlView
import com.app.base.player.controller.VideoPlayerPrepareView
import com.app.base.player.exo.ExoVideoView
import com.app.base.player.ijk.IjkVideoView
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class VideoPlayerFragment : BaseFragment(), VideoPlayerControlView.PlaybackListener {
    /**
     * videoUrl is a var because onViewPrepared overwrites it with the proxy URL, so every later
     * read, including the metadata lookup, sees the rewritten value.
     */
    private var videoUrl by argument<String>("video_url")
    private var thumbUrl by argument<String>("thumb_url")
    private var mCurrentIndex by argument<Int>("index")
    private var fromPreview by argument<Boolean>("from_preview")

    override fun provideLayout() = R.layout.fragment_video_player
    private var closeAnimListener: DragViewPager.DragListener? = null

    fun setAnimCloseListener(animClose: DragViewPager.DragListener?) {
        closeAnimListener = animClose
    }

    /**
     * Built with the application context when the fragment is constructed, so it outlives any
     * single view. onViewPrepared replaces it for non-http sources after releasing this one.
     */
    internal var videoView: BaseVideoView<*> = ExoVideoView(AppContext.get().applicationContext)

    private val videoController by lazy { VideoPlayerController(requireContext()) }

    /**
     * True until the first onResume after a view is created has called start(). This keeps later
     * resumes from restarting playback.
     */
    private var pendingStart = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(requireActivity())
        QMUIStatusBarHelper.setStatusBarDarkMode(requireActivity())
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        Logger.i(">>>>videoUrl=$videoUrl")
        Logger.i(">>>>thumbUrl=$thumbUrl")
        // "http" also matches "https". Any other source, such as a local path, goes to the Ijk
        // player.
        if (!videoUrl.startsWith("http")) {
            videoView.release()
            videoView = IjkVideoView(requireContext())
        } else {
            videoUrl = VideoCacheManager.getOrCreateProxyServer(requireContext()).getProxyUrl(videoUrl).toString()
        }


        // The player is a field that survives view recreation and may still sit in the previous
        // view's container. Adding a view that already has a parent throws IllegalStateException.
        videoView.parent?.let {
            (it as? ViewGroup)?.removeView(videoView)
        }
        // Index 0 places the player beneath the container's other children.
        requireView().findViewById<FrameLayout>(R.id.player_container).addView(videoView, 0)

        // The lazy controller also survives view recreation, so it is detached from any earlier
        // parent before being attached again.
        videoController.parent?.let {
            (it as? ViewGroup)?.removeView(videoController)
        }

        // Outside preview mode, the controller starts with its controls hidden and the playback
        // element shown. It also takes the prepare view as a component and forwards long presses
        // through controllerListener.
        if (!fromPreview) {
            videoController.setDetailControlCallback(this)
            videoController.setControlsVisible(false)
            videoController.setPlaybackVisible(true)
            videoView.setVideoController(videoController)
            videoController.setupTitleBar("")
            videoController.addControlComponent(requireView().findViewById<VideoPlayerPrepareView>(R.id.player_detail_prepare_view), true)
            videoController.setControllerCallback(controllerListener)
        } else {
            videoView.setOnClickListener(PlayToggleClickListener(this))
        }
        videoView.addOnStateChangeListener(PlayStateListener(this))

        // Only configures looping, sound and source here; start() is deferred to onResume.
        videoView.setLooping(true)
        videoView.setMute(false)
        videoView.setUrl(videoUrl)

        // With an empty thumbnail, the video URL itself (possibly already proxied) is handed to
        // the image loader as the cover source.
        var cover = thumbUrl
        if (cover.isEmpty()) {
            cover = videoUrl
        }
        val coverView = requireView().findViewById<AppCompatImageView>(R.id.ivVideoThumb)
        coverView.show()
        ImageLoader2.get().display(coverView, cover, TransitionStartListener(this, cover))
    }

    private val controllerListener = object : VideoPlayerController.PlayerControllerCallback {
        override fun onLongPressed() {
            // Reports this page's index to the drag listener; does nothing if setAnimCloseListener
            // was never called or was given null.
            closeAnimListener?.onItemLongClick(mCurrentIndex)
        }

        override fun onExitFullScreen() {
        }
    }

    override fun onControlsVisibilityChanged(visible: Boolean) {
    }

    override fun buffer() {  }

    override fun onStartProgress() { }

    override fun onProgressUpdate(total: Long, progress: Long) { }

    override fun onPlayStopped(progress: Long) {}

    override fun setOnPlayClick(view:View) { }

    override fun onPlayReset() { }

    override fun onSeekBarProgress(progress: Int) {   }

    override fun seekToPosition(newPosition: Long) { }

    override fun onDestroy() {
        super.onDestroy()
        videoView.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Re-arms the first-start path so that a recreated view starts playback again on its next
        // onResume.
        pendingStart = true
    }

    override fun onPause() {
        super.onPause()
        if (videoView.isPlaying) {
            videoView.pause()
        }

        // In preview mode, leaving the page rewinds to the start, so a later resume plays from the
        // beginning.
        if (fromPreview) {
            videoView.seekTo(0)
        }

    }

    override fun onResume() {
        super.onResume()
        // Only a paused player is resumed. The play icon is hidden because playback is running
        // again.
        if (videoView.currentPlayState == VideoView.STATE_PAUSED) {
            videoView.resume()
            val ivPlayController = requireView().findViewById<ImageView>(R.id.ivPlayController)
            ivPlayController.hide()
        }
        if (pendingStart) {
            pendingStart = false
            videoView.start()
            // Tied to lifecycleScope, so the metadata read and the visibility update are cancelled
            // when the fragment is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                // Reads the video metadata off the main thread; true unless the metadata says otherwise
                val deferred = lifecycleScope.async(Dispatchers.IO) {
                    try {
                        val videoMeta = VideoCompressHelper.getVideoMetadata(videoUrl)
                        // Compares the first two metadata entries as integers. For example,
                        // ["1920","1080"] gives true, while ["720","1280"] and equal values give
                        // false. Any exception, including a non-numeric entry, is reported and
                        // yields true.
                        if (videoMeta.isNotEmpty() && videoMeta[0].isNotEmpty() && videoMeta[1].isNotEmpty()) {
                            videoMeta[0].toInt() > videoMeta[1].toInt()
                        } else {
                            true
                        }
                    } catch (e: Exception) {
                        CrashReport.postCatchedException(RuntimeException("MediaMetadataRetriever.setDataSource error", e))
                        true
                    }
                }

                // await() resumes on the main dispatcher, so the controller is updated on the UI
                // thread.
                videoController.setPlaybackVisible(deferred.await())
            }
        }
    }
}
