/*
 * Closes the friend-application list fragment through DimenUtils.exitFragment whenever the
 * attached view is clicked.
 */
package cn.garbevel.syyapp.im.presentation.application

import android.view.View
import cn.garbevel.library.net_lib.utils.etag.DimenUtils

class ApplicationClickListener(private val fragment: IMFriendApplicationListFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        DimenUtils.exitFragment(fragment)
    }
}
