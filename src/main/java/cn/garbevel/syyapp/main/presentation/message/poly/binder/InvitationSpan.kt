/*
 * A clickable span for an invitation message: it forwards taps with its captured group id,
 * super-group id and sender id to the binder's listener, and it draws in app_main_b1 with no
 * underline.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import cn.garbevel.syyapp.home.R
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.android.sdk.mediaselector.common.JavaDoubleClickUtils
import com.blankj.utilcode.util.ColorUtils

class InvitationSpan(private val binder: GroupInvitationBinder,
                     private val groupId : String,
                     private val superGroupId : String,
                     private val fromUserId : String
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // Rapid repeat taps are dropped, then a disabled binder shows a tip; a null listener makes
        // the tap do nothing.
        if (JavaDoubleClickUtils.isDoubleClickCheck()) return
        if (!binder.enabled){
            BaseTipsManager.showMessage("您已不在本群中")
            return
        }
        binder.invitation?.onInvitationClick(groupId,superGroupId,fromUserId)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = ColorUtils.getColor(R.color.app_main_b1)
    }
}
