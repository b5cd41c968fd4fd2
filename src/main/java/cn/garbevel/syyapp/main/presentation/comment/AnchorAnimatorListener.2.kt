package cn.garbevel.syyapp.main.presentation.comment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import cn.garbevel.syyapp.main.data.CommentDetail
import com.android.base.utils.android.views.ViewUtils

class AnchorAnimatorListener(
    private val animationView: View,
    private val element: CommentDetail
) :
    AnimatorListenerAdapter() {

    /**
     * Cancel and end both hide the view and clear showAnchorAnimation, so the flag is false
     * however the animation stops.
     */
    override fun onAnimationCancel(animation: Animator?) {
        super.onAnimationCancel(animation)
        ViewUtils.invisible(animationView)
        element.showAnchorAnimation = false
    }

    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        ViewUtils.invisible(animationView)
        element.showAnchorAnimation = false
    }

    /**
     * The anchor view is visible only while the animation runs.
     */
    override fun onAnimationStart(animation: Animator?) {
        super.onAnimationStart(animation)
        ViewUtils.visible(animationView)
    }
}
