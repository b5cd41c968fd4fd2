/*
 * Decides what a guide button tap does by page position. Earlier pages advance the pager one step,
 * while position 2 or later opens the main screen and stores false under splash_guide_show.
 */
package cn.garbevel.syyapp.account.presentation.guide

import android.view.View
import com.app.base.AppContext
import kotlinx.android.synthetic.main.account_activity_guide.*

class GuideNavigationListener(private val activity: GuideActivity) :
    GuidePagerAdapter.OnItemClickListener {

    override fun onItemClick(view: View, position: Int) {

        if (position >= 2) {
            with(AppContext.appLocator.getAppRouter()) {
                build("/app_main/main")
                    .withTransition(0, 0)
                    .navigation()
                activity.finishAfterTransition()
            }


            AppContext.appLocator.getStorageManager().stableStorage().putBoolean("splash_guide_show", false)

        } else {
            // Tapping next on page 0 moves to page 1 with a smooth scroll.
            activity.appLauncherVp.setCurrentItem(position + 1, true)
        }
    }
}
