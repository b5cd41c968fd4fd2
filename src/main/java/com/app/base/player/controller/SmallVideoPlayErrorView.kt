/*
 * Error overlay for the small player. On the first playback error it retries silently after 300
 * ms, and on later errors it shows itself with a retry button. It hides again in the idle state.
 */
package com.app.base.player.controller

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import com.app.base.R
import com.tencent.bugly.crashreport.CrashReport
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent

class SmallVideoPlayErrorView @JvmOverloads constructor(context: Context) :
    LinearLayout(context),
    IControlComponent {
    private var mWrapper: ControlWrapper? = null

    /**
     * Cleared by the first automatic retry and never set back in this class, so each view retries
     * only one error automatically.
     */
    private var autoReplay = true

    init {
        visibility = GONE
        LayoutInflater.from(context).inflate(R.layout.app_base_view_video_play_error, this, true)
        findViewById<TextView>(R.id.status_btn).setOnClickListener { v ->

            visibility = GONE
            // Replays without resetting the position, so playback resumes where it failed.
            replay(false)
        }
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mWrapper = controlWrapper
    }

    override fun getView(): View {
        return this
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}
    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            // 播放出错
            -1 -> if (autoReplay) {
                postDelayed({
                    autoReplay = false
                    replay(false)
                }, 300L)
            } else {
                // Brought to front so the overlay sits above its sibling views in the controller.
                bringToFront()
                visibility = VISIBLE
            }

            // 空闲状态
            0 -> {
                visibility = GONE
            }
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {}
    override fun setProgress(duration: Int, position: Int) {}
    override fun onLockStateChanged(isLock: Boolean) {}


    private fun replay(resetPosition: Boolean) {
        try {
            mWrapper?.replay(resetPosition)
        } catch (e: Exception) {
            // Replay failures are reported to Bugly instead of crashing the tap or the delayed
            // callback.
            CrashReport.postCatchedException(RuntimeException("replay ERROR!!", e))
        }
    }



}
