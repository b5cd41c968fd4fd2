package com.app.base.app

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.android.base.utils.android.DisplayAdapter
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import kotlin.math.abs

/**
 * The app's base activity. onCreate sets the content from getLayoutId() (a layout id or a view)
 * or getLayoutResId(), then calls the set-up steps the pages override, in this order: initialize, initWindow,
 * (content), setUpLayout, onCreate2, onCreate4, onInitView, initViews, initContent, initData, adjustLayoutForScale.
 */
abstract class AppBaseActivity : AppCompatActivity() {

    /** Whether this page's visits are collected, as BaseFragment's; true unless the page turns it off. */
    private var openCollect = true

    fun setOpenCollect(openCollect: Boolean) {
        this.openCollect = openCollect
    }

    fun isOpenCollect(): Boolean = openCollect

    override fun onCreate(savedInstanceState: Bundle?) {
        // the page's @Autowired fields from the intent's extras (its X$$ARouter$$Autowired class, when it has one)
        ARouter.getInstance().inject(this)
        // sizes follow the design width and the font size chosen in the settings (SCALE_LEVEL)
        DisplayAdapter(this).applyDisplayMetrics(false)
        super.onCreate(savedInstanceState)
        initialize(savedInstanceState)
        if (isStatusBarLight()) QMUIStatusBarHelper.setStatusBarLightMode(this)
        if (isTitleBarHidden()) supportActionBar?.hide()
        if (isImmersiveMode()) hideSystemBars()
        initWindow(savedInstanceState)
        when (val layout = getLayoutId()) {
            is Int -> if (layout != 0) setContentView(layout)
            is View -> setContentView(layout)
            else -> getLayoutResId().takeIf { it != 0 }?.let { setContentView(it) }
        }
        setUpLayout(savedInstanceState)
        onCreate2(savedInstanceState)
        onCreate4(savedInstanceState)
        onInitView(savedInstanceState)
        initViews(savedInstanceState)
        initContent(savedInstanceState)
        initData(savedInstanceState)
        adjustLayoutForScale(resources.configuration.fontScale)
    }

    /** The content: a layout id or a view; null to use getLayoutResId(). */
    open fun getLayoutId(): Any? = null

    open fun getLayoutResId(): Int = 0

    /** Before the content is set: restores state, sets the window up. */
    open fun initialize(savedInstanceState: Bundle?) {}

    /** Right after the content is set. */
    open fun setUpLayout(savedInstanceState: Bundle?) {}

    /** Dark status bar icons on a light page. */
    open fun isStatusBarLight(): Boolean = false

    open fun isTitleBarHidden(): Boolean = false

    open fun initWindow(savedInstanceState: Bundle?) {}

    open fun onCreate2(savedInstanceState: Bundle?) {}

    open fun onCreate4(savedInstanceState: Bundle?) {}

    protected open fun onInitView(savedInstanceState: Bundle?) {}

    open fun initViews(savedInstanceState: Bundle?) {}

    open fun initContent(savedInstanceState: Bundle?) {}

    open fun initData(savedInstanceState: Bundle?) {}

    /** Sizes the page for the font scale (1 is the normal size). */
    open fun adjustLayoutForScale(scaleLevel: Float) {}

    open fun isSwipeBackEnabled(): Boolean = true

    open fun isTitleBarEnabled(): Boolean = true

    /** A page drawn over the whole screen: the status and navigation bars hide (a swipe shows them for a while). */
    open fun isImmersiveMode(): Boolean = false

    @Suppress("DEPRECATION")
    private fun hideSystemBars() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    /** Whether the window theme is translucent or floating (API 26 refuses a fixed orientation then). */
    protected fun isTranslucentOrFloating(): Boolean {
        val attributes = obtainStyledAttributes(
            intArrayOf(android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating)
        )
        val result = attributes.getBoolean(0, false) || attributes.getBoolean(1, false)
        attributes.recycle()
        return result
    }

    /** Lets the window take any orientation, so that API 26 accepts the translucent window. */
    protected fun fixOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * Turns the accelerometer's readings into the screen orientation the device is held in
     * (portrait, landscape or reverse landscape) and reports each change.
     */
    open class OrientationSensorListener(private val listener: OnOrientationChangedListener) : SensorEventListener {

        interface OnOrientationChangedListener {
            fun onOrientationChanged(newOrientation: Int)
        }

        private var current = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        override fun onSensorChanged(event: SensorEvent) {
            val x = event.values[0]
            val y = event.values[1]
            // Too flat to tell.
            if (abs(x) < 3 && abs(y) < 3) return
            val orientation = when {
                abs(y) >= abs(x) -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                x > 0 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                else -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            }
            if (orientation != current) {
                current = orientation
                listener.onOrientationChanged(orientation)
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    /** The same, for the player's listener. */
    class OrientationListener(listener: OnOrientationChangeListener) :
        OrientationSensorListener(object : OnOrientationChangedListener {
            override fun onOrientationChanged(newOrientation: Int) = listener.onOrientationChanged(newOrientation)
        }) {

        interface OnOrientationChangeListener {
            fun onOrientationChanged(orientation: Int)
        }
    }
}
