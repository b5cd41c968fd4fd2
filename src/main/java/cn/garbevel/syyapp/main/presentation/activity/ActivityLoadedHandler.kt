/*
 * Applies loaded activity data to the detail fragment. It stores the data and sets the group
 * member, super-activity and group info state, then starts collection. On the first load, when the
 * group tag has no H5 URL yet, it points the web view at the data's URL. It then copies the role
 * from the data's group info onto the tag.
 */
package cn.garbevel.syyapp.main.presentation.activity

import androidx.lifecycle.lifecycleScope
import cn.garbevel.syyapp.home.R
import com.app.base.data.models.ActivityData
import com.talmevo.jsbridge.X5WebView
import app.log.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ActivityLoadedHandler(private val handler: ActivityDetailResultHandler) : (ActivityData) -> Unit {
    override fun invoke(data: ActivityData) {
        Logger.info(">>>>allowShare=:${data.allowShare}")
        val fragment = handler.fragment
        fragment.openCollect = true
        fragment.mActivityData = data
        fragment.setGroupMember(data.allowShare == 1)
        // This reads the data back through getActivityData instead of using data, so it depends on
        // mActivityData being assigned two lines above.
        fragment.setSuperActivity(fragment.getActivityData()?.superType == 1)
        fragment.setGroupInfo(data.groupInfo)
        val url: String? = data.h5Url
        fragment.collectOnResume()
        fragment.getGroupTag()?.run {
            if (this.h5Url.isNullOrEmpty() && !url.isNullOrEmpty()) { //第一次没有
                fragment.requireView().findViewById<X5WebView>(R.id.activities_webview)
                    .loadUrl(url.appendUrlParams(fragment.getH5FromPlatform()))
                // Running on the view lifecycle scope ties the delayed history clear to the view,
                // not to the fragment itself.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // History is cleared one second after loading; the coroutine is cancelled if
                    // the fragment's view lifecycle ends first.
                    delay(1000)
                    fragment.requireView().findViewById<X5WebView>(R.id.activities_webview).clearHistory()
                }
            }
            // A null groupInfo leaves the tag's current role unchanged.
            data.groupInfo?.let {
                role = it.role
            }
        }
    }
}
