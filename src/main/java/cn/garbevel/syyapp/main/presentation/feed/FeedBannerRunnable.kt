/*
 * Shows the home banner dialog once banner data arrives, then reports the user's closing action
 * back to the feed view model. It reaches the fragment through the outer callback.
 */
package cn.garbevel.syyapp.main.presentation.feed

import android.widget.ImageView
import cn.garbevel.syyapp.main.data.HomeBannerReq
import com.app.base.R
import com.app.base.data.api.HomeBannerData
import com.app.base.widget.dialog.HomeBannelDialog
import com.app.base.widget.dialog.OnResultListener
import com.android.base.utils.android.views.ViewUtils

internal class FeedBannerRunnable(private val outerCallback: FeedBannerFetchCallback, private val bannerData: HomeBannerData) :
    Runnable {
    override fun run() {
        // The fragment is told the fetch finished before any check, so this happens even when no
        // banner is shown.
        outerCallback.feedFragment.onBannerFetched()
        val homeBannerConfig = bannerData.homeBannerConfig ?: return
        // No dialog is shown when the config is missing, display is disabled, or the big image URL
        // is empty.
        if (!homeBannerConfig.displayEnabled || homeBannerConfig.bigImgURL.isEmpty()) {
            return
        }
        val dialog = HomeBannelDialog(outerCallback.feedFragment.context)
        // For example, viewType "force_upgrade" gives isClose false, so the close icon is hidden
        // and back cannot cancel; any other type shows the icon.
        val isClose = bannerData.viewType != "force_upgrade"
        dialog.showBanner(homeBannerConfig.bigImgURL, homeBannerConfig.link)
        if (isClose) {
            ViewUtils.visible(dialog.findViewById<ImageView>(R.id.dialogBannelClose))
        } else {
            ViewUtils.gone(dialog.findViewById<ImageView>(R.id.dialogBannelClose))
        }
        // Touching outside never dismisses the dialog, whatever the view type.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(isClose)
        dialog.dismissListener = object : OnResultListener {
            override fun onResult(action: String) {
                // Each dismissal sends a new banner request carrying the action, ColdStart false,
                // the session id and the same view type.
                outerCallback.feedFragment.feedViewModel.reqHomeBanner(
                    HomeBannerReq(
                        Click = action,
                        ColdStart = false,
                        SessionID = outerCallback.feedFragment.sessionId,
                        ViewType = bannerData.viewType

                    )
                )
            }
        }
        dialog.show()
    }
}
