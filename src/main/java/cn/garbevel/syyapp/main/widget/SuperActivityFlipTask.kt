/*
 * Runnable that performs one flip of a SuperActivityCardStack and reposts itself, so it runs every
 * FLIP_STAY_TIME until the stack removes it from the queue.
 */
package cn.garbevel.syyapp.main.widget

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import cn.garbevel.syyapp.home.R
import app.log.Logger

internal class SuperActivityFlipTask(private val stack: SuperActivityCardStack) : Runnable {

    override fun run() {
        try {

            val animIn = AlphaAnimation(0f, 1f)
            animIn.setDuration(FLIP_TIME)
            // fillAfter keeps each card at its end opacity between flips, so the faded-out card
            // stays hidden.
            animIn.fillAfter = true
            val animOut = AlphaAnimation(1f, 0f)
            animOut.setDuration(FLIP_TIME)
            animOut.fillAfter = true
            // Even flipCount means the front card is showing, so the back fades in.
            if (stack.flipCount % 2 == 0) {
                stack.findViewById<SuperActivityCard>(R.id.activitySuperBack).startAnimation(animIn)
                stack.findViewById<SuperActivityCard>(R.id.activitySuperFront)
                    .startAnimation(animOut)
            } else {
                stack.findViewById<SuperActivityCard>(R.id.activitySuperFront).startAnimation(animIn)
                stack.findViewById<SuperActivityCard>(R.id.activitySuperBack).startAnimation(animOut)
            }
            // Advanced as the fade starts and wrapped; with 3 items it goes 0, 1, 2, 0.
            stack.currentIndex++
            if (stack.superActivityList != null) {
                if (stack.currentIndex >= stack.superActivityList!!.size) {
                    stack.currentIndex = 0
                }
            }
            //设置动画监听器
            animIn.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                // The refill runs before flipCount++, so it targets the card that just faded out.
                override fun onAnimationEnd(animation: Animation?) {
                    //动画结束，填充后续帖子
                    stack.fillNextActivity()
                    stack.flipCount++
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })
            stack.postDelayed(this, FLIP_STAY_TIME)
        } catch (e: Exception) {
            // An exception skips the repost, so the flip chain stops after logging.
            Logger.error("error: $e")
        }
    }
}
