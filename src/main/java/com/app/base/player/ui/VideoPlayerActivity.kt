/*
 * Plays one video full-screen from routed intent extras, picking the player engine and wiring
 * rotation, gestures, download and statistics around it. onCreate registers an auto-rotate setting
 * observer and an accelerometer listener, then reads the video metadata to decide wideVideo, which
 * gates every rotation reaction. initViews loads the thumbnail and title bar, then in a coroutine
 * picks the engine: IjkVideoView for a local h264 file, otherwise the default ExoVideoView fed
 * through the preload proxy URL. initPlayer either reuses a view already registered under
 * "video_view_tag" for seamless play or registers its own, then starts looping playback. If
 * playback stops before 1000 ms while the network is up, switchPlayer swaps to the other engine
 * once.
 */
package com.app.base.player.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.DialogInterface.OnDismissListener
import android.content.res.Configuration
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.doWhenNotNull
import cn.garbevel.library.net_lib.utils.etag.removeFromParent
import cn.garbevel.library.net_lib.utils.etag.showListDialog
import io.im.android.sdk.base.utils.MmkvUtils
import cn.lanvabex.lib.videozipv2.VideoCompressHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.ActivityUtils
import com.android.base.utils.android.XAppUtils
import com.android.base.utils.android.views.ViewUtils
import com.android.base.utils.common.GestureHelper
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import com.app.base.R
import com.app.base.app.AppBaseActivity
import com.app.base.config.AutoRotateListener
import com.app.base.config.ConfigObserver
import com.app.base.download.DownloadMaterial
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.player.cache.VideoPreloadManager
import com.app.base.player.controller.VideoPlayerControlView
import com.app.base.player.controller.VideoPlayerController
import com.app.base.player.controller.VideoPlayerPrepareView
import com.app.base.player.exo.ExoVideoView
import com.app.base.player.ijk.IjkVideoView
import com.app.base.player.statistics.VideoStatisticsBean
import com.app.base.widget.AppNavigationBar
import com.tencent.bugly.crashreport.CrashReport
import com.wangnan.library.util.DimensionUtil
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.player.VideoViewManager

/**
 * Hilt injects downloadMaterial, and the route path lets ARouter open this activity; the routed
 * fields are copied from the intent by the generated Autowired injector.
 */
@AndroidEntryPoint
@Route(path = "/app_player/player")
class VideoPlayerActivity : Hilt_VideoPlayerActivity(), VideoPlayerControlView.PlaybackListener {

    companion object {
        const val NO_ORIENTATION = 0
    }

    /**
     * When non-null, this is handed to the view model in onCreate, and it gates the play-duration
     * updates in onProgressUpdate.
     */
    @Autowired(name = "statistics_data")
    @JvmField
    var statisticsData: VideoStatisticsBean? = null

    @Autowired(name = "video_url")
    @JvmField
    var videoUrl: String? = null

    @Autowired(name = "thumb_url")
    @JvmField
    var thumbUrl: String? = null

    @Autowired(name = "need_callback")
    @JvmField
    var needCallback = false

    /**
     * When true and a view is registered under "video_view_tag", that view is reused instead of a
     * new player being built.
     */
    @Autowired(name = "isSeamlessPlay")
    @JvmField
    var seamlessPlay = false

    /**
     * The key spelling "needDownlaod" must match the extra name the injector reads and the callers
     * send.
     */
    @Autowired(name = "needDownlaod")
    @JvmField
    var needDownload = false

    @Inject
    lateinit var downloadMaterial: DownloadMaterial

    internal val viewModel: VideoPlayerViewModel by viewModels()

    /**
     * Built eagerly with the application context; it is replaced by IjkVideoView for local h264
     * files, by the shared view in seamless mode, or by switchPlayer.
     */
    internal var videoView: VideoView = ExoVideoView(AppContext.get().applicationContext)

    internal val videoController by lazy { VideoPlayerController(this) }

    /**
     * Created at construction; onCreate falls back to a fresh Handler if the reference has been
     * cleared.
     */
    private val weakHandler = WeakReference(Handler())

    /**
     * Until this is true, the orientation listener only records the sensor orientation and does
     * nothing else; it is set after the codec probe, or at once for non-local URLs.
     */
    private var videoCodeReady = false
    /**
     * Limits the automatic engine swap in onPlayStopped to a single attempt.
     */
    private var playerSwitched = false
    /**
     * True while the download dialog is open, so rotation handling is skipped;
     * DialogDismissListener resets it.
     */
    internal var dialogShown = false
    /**
     * Compared with each sensor orientation to detect a change; onConfigurationChanged stores
     * ROTATION_0 for landscape and ROTATION_90 otherwise.
     */
    private var currOrientation = Surface.ROTATION_90
    internal var lastOrientation = 0
    /**
     * Stays false until the metadata probe in onCreate finishes, so rotation events are ignored
     * before then.
     */
    private var wideVideo = false //视频是否是宽视频

    private lateinit var sensorManager: SensorManager
    private lateinit var configObserver: ConfigObserver
    private lateinit var orientationListener: AppBaseActivity.OrientationListener
    private var gestureHelper: GestureHelper? = null
    internal var playerView: View? = null

    //是否自动横竖屏切换
    private var screenAutoRotate = false
    internal var pendingOrientation = 1
    internal var pendingProgress = 0
    /**
     * Subscription to the video-size pipeline, disposed in onDestroy.
     */
    private var playDisposable: Disposable? = null

    override fun getLayoutId() = R.layout.activity_video_player

    @SuppressLint("CheckResult")
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        timber.log.Timber.d(">>>>videoUrl=$videoUrl")
        timber.log.Timber.d(">>>>thumbUrl=$thumbUrl")
        // Outside seamless mode, posts 4 to the "small_window_play_state_changed" bus key.
        if (!seamlessPlay) {
            LiveBusHolder.mutableLiveData("small_window_play_state_changed")
                .postValue(4)
        }

        // The shared-element transition name goes on the reused view if there is one, otherwise on
        // the prepare view's thumbnail.
        if (hasSharedVideoView()) {
            ViewUtils.gone(findViewById<VideoPlayerPrepareView>(R.id.player_detail_prepare_view))
            VideoViewManager.instance().get("video_view_tag").transitionName = "transition_animation_video_play"
        } else {
            val ivThumb = findViewById<VideoPlayerPrepareView>(R.id.player_detail_prepare_view).thumbView
            //为缩略图设置转场名称，用于共享元素转场
            ivThumb.transitionName = "transition_animation_video_play"
            // When thumbUrl is null or empty, the video URL itself is given to the image loader as
            // the thumbnail source.
            val strThumb = if (thumbUrl.isNullOrEmpty()) videoUrl else thumbUrl
            ImageLoader2.getLoader().display(findViewById<VideoPlayerPrepareView>(R.id.player_detail_prepare_view)?.thumbView, strThumb)
        }

        viewModel.initValue()
        viewModel.isChangeVideoSize.observe(this, VideoSizeObserver(this))
        if (!TextUtils.isEmpty(videoUrl)) {
            // Only for a non-empty URL: the emitter runs on the io scheduler and the consumer on
            // the main thread, and errors go to ErrorIgnoringConsumer.
            playDisposable = Observable.create(VideoSizeEmitter(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(VideoSizeConsumer(this), ErrorIgnoringConsumer)
        }
        lifecycleScope.launch(Dispatchers.Main) {
            val playUrl = videoUrl
            // True only for a non-null URL without an "http" prefix; a null URL takes the else
            // branch.
            if (playUrl?.startsWith("http") == false) {
                // 是否 h264 编码
                val coding = lifecycleScope.async(Dispatchers.IO) {
                    // Reads the codec on the IO dispatcher; invalid or missing info counts as
                    // h264, and an exception is reported to the crash reporter and also counts as
                    // h264.
                    try {
                        val videoInfo = VideoCompressHelper.getVideoInfo(videoUrl)
                        val coding = if (videoInfo != null && videoInfo.valid) {
                            videoInfo.codec
                        } else {
                            "h264"
                        }
                        timber.log.Timber.d("code===$coding")
                        "h264" == coding
                    } catch (e: Exception) {
                        CrashReport.postCatchedException(RuntimeException("VideoComPressHelp." +
                                "getVideoCoding", e))
                        true
                    }
                }.await()
                videoCodeReady = true
                // Local h264 files play on IjkVideoView; any other codec keeps the default
                // ExoVideoView.
                if (coding) {
                    videoView = IjkVideoView(this@VideoPlayerActivity)
                }
                //初始化视频播放器
                initPlayer(playUrl)
            } else {
                // Network or null URLs go through the preload manager, and the player gets the
                // proxy URL instead of the raw one.
                videoCodeReady = true
                videoController.setVideoUrl(playUrl)
                // Double-checked creation, so only one VideoPreloadManager is installed even if
                // another thread races here.
                if (VideoPreloadManager.getInstance() == null) {
                    synchronized(VideoPreloadManager::class.java) {
                        if (VideoPreloadManager.getInstance() == null) {
                            VideoPreloadManager.setInstance(VideoPreloadManager())
                        }
                    }
                }
                var newPlayUrl: String? = null
                VideoPreloadManager.getInstance()?.apply {
                    newPlayUrl = getProxyUrl(videoUrl)
                }
                // isNetVideo is set only when the proxied URL is an http URL. If getProxyUrl
                // yields null, initPlayer receives null.
                if (newPlayUrl?.startsWith("http") == true)
                    videoController.setNetVideo(true)
                //初始化视频播放器
                initPlayer(newPlayUrl)
            }
        }

        // The left click sends id 0 and the right click sends id 1 to ActivityClickListener; the
        // right text shows only when downloads are allowed.
        findViewById<AppNavigationBar>(R.id.anbPlayer).apply {
            setBackgroundColor(0)
            setLeftImageResource(R.drawable.app_base_icon_back_round)
            setOnLeftClickListener(ActivityClickListener(0, this@VideoPlayerActivity))
            setRightTextVisible(needDownload)
            setRightIcon(R.drawable.app_base_icon_more_white)
            setOnRightClickListener(ActivityClickListener(1, this@VideoPlayerActivity))
        }
        videoController.setDownloadAllowed(needDownload)
        videoController.setMoreClickListener { showDownloadDialog() }
    }

    /**
     * True only in seamless mode with a view already registered under the shared tag.
     */
    private fun hasSharedVideoView(): Boolean {
        return seamlessPlay && VideoViewManager.instance().get("video_view_tag") != null
    }

    /**
     * Reuses or registers the view under the tag, moves it and the controller into this layout,
     * configures the controller, and starts looping, unmuted playback of playUrl.
     */
    private fun initPlayer(playUrl: String?) {
        if (hasSharedVideoView()) {
            //使用共享的VideoView
            videoView =
                VideoViewManager.instance().get("video_view_tag")
        } else {
            VideoViewManager.instance().add(videoView,
                "video_view_tag")
        }

        //把视频播放器从原父布局中移除
        videoView.removeFromParent()
        // It must be detached first, because a View that still has a parent makes addView throw
        // IllegalStateException.
        findViewById<FrameLayout>(R.id.player_container).addView(videoView)
        videoController.removeFromParent()
        videoController.setDetailControlCallback(this)
        videoController.setControlMargin(DimensionUtil.dp2px(baseContext, 20f))
        videoController.setupTitleBar("")
        videoController.addControlComponent(findViewById<VideoPlayerPrepareView>(R.id.player_detail_prepare_view), true)
        videoController.setControllerCallback(controllerListener)
        videoView.run {
            setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT)
            //设置视频控制器
            setVideoController(videoController)
            setUrl(playUrl)
            //设置是否循环播放
            setLooping(true)
            //设置是否开启静音播放
            setMute(false)
            //有共享VideoView时直接设置状态
            if (hasSharedVideoView()) {
                // A reused view may already be playing, so the controller copies its current
                // states before start().
                videoController.setPlayState(currentPlayState)
                videoController.setPlayerState(currentPlayerState)
            }
            start()
        }

        gestureHelper = GestureHelper(this).apply { setEnabled(true) }
        // The cast assumes the view is one of the two engines; onBackPressed later clears this
        // container's background.
        playerView = if (videoView is ExoVideoView) (videoView as ExoVideoView).getPlayerContainer() else (videoView as IjkVideoView).renderContainer
        findViewById<FrameLayout>(R.id.player_container)?.let {
            it.transitionName = "transition_animation_video_play"
            // The helper sees touches forwarded from dispatchTouchEvent, bound to the root layout
            // and the player container.
            findViewById<RelativeLayout>(R.id.rlRoot).run { gestureHelper?.bind(this, it) }
        }
        gestureHelper?.setGestureListener(PlayerUiCallback(this))
    }

    /**
     * Exiting full screen resets currOrientation to ROTATION_90; a long press opens the download
     * dialog only when needDownload is set.
     */
    private val controllerListener: VideoPlayerController.PlayerControllerCallback = object : VideoPlayerController.PlayerControllerCallback {
        override fun onExitFullScreen() {
            currOrientation = Surface.ROTATION_90
        }

        override fun onLongPressed() {
            if (needDownload) {
                showDownloadDialog()
            } else {
                BaseTipsManager.showMessage("此视频不支持下载")
            }
        }
    }

    /**
     * 切换视频播放器
     */
    private fun switchPlayer() {
        // Replaces the view with the other engine type, built with the activity context,
        // re-resolves the proxy URL, and starts it; the new view then replaces the old one under
        // the shared tag.
        findViewById<FrameLayout>(R.id.player_container).removeView(videoView)
        videoView = if (videoView is ExoVideoView) {
            IjkVideoView(this)
        } else {
            ExoVideoView(this)
        }
        videoController.removeFromParent()
        val playUrl = videoUrl
        videoController.setVideoUrl(playUrl)
        var newPlayUrl: String? = null
        if (VideoPreloadManager.getInstance() == null) {
            synchronized(VideoPreloadManager::class.java) {
                if (VideoPreloadManager.getInstance() == null) {
                    VideoPreloadManager.setInstance(VideoPreloadManager())
                }
            }
        }
        VideoPreloadManager.getInstance()?.apply {
            newPlayUrl = getProxyUrl(videoUrl)
        }
        if (newPlayUrl?.startsWith("http") == true)
            videoController.setNetVideo(true)
        findViewById<FrameLayout>(R.id.player_container).removeView(videoView)
        videoView.removeFromParent()
        findViewById<FrameLayout>(R.id.player_container).addView(videoView)
        videoView.run {
            //设置视频控制器
            setVideoController(videoController)
            setUrl(newPlayUrl)
            //设置是否循环播放
            setLooping(true)
            //设置是否开启静音播放
            setMute(false)
            start()
        }
        // Set before any further stop callback, so onPlayStopped cannot trigger a second swap.
        playerSwitched = true
        VideoViewManager.instance().add(videoView, "video_view_tag")
        timber.log.Timber.d("播放器切换到：$videoView")
    }

    override fun onPlayReset() {}

    /**
     * With the network up and no swap done yet, a stop at, say, 600 ms shows the error overlay
     * with the thumbnail and a loader, then swaps the engine; a stop at 1500 ms, or any stop
     * offline, does nothing.
     */
    override fun onPlayStopped(progress: Long) {

        if (NetworkUtil.isConnected() && progress < 1000 &&
            !playerSwitched) {
            val strThumb = if (thumbUrl.isNullOrEmpty()) videoUrl else thumbUrl
            ImageLoader2.getLoader().display(findViewById<VideoPlayerPrepareView>(R.id.ivErrorSwitchPlayerBg).thumbView, strThumb)
            ViewUtils.visible(findViewById<VideoPlayerPrepareView>(R.id.ivErrorSwitchPlayerBg))
            findViewById<VideoPlayerPrepareView>(R.id.ivErrorSwitchPlayerBg).showLoading()
            lifecycleScope.launch(Dispatchers.Main) {
                // The swap runs 100 ms later on the main thread, after the overlay has been made
                // visible.
                delay(100)
                switchPlayer()
            }
        }
    }

    override fun onControlsVisibilityChanged(visible: Boolean) {}

    override fun buffer() {}

    override fun setOnPlayClick(view: View) {
    }

    /**
     * The first progress triggers the view model's size-change value and hides the prepare view.
     */
    override fun onStartProgress() {
        viewModel.changeVideoSizeValue()
        ViewUtils.gone(findViewById<VideoPlayerPrepareView>(R.id.player_detail_prepare_view))
    }

    override fun seekToPosition(newPosition: Long) {
        viewModel.updateLastProgress(newPosition)
    }

    override fun onSeekBarProgress(newProgress: Int) {}

    /**
     * Any progress report hides the swap overlay, so it disappears once the new engine plays;
     * duration is tracked only when statistics data exists.
     */
    override fun onProgressUpdate(total: Long, progress: Long) {
        ViewUtils.gone(findViewById<VideoPlayerPrepareView>(R.id.ivErrorSwitchPlayerBg))
        statisticsData.doWhenNotNull {
            viewModel.updatePlayDuration(total, progress)
        }
    }

    override fun onResume() {
        super.onResume()
        videoView.resume()
    }

    override fun onPause() {
        super.onPause()
        // Pauses only a view that is actually playing.
        if (videoView.isPlaying) {
            videoView.pause()
        }
    }

    /**
     * Hides the bar and controls and clears the player background first, then finishes only if the
     * view does not consume the back press itself.
     */
    override fun onBackPressed() {
        findViewById<AppNavigationBar>(R.id.anbPlayer)?.apply { ViewUtils.gone(this) }
        videoController.getControlView()?.apply { ViewUtils.gone(this) }
        playerView?.run {
            setBackgroundColor(Color.TRANSPARENT)
        }
        if (!videoView.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy; configObserver and orientationListener
        // are lateinit values set in onCreate.
        videoView.release()
        super.onDestroy()
        configObserver.unregister()
        sensorManager.unregisterListener(orientationListener)
        downloadMaterial.dismissDialog()
        playDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Statistics are reported on every stop, not only when the activity finishes.
        viewModel.playStatistics()
    }

    override fun isImmersiveMode(): Boolean {
        return true
    }

    /**
     * The gesture helper sees each touch first; its result is ignored, and normal dispatch always
     * follows.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        gestureHelper?.let {
            it.handleTouchEvent(event)
        }
        return super.dispatchTouchEvent(event)
    }

    //下载对话框
    fun showDownloadDialog() {
        dialogShown = true
        showListDialog(this) {
            setItems(mutableListOf("保存至相册"))
            setOnItemClick { position, _ ->
                when (position) {
                    0 -> downloadMaterial.download(videoUrl!!, 6)
                }
            }
        }.setOnDismissListener(DialogDismissListener(this))

    }

    /**
     * Keeps currOrientation in step with the real configuration after each rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        currOrientation = if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Surface.ROTATION_0
        } else {
            Surface.ROTATION_90
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate, and only on API 26 when the window is translucent or
        // floating.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation()
        }
        super.onCreate(savedInstanceState)
        ActivityUtils.init(this)
        val from: String = MmkvUtils.decodeString("from_page")
        // Seeds currOrientation with the requested orientation until sensor or configuration
        // values arrive.
        currOrientation = requestedOrientation
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        screenAutoRotate = XAppUtils.isScreenAutoRotate(AppContext.get())
        val handler = weakHandler.get() ?: Handler()
        // Re-reads the system auto-rotate setting each time the observer reports a change.
        configObserver = ConfigObserver(this, handler, object : AutoRotateListener {
            override fun onAutoRotateChanged(enable: Boolean) {
                screenAutoRotate = XAppUtils.isScreenAutoRotate(this@VideoPlayerActivity)
                timber.log.Timber.i(">>>>>自动旋转开关变化了:$enable,screenAutoRotate=$screenAutoRotate")
            }
        })
        configObserver.register()
        // Example: currOrientation 90, sensor reports 0, the video is wide, the codec is ready,
        // auto-rotate is on and no dialog is open, so the control view is released and
        // currOrientation becomes 0.
        orientationListener = AppBaseActivity.OrientationListener(object : AppBaseActivity.OrientationListener.OnOrientationChangeListener {
            override fun onOrientationChanged(orientation: Int) {
                // Android 8.0 上透明或悬浮的 activity 不响应屏幕旋转
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
                    return
                }
                timber.log.Timber.i(">>>>currOrientation=$currOrientation,newOrientation=$orientation," +
                        "screenAutoRotate=$screenAutoRotate," +
                        "isDialogShown=$dialogShown,wideVideo=$wideVideo,videoCodeReady=$videoCodeReady")
                if (!wideVideo) {
                    return
                }
                if (!videoCodeReady) {
                    timber.log.Timber.i(">>>>videoInfo还未获取到，不响应屏幕旋转")
                    currOrientation = orientation
                    return
                }
                if (screenAutoRotate && !dialogShown) {
                    if (currOrientation != orientation) {
                        videoController.releaseControlView()
                    }
                    currOrientation = orientation
                }
            }
        })
        // Accelerometer updates at normal rate; the listener is unregistered in onDestroy.
        sensorManager.registerListener(
            orientationListener,
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL
        )
        //设置统计数据
        statisticsData.doWhenNotNull { viewModel.statisticsData = this }
        lifecycleScope.launch {
            try {
                // Non-http URLs wait 500 ms before the metadata read; a null URL compares as null,
                // not false, so it skips the wait.
                if (videoUrl?.startsWith("http") == false) {
                    delay(500)
                }
                lifecycleScope.launch(Dispatchers.Main) {
                    wideVideo = lifecycleScope.async(Dispatchers.IO) {
                        try {
                            val videoInfos =
                                VideoCompressHelper.getVideoMetadata(videoUrl)
                            // A missing entry at index 0 or 1 counts as wide; the values at
                            // indexes 0 and 1 are compared, and the order is flipped when index 4
                            // gives 90 or 270.
                            if (videoInfos.isEmpty() || videoInfos[0].isEmpty() || videoInfos[1].isEmpty()) {
                                return@async true
                            }
                            val rotation: Int =
                                if (videoInfos.size >= 5) videoInfos[4].toInt() else 0
                            if (rotation == 90 || rotation == 270) {
                                // Example: entries 1920, 1080 and rotation 90 give 1920 < 1080,
                                // false, so the video is not wide; 1280, 720 with rotation 0 gives
                                // wide.
                                videoInfos[0].toInt() < videoInfos[1].toInt()
                            } else videoInfos[0].toInt() > videoInfos[1].toInt()
                        } catch (e: Exception) {
                            CrashReport.postCatchedException(RuntimeException("MediaMetadataRetriever" +
                                    ".setDataSource error", e))
                            // 视频信息获取失败默认为宽视频
                            true
                        }
                    }.await()
                    // The playback control is shown only for wide videos.
                    videoController.setPlaybackVisible(wideVideo)
                }
            } catch (e: Exception) {
                timber.log.Timber.d("error: $e")
            }
        }
    }

    /**
     * Holds the activity weakly so the dialog does not keep it alive, and clears dialogShown on
     * dismiss.
     */
    private class DialogDismissListener(activity: VideoPlayerActivity?) : OnDismissListener {
        private val that: WeakReference<VideoPlayerActivity?>

        override fun onDismiss(dialog: DialogInterface) {
            val context = that.get()
            context?.dialogShown = false
            dialog.dismiss()
        }

        init {
            that = WeakReference(activity)
        }
    }
}
