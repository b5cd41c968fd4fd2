/*
 * Controller for the small video player. It inflates standard_controller_layout, creates its
 * control view in initView, ignores clicks and never shows the network warning.
 */
package com.app.base.player.controller

import android.content.Context
import android.view.View
import com.app.base.R
import xyz.doikki.videoplayer.controller.BaseVideoController

/**
 * 播放控制器
 */
class SmallVideoPlayerController @JvmOverloads constructor(context: Context) :
    BaseVideoController(context), View.OnClickListener {
    private var playUrl: String = ""

    private var controlView:com.app.base.player.controller.VideoPlayerControlView? = null//控制view
    private val errorView:SmallVideoPlayErrorView = SmallVideoPlayErrorView(context)


    override fun getLayoutId(): Int {
        return R.layout.standard_controller_layout
    }

    override fun initView() {
        super.initView()
        controlView = VideoPlayerControlView(context)
    }

    override fun onAttachedToWindow() {
        try {
            // Exceptions thrown while the base controller attaches to the window are swallowed, so
            // attaching cannot crash the host.
            super.onAttachedToWindow()
        } catch (e: Exception) {
            // 忽略附加到窗口时的异常
        }
    }

    override fun onClick(v: View?) {

    }

    override fun showNetWarning(): Boolean {
        return false
    }
}
