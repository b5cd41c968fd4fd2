package cn.garbevel.syyapp.group.presentation.supergroup

import android.view.View
import cn.garbevel.library.net_lib.utils.etag.DimenUtils

/** The invitation page's back button: leaves the page, as the other back buttons here do. */
internal class OperatorInvitationNavListener(private val fragment: OperatorInvitationFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        DimenUtils.exitFragment(fragment)
    }
}
