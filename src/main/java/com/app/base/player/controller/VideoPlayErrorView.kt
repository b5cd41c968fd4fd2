/*
 * Error overlay for the full player, with the same one-shot retry as the small version. The first
 * error retries silently after 300 ms, and later errors show the overlay and its retry button. It
 * also handles touches: on press it asks the parent not to intercept. Once the finger moves past
 * the touch slop on either axis it hands the gesture back, so taps stay on the overlay while
 * swipes reach a scrolling parent.
 */
package com.app.base.player.controller

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import com.app.base.R
import com.tencent.bugly.crashreport.CrashReport
import kotlin.math.abs
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent

class VideoPlayErrorView @JvmOverloads constructor(context: Context) :
    LinearLayout(context),
    IControlComponent {
    private var lastDownX = 0f
    private var lastDownY = 0f
    private var mWrapper: ControlWrapper? = null

    /**
     * Consumed by the first automatic retry; later errors show the overlay instead.
     */
    private var autoReplay = true

    init {
        visibility = GONE
        LayoutInflater.from(context).inflate(R.layout.app_base_view_video_play_error, this, true)
        findViewById<TextView>(R.id.status_btn).setOnClickListener { v ->
            visibility = GONE

            replay(false)
        }

        // Being clickable makes the overlay consume taps instead of passing them to the views
        // behind it.
        isClickable = true
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mWrapper = controlWrapper
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastDownX = ev.x
                lastDownY = ev.y
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - lastDownX)
                val dy = abs(ev.y - lastDownY)
                // For example, with a slop of 24 px, a 30 px drag in x or y releases the parent,
                // while smaller jitters keep it blocked.
                if (dx > ViewConfiguration.get(context).scaledTouchSlop) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else if (dy > ViewConfiguration.get(context).scaledTouchSlop) {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // Always continues normal dispatch, so the retry button still receives its clicks.
        return super.dispatchTouchEvent(ev)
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
                bringToFront()
                visibility = VISIBLE
            }

            // 空闲状态
            0 -> visibility = GONE
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {}
    override fun setProgress(duration: Int, position: Int) {}
    override fun onLockStateChanged(isLock: Boolean) {}

    private fun replay(resetPosition: Boolean) {
        try {
            mWrapper?.replay(resetPosition)
        } catch (e: Exception) {
            CrashReport.postCatchedException(RuntimeException("replay ERROR!!", e))
        }
    }
}
