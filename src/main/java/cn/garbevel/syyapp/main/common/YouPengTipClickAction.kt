/*
 * Click handler for a home banner item that opens the banner config's link in the browser using
 * the app context. It acts only when the config exists and its link is non-empty; otherwise a
 * click does nothing.
 */
package cn.garbevel.syyapp.main.common

import android.text.TextUtils
import android.view.View

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.XIntentUtils
import com.app.base.data.api.HomeBannerData

internal class YouPengTipClickAction(
    private val holder: ContainerViewHolder,
    private val item: HomeBannerData
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (item.homeBannerConfig != null && TextUtils.isEmpty(item.homeBannerConfig?.link)
                .not()
        ) XIntentUtils.openBrowser(
            DimenUtils.appContext(),
            item.homeBannerConfig!!.link
        )
    }
}
