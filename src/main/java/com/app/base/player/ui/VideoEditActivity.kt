/*
 * Runs a screen for choosing a time window of length range inside a video. Injected route extras
 * give the video, its duration, the window length and an earlier cut start. The video plays
 * looping in an IjkVideoView, and a horizontal thumbnail strip is built once a cache directory has
 * been cleared on a worker thread. The window lives in trimStart and trimEnd: onPlayerPrepared
 * moves it to cutTime, and onProgressChanged maps playback inside it onto a progress marker's left
 * margin. Back navigation asks for confirmation once trimStart differs from cutTime.
 */
package com.app.base.player.ui

import android.app.Activity
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.common.rx.RxTaskUtils
import cn.garbevel.common.rx.ThreadToUiTask
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as Preconditions
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.utils.android.WindowUtils
import com.android.sdk.mediaselector.common.MediaUtils
import com.app.base.R
import com.app.base.app.AppBaseActivity
import com.app.base.data.models.BitmapFrame
import com.app.base.player.controller.VideoPlayerControlView
import com.app.base.player.controller.VideoPlayerController
import com.app.base.player.controller.VideoPlayerPrepareView
import com.app.base.player.ijk.IjkVideoView
import com.app.base.utils.VideoMetaDataUtils
import com.app.base.widget.AppTitleLayout
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ScreenUtils
import app.log.Logger
import kotlin.math.roundToInt
import me.bribevan.widget.common.XngTextView
import me.bribevan.widget.common.XngView

@Route(path = "/app_player/edit")
class VideoEditActivity : AppBaseActivity(), VideoPlayerControlView.PlayerControlListener {

    /**
     * The injector fills these fields. The two String fields become null when their extra is
     * absent, while the numeric ones keep their current value.
     */
    @Autowired(name = "video_url")
    @JvmField
    var videoUrl: String? = null

    @Autowired(name = "thumb_url")
    @JvmField
    var thumbUrl: String? = null

    @Autowired(name = "duration")
    @JvmField
    var duration: Long = 0

    /**
     * Window length in milliseconds, since the label in setupThumbs divides it by 1000 for
     * seconds. It also divides the marker fraction and sets the thumbnail spacing.
     */
    @Autowired(name = "range")
    @JvmField
    var range: Long = 0

    @Autowired(name = "index")
    @JvmField
    var startIndex: Int = 0

    @Autowired(name = "offset")
    @JvmField
    var offset: Int = 0

    /**
     * Start of a previously chosen window. When positive, onPlayerPrepared moves the window there,
     * and onBackPressed compares it with trimStart.
     */
    @Autowired(name = "cutTime")
    @JvmField
    var cutTime: Long = 0

    @Autowired(name = "scrollX")
    @JvmField
    var scrollX: Int = 0

    @Autowired(name = "position")
    @JvmField
    var position: Int = 0

    override fun getLayoutResId() = R.layout.activity_video_edit

    /**
     * Stateless listener shared through one companion instance; it only closes the dialog.
     */
    private class CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {
            di?.dismiss()
        }

        companion object {
            val instance = CancelClickListener()
        }
    }

    /**
     * The negative button (labelled discard) drops the change and leaves, while the positive one
     * (labelled cancel) only closes the dialog.
     */
    private fun showDiscardDialog() {
        val dialog = AlertDialog.Builder(this)
            .setCancelable(true)
            .setTitle("你将放弃对此素材的更改，此操作无法撤销")
            .setNegativeButton("放弃", object : DialogInterface.OnClickListener {

                override fun onClick(di: DialogInterface?, i: Int) {
                    di?.dismiss()
                    setResult(Activity.RESULT_CANCELED)
                    // The video view gets the first chance to consume the back press.
                    if (!videoView.onBackPressed()) {
                        // Calling the superclass directly bypasses this class's onBackPressed, so
                        // the discard check does not run again.
                        super@VideoEditActivity.onBackPressed()
                    }

                }

            })
            .setPositiveButton("取消", CancelClickListener.instance)
            .create()

        // The dialog is only shown while the activity is still alive.
        if (!isDestroyed && !isFinishing) {
            dialog.show()
        }
    }

    override fun onBackPressed() {
        // trimStart is 0 until onPlayerPrepared copies a positive cutTime into it, so with a
        // positive cutTime this branch is also taken before the player is prepared.
        if (cutTime != trimStart) {
            showDiscardDialog()
        } else if (!videoView.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        destroyed = true
        super.onDestroy()
        // The player is released after the superclass teardown.
        videoView.release()
    }

    override fun onPause() {
        super.onPause()
        if (videoView.isPlaying()) {
            videoView.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resume is unconditional, while onPause only pauses a playing view.
        videoView.resume()
    }

    /**
     * Created on first access; initViews adds it to the player container.
     */
    internal val videoView by lazy {
        IjkVideoView(this)
    }

    private val videoController by lazy {
        VideoPlayerController(this)
    }

    override fun initWindow(savedInstanceState: Bundle?) {
        super.initWindow(savedInstanceState)
        WindowUtils.applyWindowStyle(this)
        WindowUtils.setWindowFlag(this, false)
    }

    override fun onPlayerPrepared() {
        // With a positive cutTime the window becomes cutTime to cutTime + range: for example, 5000
        // and 15000 give 5000..20000 ms. Otherwise it keeps 0..range from initViews.
        if (cutTime > 0) {
            trimStart = cutTime
            trimEnd = cutTime + range
            videoView.seekTo(cutTime)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        trimEnd = range
        Logger.d(">>>>EDIT:::videoUrl=$videoUrl")
        Logger.d(">>>>totalDuration=$duration,templateTime=$range,index=$startIndex,offset=$offset,position=$position,cutTime=$cutTime,lastScrollX=$scrollX")

        // Captured once; onProgressChanged mutates these params and reassigns them to the marker.
        progressLayoutParams = findViewById<XngView>(R.id.playProgress).layoutParams as ConstraintLayout.LayoutParams

        // Uses the video URL as the cover when no thumbnail URL is given.
        val thumbCover = if (thumbUrl.isNullOrEmpty()) videoUrl else thumbUrl
        ImageLoaderFactory.getImageLoader().display(findViewById<VideoPlayerPrepareView>(R.id.player_detail_prepare_view)?.thumbView, thumbCover)

        findViewById<FrameLayout>(R.id.player_container).addView(videoView)

        videoController.apply {
            setControlListener(this@VideoEditActivity)
            setFullScreenEnabled(false)
            setTitleVisible(false)
        }

        videoView.setVideoController(videoController)
        videoController.setTitle("")
        videoController.addControlComponent(findViewById<VideoPlayerPrepareView>(R.id.player_detail_prepare_view), true)
        videoView.setUrl(videoUrl)
        videoView.setLooping(true)
        videoView.start()
        videoView.setMute(false)

        findViewById<AppTitleLayout>(R.id.atlPlayer).setNavigationClickListener(TitleBarListener(this))

        findViewById<ConstraintLayout>(R.id.clFakeTitle).setOnClickListener(FakeTitleClickListener.instance)

        findViewById<ImageView>(R.id.ivClose).setOnClickListener(CloseClickListener(this))
        findViewById<ImageView>(R.id.ivConfirm).setOnClickListener(ConfirmClickListener(this))

        // The cache directory is emptied on a lifecycle-bound worker thread. setupThumbs runs on
        // the UI thread only after that, whatever the Boolean result, so thumbnail generation
        // starts after the cleanup.
        RxTaskUtils.doOnThread2Ui(lifecycle, object : ThreadToUiTask<Boolean> {
            override fun doOnThread(): Boolean {
                return FileUtils.deleteAllInDir(VideoMetaDataUtils.getCacheDirPath())
            }

            override fun doOnUi(o: Boolean) {
                setupThumbs()
            }

        })
    }

    /**
     * Derives the frame count and scroll range, fills the adapter list and starts thumbnail
     * generation.
     */
    private fun setupThumbs() {
        // number of thumbnail frames that fit between the side paddings
        val visibleFrameCount = (screenWidth - horizontalPadding * 2) * 1.0f / frameWidth
        val frameTime = range / visibleFrameCount
        val frameCountFloat = duration / frameTime
        val count = frameCountFloat.toInt()
        frameCount = count
        val lastRate: Float
        // Example: screen 1080, padding 183 and frame 210 px give 3.4 visible frames. Range 15000
        // then gives frameTime ≈ 4412 ms, and duration 60000 gives 13.6, so count 13, lastRate 0.6
        // and frameCount 14.
        if (frameCountFloat > count) {
            lastRate = frameCountFloat - count
            frameCount = count + 1
        } else {
            lastRate = 0f
        }
        // Width of the whole strip (frames plus both paddings) minus the screen width. In the
        // example above: 210 × 13.6 + 366 − 1080 = 2142 px.
        totalScrollRange = (frameWidth * frameCountFloat + horizontalPadding * 2).toInt() - ScreenUtils.getScreenWidth()
        Logger.print(">>>>frameTime=$frameTime,frameCount=$frameCount,frameCountFloat=$frameCountFloat,lastRate=$lastRate,totalScrollRange=$totalScrollRange")

        findViewById<RecyclerView>(R.id.rvThumbs).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // One entry built with 2 sits at each end around frameCount entries built with 0, so the
        // list holds frameCount + 2 items, the size passed to the callback.
        thumbFrames.add(BitmapFrame("", 2))
        for (i in 0 until frameCount) {
            thumbFrames.add(BitmapFrame("", 0))
        }
        thumbFrames.add(BitmapFrame("", 2))
        thumbsAdapter = ThumbsAdapter(this, thumbFrames, lastRate, frameCount)
        findViewById<RecyclerView>(R.id.rvThumbs).adapter = thumbsAdapter
        findViewById<RecyclerView>(R.id.rvThumbs).setOnScrollListener(ThumbsScrollListener(this))
        val size = thumbFrames.size
        // The content URI is turned into a file path; a null path throws here through !!.
        val path = MediaUtils.getFileUriFromContent(Uri.parse(videoUrl), contentResolver).path!!
        VideoMetaDataUtils.generateThumbs(this, path, duration, frameCount, ThumbsGeneratedCallback(this, size))
        // Shows the window length in seconds, for example 15000 becomes 15.0秒.
        findViewById<XngTextView>(R.id.tvTimeRange).text = String.format("%.1f秒", range * 1.0f / 1000)
        // Posted to run after the current UI work, once the adapter is set.
        findViewById<RecyclerView>(R.id.rvThumbs).post(ThumbsLayoutRunnable(this))
    }

    override fun onSeekToPosition(position: Long) {
        // Only logs the position.
        Logger.print(">>>>seekToPosition:" + position)
    }

    private var progressLayoutParams: ConstraintLayout.LayoutParams? = null
    private val screenWidth = ScreenUtils.getScreenWidth()
    internal val horizontalPadding = Preconditions.dp2px(61)
    internal val frameWidth = Preconditions.dp2px(70)

    internal var scrolledX = 0
    internal var totalScrollRange = 0
    internal var thumbsAdapter: ThumbsAdapter? = null
    private var frameCount = 0
    /**
     * Window bounds in playback milliseconds; initViews sets trimEnd to range.
     */
    internal var trimStart = 0L
    internal var trimEnd = 0L
    private var destroyed = false
    internal val thumbFrames: MutableList<BitmapFrame> = ArrayList()

    /**
     * Places the marker by playback position within the window and loops playback over the window.
     */
    override fun onProgressChanged(total: Long, current: Long) {
        // Within the last second of the whole video, the marker is pinned right and playback jumps
        // back to trimStart, skipping the rest.
        if (current >= total - 1000) {
            progressLayoutParams?.apply {
                leftMargin = leftStartMargin + progressRange
                findViewById<XngView>(R.id.playProgress).layoutParams = this
            }
            videoView.seekTo(trimStart)
            return
        }
        val curr = current - trimStart

        // Example: trimStart 5000, range 15000, current 12500 give curr 7500 and fraction 0.5.
        // With leftStartMargin 183 and progressRange 714, the margin is 183 + 357 = 540.
        val fraction = curr * 1.0f / range

        val clampedFraction = when {
            fraction < 0 -> {
                0f
            }

            fraction > 1 -> {
                1f
            }

            else -> {
                fraction
            }
        }

        val targetMargin = leftStartMargin + progressRange * clampedFraction
        var leftMarginInt = targetMargin.roundToInt()
        // clampedFraction is already clamped to 0..1, so this only guards the right edge against rounding.
        if (leftMarginInt > maxLeftMargin) {
            leftMarginInt = maxLeftMargin
        }

        progressLayoutParams?.apply {
            leftMargin = leftMarginInt
            findViewById<XngView>(R.id.playProgress).layoutParams = this
        }
        // Reaching trimEnd loops the window: the marker goes to the right end, playback seeks to
        // trimStart, and the marker is then set back to leftStartMargin.
        if (current >= trimEnd) {
            progressLayoutParams?.apply {
                leftMargin = leftStartMargin + progressRange
                findViewById<XngView>(R.id.playProgress).layoutParams = this
            }

            videoView.seekTo(trimStart)
            progressLayoutParams?.apply {
                leftMargin = leftStartMargin
                findViewById<XngView>(R.id.playProgress).layoutParams = this
            }
        }
    }

    /**
     * The remaining listener callbacks are not used by this screen and do nothing.
     */
    override fun setOnPlayClick(view: View) {
    }

    override fun onPlaybackTimeChanged(time: Long) {
    }

    override fun allowsBackGesture() = true

    override fun onLoadingChanged(loading: Boolean) {
    }

    override fun onPlayStateReset() {
    }

    /**
     * These initializers run in declaration order during construction, after screenWidth and
     * horizontalPadding are set. The marker therefore spans leftStartMargin to screenWidth −
     * padding: 1080 and 183 give 183..897, a 714 px range.
     */
    private val leftStartMargin = horizontalPadding
    private val maxLeftMargin = screenWidth - leftStartMargin
    private val progressRange = screenWidth - leftStartMargin * 2
}
