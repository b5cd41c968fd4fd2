/*
 * Extends the player library's gesture controller into a video control layer: an error view, an
 * optional title bar and a shared VideoPlayerControlView are added as control components, and
 * back, long-press and playback events are forwarded to callbacks. initView creates the control
 * view, and every setter that goes through controlView does nothing until then. setTitleVisible
 * and setDownloadAllowed are only read inside setupTitleBar, so they must be called before it.
 * setControlListener wraps its listener in an adapter for the control view, and onPlayStateChanged
 * reports preparation to the same listener.
 */
package com.app.base.player.controller

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import cn.garbevel.library.net_lib.utils.etag.DimenUtils

import com.android.base.utils.android.views.ViewUtils
import com.app.base.R
import com.app.base.widget.VideoPlayerTitleView

import xyz.doikki.videoplayer.controller.GestureVideoController
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.util.PlayerUtils

class VideoPlayerController(context: Context) : GestureVideoController(context), OnClickListener {
    /**
     * Builds a new error view and title bar on each call and styles the back button. It hides the
     * battery and clock views and may add a "more" icon. Components are added in a fixed order:
     * error view, title bar (only when titleVisible), then the control view.
     */
    fun setupTitleBar(title: String?) {
        val errorView = VideoPlayErrorView(context)
        val titleBar = VideoPlayerTitleView(context)
        titleBar.setTitle(title)
        val ivBack = titleBar.findViewById<ImageView>(R.id.back)
        // -2 is WRAP_CONTENT, so the button's width comes from its drawable plus the 16dp and 12dp
        // side padding.
        ivBack.layoutParams.width = -2
        ivBack.setPadding(DimenUtils.dp2px(16), 0, DimenUtils.dp2px(12), 0)
        ivBack.setImageResource(R.drawable.app_base_icon_back_round)
        ivBack.setOnClickListener {
            val activity: Activity? = PlayerUtils.scanForActivity(context)
            // The back button only acts in full screen, where it forces portrait, leaves full
            // screen and notifies the callback; outside full screen a tap does nothing.
            if (activity != null && mControlWrapper.isFullScreen()) {
                activity!!.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                mControlWrapper.stopFullScreen()
                if (controllerCallback != null) {
                    controllerCallback!!.onExitFullScreen()
                }
            }
        }
        val batteryView = titleBar.findViewById<View>(R.id.iv_battery)
        ViewUtils.gone(batteryView)
        val sysTimeView = titleBar.findViewById<View>(R.id.sys_time)
        ViewUtils.gone(sysTimeView)
        val titleContainer = titleBar.findViewById<LinearLayout>(R.id.title_container)
        titleContainer.layoutParams.height = DimenUtils.dp2px(56)
        // The icon exists only if downloadAllowed was true at this call. Its click reads
        // moreClickListener when tapped, so a listener set later still works, and a null one makes
        // the tap do nothing.
        if (downloadAllowed) {
            val moreIcon = ImageView(context)
            moreIcon.setImageResource(R.drawable.app_base_icon_more_white)
            val params = LinearLayout.LayoutParams(-2, DimenUtils.dp2px(56))
            params.gravity = Gravity.CENTER
            moreIcon.setPadding(0, 0, DimenUtils.dp2px(16), 0)
            titleContainer.addView(moreIcon, params)
            moreIcon.setOnClickListener(OnClickListener({ view -> moreClickListener?.onClick(view) }))
        }
        addControlComponent(errorView)
        if (titleVisible) addControlComponent(titleBar)
        // A View may have only one parent, and adding one that is still attached throws
        // IllegalStateException. The same controlView is reused on every call, so it is detached
        // first.
        if (controlView?.getParent() != null && controlView?.getParent() is ViewGroup) {
            (controlView!!.getParent() as ViewGroup).removeView(controlView)
        }
        addControlComponent(controlView)
    }

    /** The title bar of [setupTitleBar]; the trimming page shows none. */
    fun setTitle(title: String?) = setupTitleBar(title)

    fun setTitleVisible(visible: Boolean) {
        titleVisible = visible
    }

    /**
     * Defaults to true, so the title bar is added unless it was turned off before setupTitleBar.
     */
    private var titleVisible = true

    /**
     * Does the same thing as setPlaybackVisible: both toggle the control view's fullscreen button.
     */
    fun setFullScreenEnabled(enabled: Boolean) {
        controlView?.setFullscreenVisible(enabled)
    }

    private var controlListener: VideoPlayerControlView.PlayerControlListener? = null

    /** The trimming page's listener: the control view's events, and the player's preparation (onPlayStateChanged). */
    fun setControlListener(listener: VideoPlayerControlView.PlayerControlListener) {
        controlListener = listener
        // If controlView is still null, no adapter is registered, but onPlayStateChanged still
        // reports preparation through controlListener.
        setDetailControlCallback(ControlListenerAdapter(listener))
    }

    override fun onPlayStateChanged(playState: Int) {
        super.onPlayStateChanged(playState)
        // Runs after super, so the base controller has already handled the state change before the
        // listener hears about preparation.
        if (playState == VideoView.STATE_PREPARED) controlListener?.onPlayerPrepared()
    }

    /**
     * Maps control-view playback events onto the page listener: buffer turns loading on and
     * onStartProgress turns it off. Seek-bar progress, stop and visibility events are dropped.
     */
    private class ControlListenerAdapter(
        private val listener: VideoPlayerControlView.PlayerControlListener,
    ) : VideoPlayerControlView.PlaybackListener {
        override fun buffer() = listener.onLoadingChanged(true)
        override fun onStartProgress() = listener.onLoadingChanged(false)
        override fun seekToPosition(position: Long) = listener.onSeekToPosition(position)
        /**
         * Each update fires two callbacks with the same position, for example duration 60000 and
         * position 1500 gives onProgressChanged(60000, 1500) and then onPlaybackTimeChanged(1500).
         */
        override fun onProgressUpdate(duration: Long, position: Long) {
            listener.onProgressChanged(duration, position)
            listener.onPlaybackTimeChanged(position)
        }
        override fun onSeekBarProgress(progress: Int) {}
        override fun onPlayStopped(position: Long) {}
        override fun onPlayReset() = listener.onPlayStateReset()
        override fun setOnPlayClick(view: View) = listener.setOnPlayClick(view)
        override fun onControlsVisibilityChanged(visible: Boolean) {}
    }

    fun setControllerCallback(videoPlayerControllerInterface: PlayerControllerCallback) {
        controllerCallback = videoPlayerControllerInterface
    }

    fun releaseControlView() {
        controlView?.toggleFullScreen()
    }

    /**
     * 是否下载
     */
    fun setDownloadAllowed(allowed: Boolean) {
        downloadAllowed = allowed
    }

    private var controllerCallback: PlayerControllerCallback? = null
    fun getControllerCallback(): PlayerControllerCallback? {
        return controllerCallback
    }

    fun getControlView(): VideoPlayerControlView? {
        return controlView
    }

    private var videoUrl: String? = ""
    fun setVideoUrl(videoUrl: String?) {
        this.videoUrl = videoUrl
    }

    override fun getLayoutId(): Int {
        return R.layout.standard_controller_layout
    }

    /**
     * Network videos show the control view's loading indicator; local ones do not.
     */
    fun setNetVideo(isNetVideo: Boolean) {
        controlView?.setShowLoading(isNetVideo)
    }

    fun setControlMargin(marginBottom: Int) {
        controlView?.setBottomMargin(marginBottom)
    }

    /**
     * 设置进度条的可见性
     */
    fun setControlsVisible(visible: Boolean) {
        controlView?.setShowMiniProgress(visible)
    }

    fun setPlaybackVisible(visible: Boolean) {
        controlView?.setFullscreenVisible(visible)
    }

    /**
     * The control view is created only after the base controller's own view setup.
     */
    override fun initView() {
        super.initView()
        controlView = VideoPlayerControlView(context)
    }

    override fun onClick(v: View?) {}

    /**
     * 播放器恢复为普通状态（10）时，控制器铺满父布局
     */
    override fun onPlayerStateChanged(playState: Int) {
        super.onPlayerStateChanged(playState)
        if (playState == 10) {
            setLayoutParams(FrameLayout.LayoutParams(-1, -1))
        }
    }

    /**
     * Overridden without calling super, so the base show/hide handling does not run for this
     * controller.
     */
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
    }

    override fun showNetWarning(): Boolean {
        return false
    }

    /**
     * Checks run in order: a locked player consumes back, shows the controls and toasts; full
     * screen notifies the callback, then returns stopFullScreen's result; anything else falls
     * through to the base. Unlike the title back button, orientation is not changed here.
     */
    override fun onBackPressed(): Boolean {
        val isLocked = isLocked
        // 如果被锁住了, 则不响应back事件
        if (isLocked) {
            show()
            Toast.makeText(context, R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show()
            return true
        }
        if (mControlWrapper.isFullScreen()) {
            //竖屏
            if (controllerCallback != null) {
                controllerCallback!!.onExitFullScreen()
            }
            return stopFullScreen()
        }
        return super.onBackPressed()
    }

    override fun onLockStateChanged(isLocked: Boolean) {}

    /**
     * Returns true without calling super, so a double tap is consumed and the base double-tap
     * handling never runs.
     */
    override fun onDoubleTap(e: MotionEvent?): Boolean {
        return true
    }

    /**
     * The base long-press handling runs first, then the callback, if one is set.
     */
    override fun onLongPress(e: MotionEvent?) {
        super.onLongPress(e)
        if (controllerCallback != null) {
            controllerCallback!!.onLongPressed()
        }
    }

    /**
     * Any Exception thrown by the base attach is caught and discarded, so attaching never
     * propagates it.
     */
    override fun onAttachedToWindow() {
        try {
            super.onAttachedToWindow()
        } catch (exception: Exception) {
        }
    }

    override fun slideToChangeBrightness(deltaY: Float) {
        // 禁止调整亮度
    }

    override fun slideToChangeVolume(deltaY: Float) {
        // 禁止调整声音
    }

    /**
     * A null value is passed on to the control view unchanged.
     */
    fun setDetailControlCallback(playerDetailControlInterface: VideoPlayerControlView.PlaybackListener?) {
        controlView?.setListener(playerDetailControlInterface)
    }

    /**
     * onExitFullScreen fires from the title back button and from back presses in full screen;
     * onLongPressed fires from the controller's long-press gesture.
     */
    interface PlayerControllerCallback {
        fun onExitFullScreen()

        fun onLongPressed()
    }

    private var controlView: VideoPlayerControlView? = null
    private var moreClickListener: OnClickListener? = null
    fun setMoreClickListener(moreClickListener: OnClickListener) {
        this.moreClickListener = moreClickListener
    }

    /**
     * Starts false, so the "more" icon is added only after setDownloadAllowed(true) has been
     * called before setupTitleBar.
     */
    private var downloadAllowed = false
}
