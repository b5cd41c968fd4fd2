/*
 * Cross-fades between two stacked SuperActivityCard views to rotate through a list of
 * SimpleActivityData. bindSuperActivities resets state, binds item 0 to the front card and, with
 * two or more items, item 1 to the back, then schedules SuperActivityFlipTask. Each run fades one
 * card in and the other out; when the fade-in ends, fillNextActivity rebinds the hidden card with
 * the next item and flipCount changes parity. Attach, detach and visibility changes start and stop
 * the cycle.
 */
package cn.garbevel.syyapp.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.presentation.group.GroupTopCallback
import com.android.base.utils.android.views.refreshState
import com.app.base.data.models.SimpleActivityData
import com.google.android.material.imageview.ShapeableImageView
import com.qmuiteam.qmui.kotlin.onClick
import app.log.Logger

const val FLIP_TIME = 1000L

/**
 * Delay in milliseconds before the flip task first runs and between its later runs.
 */
const val FLIP_STAY_TIME = 8000L

class SuperActivityCardStack @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    private val flipTask = SuperActivityFlipTask(this)

    internal var superActivityList: List<SimpleActivityData>? = null
    private var groupHomeTopCallback: GroupTopCallback? = null
    /**
     * Parity picks the visible card: even means the front is shown, odd means the back is shown;
     * incremented once per finished fade-in.
     */
    internal var flipCount: Int = 0

    /**
     * Index last bound into a card, wrapping to 0 past the end; with 3 items it goes 1, 2, 0, 1.
     */
    private var fillIndex: Int = 0
    /**
     * Index of the activity the click handler opens; the flip task advances it as each fade
     * starts.
     */
    internal var currentIndex: Int = 0

    private var autoScroll = false  // 是否自动滚动


    internal fun fillNextActivity() {
        val activityList = superActivityList
        if (activityList != null) {
            fillIndex++
            if (fillIndex >= activityList.size) {
                fillIndex = 0
            }
            Logger.debug("setFillActivitySuperData index : $fillIndex")
            // Called before flipCount is incremented, so the parity still names the card that just
            // faded out, which is the one refilled.
            if (flipCount % 2 == 0) {
                //上侧位置填充
                val activitySuperFront = findViewById<SuperActivityCard>(R.id.activitySuperFront)
                activitySuperFront.bindActivity(
                    activity = activityList[fillIndex],
                    count = activityList.size,
                    callBack = groupHomeTopCallback
                )
            } else {
                //下侧位置填充
                val activitySuperBack = findViewById<SuperActivityCard>(R.id.activitySuperBack)
                activitySuperBack.bindActivity(
                    activity = activityList[fillIndex],
                    count = activityList.size,
                    callBack = groupHomeTopCallback
                )
            }
        }
    }


    private fun startAutoFlip() {
        // Removing pending posts first keeps a single self-rescheduling flip chain even when
        // attach, visibility and bind all start it.
        stopAutoFlip()
        postDelayed(flipTask, FLIP_STAY_TIME)
    }

    private fun stopAutoFlip() {
        removeCallbacks(flipTask)
        findViewById<SuperActivityCard>(R.id.activitySuperFront).clearAnimation()
        findViewById<SuperActivityCard>(R.id.activitySuperBack).clearAnimation()
    }


    fun bindSuperActivities(
        superActivityList: List<SimpleActivityData>,
        groupHomeTopCallback: GroupTopCallback
    ) {
        // Resets all rotation state first; the list needs at least one item, since index 0 is read
        // unconditionally.
        autoScroll = false
        stopAutoFlip()
        flipCount = 0
        currentIndex = 0
        fillIndex = 0
        this.superActivityList = superActivityList
        this.groupHomeTopCallback = groupHomeTopCallback



        if (superActivityList != null) {
            autoScroll = superActivityList.size > 1
            val activitySuperFront = findViewById<SuperActivityCard>(R.id.activitySuperFront)
            activitySuperFront.bindActivity(
                activity = superActivityList[0],
                count = superActivityList.size,
                callBack = this.groupHomeTopCallback
            )
            activitySuperFront.alpha = 1f
            if (autoScroll) {
                findViewById<SuperActivityCard>(R.id.activitySuperBack).bindActivity(
                    activity = superActivityList[1],
                    count = superActivityList.size,
                    callBack = this.groupHomeTopCallback
                )
                fillIndex = 1
            }
        }

        onClick {
            try {
                val activityList = this.superActivityList
                if (activityList != null) {
                    // With rotation on, a tap asks the callback to refresh instead of opening
                    // whichever card is currently shown.
                    if (autoScroll) {
                        this.groupHomeTopCallback?.onRefresh()
                    } else {
                        this.groupHomeTopCallback?.showActivity(activityList[currentIndex])
                    }

                }
            } catch (e: Exception) {
                Logger.error("error: $e")
            }
        }
        val activitySuperLine = findViewById<ShapeableImageView>(R.id.activitySuperLine)
        activitySuperLine.refreshState()

        if (autoScroll) {
            startAutoFlip()
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoScroll) {
            startAutoFlip()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoFlip()
    }

    /**
     * Visibility matters only while rotation is on; becoming visible restarts the wait from a full
     * FLIP_STAY_TIME.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (autoScroll) {
            if (visibility == VISIBLE) {
                startAutoFlip()
            } else {
                stopAutoFlip()
            }
        }
    }




    init {
        inflate(context, R.layout.main_group_feed_super_activity_stackcard, this)
    }
}
