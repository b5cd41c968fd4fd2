/*
 * Ties a view's visibility to one animation run: the view is shown when the animation starts and
 * hidden when it ends or is cancelled, and in both of those cases the comment's
 * showAnchorAnimation flag is set to false.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import cn.garbevel.syyapp.main.data.CommentDetail
import com.android.base.utils.android.views.ViewUtils

internal class AnchorAnimatorListener(
    private val view: View,
    private val commentDetail: CommentDetail
) : AnimatorListenerAdapter() {

    /**
     * On Android a cancelled animator calls onAnimationCancel and then onAnimationEnd, so these
     * two steps run twice; repeating them changes nothing.
     */
    override fun onAnimationCancel(animation: Animator?) {
        super.onAnimationCancel(animation)
        ViewUtils.gone(view)
        commentDetail.showAnchorAnimation = false
    }

    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        ViewUtils.gone(view)
        commentDetail.showAnchorAnimation = false
    }

    override fun onAnimationStart(animation: Animator?) {
        super.onAnimationStart(animation)
        ViewUtils.visible(view)
    }
}
