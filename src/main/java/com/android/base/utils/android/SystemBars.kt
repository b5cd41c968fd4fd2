package com.android.base.utils.android

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import com.android.base.utils.BaseUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/**
 * The first step of an activity's window: a translucent status bar that the content draws under. The
 * light or dark status bar text is chosen after it.
 */
object ActivityUtils {

    @JvmStatic
    fun init(activity: Activity) = QMUIStatusBarHelper.translucent(activity)

    @JvmStatic
    fun setUp(activity: Activity) = init(activity)

    @JvmStatic
    fun initWindow(activity: Activity) = init(activity)

    @JvmStatic
    fun initActivity(activity: Activity) = init(activity)
}

object ActivityHelper {

    @JvmStatic
    fun init(activity: Activity) = ActivityUtils.init(activity)

    @JvmStatic
    fun setup(activity: Activity) = ActivityUtils.init(activity)
}

object ActivityInitializer {

    @JvmStatic
    fun setUp(activity: Activity) = ActivityUtils.init(activity)
}

object FullScreenUtils {

    @JvmStatic
    fun applyTo(activity: Activity) = ActivityUtils.init(activity)
}

/** Screen size and the window set-up of full screen pages. */
object WindowUtils {

    /** The width of the whole screen in pixels, system bars included. */
    @JvmStatic
    fun getScreenWidth(): Int = realScreenSize().x

    @JvmStatic
    fun getScreenHeight(): Int = realScreenSize().y

    private fun realScreenSize(): Point {
        val windowManager = BaseUtils.getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return Point().also { windowManager.defaultDisplay.getRealSize(it) }
    }

    @JvmStatic
    fun applyWindowStyle(activity: Activity) = ActivityUtils.init(activity)

    /** Hides the status bar for [fullScreen], shows it again otherwise. */
    @JvmStatic
    fun setWindowFlag(activity: Activity, fullScreen: Boolean) {
        if (fullScreen) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}

object StatusBarUtils {

    /** Dark status bar text on a light page, over a translucent status bar. */
    @JvmStatic
    fun setLightStatusBar(activity: Activity) {
        QMUIStatusBarHelper.translucent(activity)
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = QMUIStatusBarHelper.getStatusbarHeight(context)
}
