/*
 * A ViewPager whose current page can be dragged downward to dismiss it. onInterceptTouchEvent
 * takes over a move that goes more than 50 px down and at most 50 px sideways, but only when the
 * adapter is an ImagePagerAdapter. onTouchEvent then feeds each move to dragTo, which moves and
 * shrinks the current page's image or player view and fades the black background. On release, a
 * fast downward fling or a drag past a quarter of the screen height calls
 * DragListener.onSwipeClose. Otherwise a 300 ms animation springs the view back, and a release
 * exactly at the press point counts as a tap. The drag state, the press point and the page index
 * kept by the inner page-change listener are shared across these methods.
 */
package cn.garbevel.sysapp.gallery

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.app.base.R
import com.app.base.player.ui.VideoPlayerFragment
import com.blankj.utilcode.util.ScreenUtils
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.tencent.bugly.crashreport.CrashReport
import kotlin.math.max
import kotlin.math.min

/**
 * 可向下拖动当前页面来关闭的ViewPager
 */
class DragViewPager(
    context: Context?,
    attrs: AttributeSet?
) : ViewPager(context!!, attrs) {

    /**
     * Setting this repaints the background black, with the alpha clamped to 0..1 by toAlphaColor;
     * dragTo assigns it on every move.
     */
    var backgroundAlpha: Float = 1.0f
        set(value) {
            field = value
            setBackgroundColor(toAlphaColor(value))
        }

    /**
     * Read only by the intercept check for non-image pages, where a press that starts in the
     * bottom fifth of the screen is not intercepted.
     */
    private val screenHeightLazy = lazy { ScreenUtils.getScreenHeight() }

    /**
     * Gets the swipe-close and tap callbacks from onTouchEvent; GalleryPagesBuilder also hands it
     * to every page fragment.
     */
    var listener: DragListener? = null

    /**
     * Told on the first dragTo of a gesture and again when a spring-back animation reaches the
     * press point.
     */
    private var pagerDragListener: PagerDragListener? = null

    fun setPagerDragListener(listener: PagerDragListener) {
        pagerDragListener = listener
    }

    init {
        this.setBackgroundColor(Color.BLACK)
        // Keeps currentIndex and pendingState in step with the pager, so currentView and
        // onTouchEvent act on the page being shown.
        this.addOnPageChangeListener(PageChangeListener())
    }

    //是否正在拖动 1：拖动，0：没有拖动，2：正在恢复原位
    private var state = 0

    //ViewPager的滑动状态 1：手指按下滑动，0：空闲，2：自动滑动
    private var pendingState = 0

    //按下的位置
    private var downX: Float = 0.toFloat()
    /**
     * Press point in raw screen coordinates; every drag offset and the spring-back target are
     * measured from it, and it is reset to 0 after a spring-back.
     */
    private var downY: Float = 0.toFloat()

    private var screenHeightPx: Float = ScreenUtils.getScreenHeight().toFloat() //屏幕高度
    private var currentIndex: Int = 0 //当前显示的itemView的index

    private var velocityTracker: VelocityTracker? = null // 作用: 主要用来追踪touch event的速度

    /**
     * 获取当前展示出来的view
     * @return View
     */
    val currentView: View?
        get() {
            val adapter = adapter
            // A view is found only when the adapter is an ImagePagerAdapter. Image pages give
            // their SubsamplingScaleImageView and video pages their player container; any other
            // case gives null, and dragTo then does nothing.
            if (adapter is ImagePagerAdapter) {
                //mAdapter.getItem(int index) 必须从FragmentPagerAdapter提供,否则获取不到Fragment对象
                val fragment = adapter.getItem(currentIndex)
                if (fragment is ImageDetailFragment) {
                    return fragment.view?.findViewById<View>(R.id.galleryImage) as SubsamplingScaleImageView?
                } else if (fragment is VideoPlayerFragment) {
                    return fragment.view?.findViewById<View>(R.id.player_container) as FrameLayout?
                }
            }
            return null
        }

    /**
     * Any exception thrown while checking, for example by multi-touch events, is reported to the
     * crash service and the event is not intercepted.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            if (adapter is ImagePagerAdapter) {
                val view = currentView
                if (ev.pointerCount <= 0) {
                    return false
                }
                when (ev.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = ev.rawX
                        downY = ev.rawY
                    }
                    MotionEvent.ACTION_UP -> {
                        Log.e("jc", "onInterceptTouchEvent:ACTION_UP")
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (view is SubsamplingScaleImageView) {
                            // The image must be at its top edge: its center in source units is no
                            // lower than half the viewport height in source units (height / scale
                            // / 2). For example, height 2000 at scale 2 gives a limit of 500. This
                            // keeps a downward pan inside a zoomed image from being taken as a
                            // close drag.
                            if (view.center != null && view.center!!.y <= view.height / view.scale / 2) {
                                val xOffset = Math.abs((ev.rawX - downX).toInt()) // X轴位移
                                val yOffset = (ev.rawY - downY).toInt() // Y轴位移
                                // Example: pressing at (300, 400) and moving to (320, 470) gives
                                // yOffset 70 > 50 and xOffset 20 <= 50, so the gesture leaves page
                                // swiping and goes to onTouchEvent.
                                if (yOffset > 50 && xOffset <= 50) { // 向下滑动
                                    return true
                                }
                            }
                        } else if (view != null && downY < screenHeightLazy.value * 0.8) {
                            // For video pages, downY must be below 0.8 of the screen height, so
                            // presses starting in the bottom fifth never begin a drag.
                            val xOffset = Math.abs((ev.rawX - downX).toInt()) // X轴位移
                            val yOffset = (ev.rawY - downY).toInt() // Y轴位移
                            if (yOffset > 50 && xOffset <= 50) { // 向下滑动
                                return true
                            }
                        }
                    }
                }
            }
            return super.onInterceptTouchEvent(ev)
        } catch (e: Exception) {
            CrashReport.postCatchedException(RuntimeException("多点触控 ERROR", e))
            return false
        }
    }

    /**
     * While state is 2 (a spring-back is running), every event is dropped until the animation puts
     * the view back at the press point.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val rawX: Float
        val rawY: Float
        var tmpVelocity: Float
        // 如果当前正在执行回弹动画，不处理任何Touch事件,直到动画执行完回弹到初始位置
        if (state == 2) {
            return false
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                }
                velocityTracker!!.addMovement(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                }
                velocityTracker!!.addMovement(ev)
                val yOffset = (ev.rawY - downY).toInt()
                // Until the finger is more than 50 px below the press point, moves go to normal
                // page swiping; once a drag has begun (state 1) it goes on even if the finger
                // moves back up.
                if (yOffset <= 50 && state != 1) {
                    return super.onTouchEvent(ev)
                }
                // While the pager itself is being swiped (pendingState 1), a vertical move does
                // not start a drag.
                if (pendingState == 1 || (yOffset <= 50 && state != 1)) {
                    return super.onTouchEvent(ev)
                }
                dragTo(ev.rawX, ev.rawY)
                return true
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP// 若是处于拖动图片状态
            ->
                if (state == 1) {
                    rawX = ev.rawX
                    rawY = ev.rawY
                    // computeCurrentVelocity(1000) gives pixels per second; the tracker is
                    // released here and obtained again on the next down or move.
                    if (velocityTracker != null) {
                        // 计算多久移动了多少像素
                        velocityTracker!!.computeCurrentVelocity(1000)
                        // 获取竖直方向一秒内划过的距离
                        tmpVelocity = velocityTracker!!.yVelocity
                        velocityTracker!!.clear()
                        velocityTracker!!.recycle()
                        velocityTracker = null
                    } else {
                        tmpVelocity = 0f
                    }
                    // Example with a screen height of 2400: a slow release 700 px below the press
                    // point closes, since 700 > 600. A release 500 px down moving at 1500 px/s
                    // also closes. An upward fling has negative velocity, so only distance can
                    // close it.
                    if (tmpVelocity >= 1200 || Math.abs(rawY - downY) > screenHeightPx / 4) {
                        if (listener != null) {
                            listener!!.onSwipeClose(currentView)
                        }
                    } else {
                        // Setting state to 2 blocks touches until the animation below sets it back
                        // to 0.
                        state = 2
                        // 判断是点击事件还是滑动回弹
                        if (rawY != downY) {
                            // y animates back to downY and x follows by the same fraction.
                            // Example: released at (500, 900) after pressing at (300, 400); when y
                            // is 650 the fraction is 0.5 and x is 400.
                            val animY = ValueAnimator.ofFloat(rawY, downY)
                            animY.duration = 300
                            animY.addUpdateListener { animation ->
                                // 按Y轴的进度同步回弹X轴
                                val y = animation.animatedValue as Float
                                val percent = (y - downY) / (rawY - downY)
                                val x = percent * (rawX - downX) + downX
                                dragTo(x, y)
                                // When y reaches downY, the press point and state are cleared and
                                // pagerDragListener learns the drag is over.
                                if (y == downY) {
                                    downY = 0f
                                    downX = 0f
                                    state = 0
                                    pagerDragListener?.onDragEnd(currentImageFragment())
                                }
                            }
                            animY.start()
                        } else if (rawX != downX) {
                            // 回弹到原始位X移
                            val animX = ValueAnimator.ofFloat(rawX, downX)
                            // Reached only when the release has no vertical offset, so x alone
                            // springs back at the same fixed rawY.
                            animX.duration = 300
                            animX.addUpdateListener { animation ->
                                val x = animation.animatedValue as Float
                                dragTo(x, rawY)
                                if (x == downX) {
                                    downY = 0f
                                    downX = 0f
                                    state = 0
                                    pagerDragListener?.onDragEnd(currentImageFragment())
                                }
                            }
                            animX.start()
                        } else {
                            //点击关闭事件
                            state = 0
                            // A release exactly at the press point counts as a tap and goes to
                            // onItemClick.
                            if (listener != null) {
                                listener!!.onItemClick()
                            }
                        }
                    }
                }
        }
        // Every event that reaches this point, including the up or cancel that ends a drag, is
        // also passed to the ViewPager.
        return super.onTouchEvent(ev)
    }

    /**
     * 拖动过程
     * @param x
     * @param y
     */
    private fun dragTo(x: Float, y: Float) {
        // Does nothing when there is no current view; the first call of a gesture fires
        // onDragStart before state becomes 1.
        val imageView = currentView ?: return
        if (state != 1) {
            pagerDragListener?.onDragStart(currentImageFragment())
        }
        state = 1
        val deltaX = x - downX//x轴移动的距离
        val deltaY = y - downY//y轴移动的距离
        backgroundAlpha = 1.0f
        var scale = 1.0f
        if (deltaY > 0) { //Y轴向下移动才开始缩放
            // Example with screenHeightPx 2000 and deltaY 400: scale is 0.8 and alpha is 1 -
            // 400/1000 = 0.6. At deltaY 1000, alpha reaches 0 and scale 0.5, and scale stops at
            // 0.3 from 1400 px. Upward moves keep both at 1.
            scale = 1 - Math.abs(deltaY) / screenHeightPx//Y轴滑动距离与屏幕高度的比例
            backgroundAlpha = 1 - Math.abs(deltaY) / (screenHeightPx / 2)//Y轴滑动距离与屏幕高度的比例
        }//向下滑动时宽高逐渐缩小，向上滑动时宽高不变
        //宽高等比缩放
        imageView.translationX = deltaX//图像在X轴上移动
        imageView.translationY = deltaY//图像在XY轴上移动
        if (currentView != null) {
            val s = Math.min(Math.max(scale, 0.3f), 1f)
            currentView!!.scaleX = s
            currentView!!.scaleY = s//缩小的比例最低为0.3
        }
        val alpha = min(1.0f, max(0.0f, backgroundAlpha))
        val bgColor = Color.argb((alpha * 255).toInt(), 0, 0, 0)
        this.setBackgroundColor(bgColor)
    }

    /**
     * Gives null for video pages and other adapters, so the drag listeners then get null.
     */
    private fun currentImageFragment(): ImageDetailFragment? =
        (adapter as? ImagePagerAdapter)?.getItem(currentIndex) as? ImageDetailFragment

    companion object {
        @JvmStatic
        fun toAlphaColor(alphaFloat: Float): Int {
            // Example: 0.6 gives an alpha of 153; values outside 0..1 are clamped first.
            return Color.argb((min(1.0f, max(0.0f, alphaFloat)) * 255).toInt(), 0, 0, 0)
        }
    }

    private inner class PageChangeListener : OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            currentIndex = position
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageScrollStateChanged(scrollState: Int) {
            // onTouchEvent checks only for 1 (finger swiping the pages).
            pendingState = when (scrollState) {
                SCROLL_STATE_DRAGGING -> 1//手指按下滑动
                SCROLL_STATE_IDLE -> 0//空闲
                SCROLL_STATE_SETTLING -> 2//自动滑动
                else -> -1
            }

        }
    }

    /** Told when the user starts dragging the current page and when it has come back. */
    interface PagerDragListener {
        fun onDragStart(imageDetailFragment: ImageDetailFragment?)

        fun onDragEnd(imageDetailFragment: ImageDetailFragment?)
    }

    /**
     * onItemLongClick is called by ImageDetailFragment with its page index; onSwipeClose gets
     * currentView, which may be null.
     */
    interface DragListener {
        fun onItemClick()

        fun onItemLongClick(position: Int)

        fun onSwipeClose(view: View?)
    }
}
