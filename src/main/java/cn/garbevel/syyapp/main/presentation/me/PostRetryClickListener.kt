/*
 * Any click reruns the post page's automatic refresh through DimenUtils.autoRefresh on the
 * fragment.
 */
package cn.garbevel.syyapp.main.presentation.me

import android.view.View
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.library.net_lib.utils.etag.autoRefresh

internal class PostRetryClickListener(private val postFragment: PostFragment, s: String) : View.OnClickListener {
    override fun onClick(view: View) {
        DimenUtils.autoRefresh(postFragment)
    }
}
