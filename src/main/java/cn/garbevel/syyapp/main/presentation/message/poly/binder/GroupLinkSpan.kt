/*
 * Clickable span that opens a group's home page from message text. Message217Binder builds one for
 * each bound message and passes itself in, so the span reads the binder's enabled flag at click
 * time to choose between navigating and showing a not-in-the-group tip.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import cn.garbevel.syyapp.home.R
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.android.sdk.mediaselector.common.JavaDoubleClickUtils
import com.app.base.data.models.BaseGroupInfo
import com.blankj.utilcode.util.ColorUtils

internal class GroupLinkSpan(
    private val binder: Message217Binder,
    private val groupId: String,
    private val groupName: String
) : ClickableSpan() {
    override fun onClick(v: View) {
        // Skips the click when JavaDoubleClickUtils reports it as a double click.
        if (!JavaDoubleClickUtils.isDoubleClickCheck()) {
            if (!binder.enabled) {
                BaseTipsManager.showMessage("您已不在本群中")
            } else {
                binder.mainNavigator.openGroupHome(BaseGroupInfo(id = groupId, name = groupName))
            }
        }
    }

    public override fun updateDrawState(tp: TextPaint) {
        super.updateDrawState(tp)
        // The default ClickableSpan styling applies the link colour and an underline, so the
        // underline is removed and the app colour is set afterwards.
        tp.isUnderlineText = false
        tp.color = ColorUtils.getColor(R.color.app_main_b1)
    }
}
