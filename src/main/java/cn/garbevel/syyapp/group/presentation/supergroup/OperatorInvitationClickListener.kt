/*
 * On any click, whatever the view, calls DimenUtils.refresh on the operator invitation fragment
 * with false and 1.
 */
package cn.garbevel.syyapp.group.presentation.supergroup

import android.view.View
import cn.garbevel.library.net_lib.utils.etag.DimenUtils

internal class OperatorInvitationClickListener(private val fragment: OperatorInvitationFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        DimenUtils.refresh(fragment, false, 1)
    }
}
