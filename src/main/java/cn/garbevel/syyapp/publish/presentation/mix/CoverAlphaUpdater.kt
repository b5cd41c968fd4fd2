/*
 * Runnable that shows the vCoverAlpha overlay when the clLabels bar's right edge comes within 16dp
 * of the app screen width, and hides it otherwise; it reads both views through requireView, so it
 * must run while the fragment's view exists.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.publish.R

import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.show
import com.blankj.utilcode.util.ScreenUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout

import app.log.Logger

import me.bribevan.widget.common.XngView

internal class CoverAlphaUpdater(private val fragment: MixPublishFragment) : Runnable {

    override fun run() {
        Logger.debug(">>>>right:" + fragment.requireView().findViewById<QMUIRoundLinearLayout>(R.id.clLabels).right)
        //标签栏右边缘接近屏幕右侧时显示遮罩
        if (fragment.requireView().findViewById<QMUIRoundLinearLayout>(R.id.clLabels).right >= ScreenUtils.getAppScreenWidth() - DimenUtils.dp(16)) {
            // If DimenUtils.dp(16) gives 48 on a 1080px-wide screen, a right edge of 1032 or more
            // shows the overlay.
            fragment.requireView().findViewById<XngView>(R.id.vCoverAlpha).show()
        } else {
            fragment.requireView().findViewById<XngView>(R.id.vCoverAlpha).hide()
        }
    }

}
