/*
 * Click span used by AdminRichTextBinder. A tap checks the binder's isEnabled and then its role,
 * showing a tip and stopping at the first check that fails. Otherwise it sends a GroupTag for
 * groupId and groupType to the binder's callback. Both checks read the binder's current fields,
 * not values captured at bind time.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import cn.garbevel.syyapp.home.R
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.data.api.RoleEnum
import com.app.base.data.models.GroupTag
import com.blankj.utilcode.util.ColorUtils

class GroupTagClickSpan(
    private val binder: AdminRichTextBinder, private val groupId: String, private val groupType: Int,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (!binder.isEnabled) {
            BaseTipsManager.showMessage("您已不在本群中")
            return
        }
        if (binder.role == RoleEnum.NORMAL) {
            BaseTipsManager.showMessage("抱歉您已不是管理员，无审核权限")
            return
        }
        // A null callback ignores the click silently. limit 50 and type 5 are fixed values.
        binder.callback?.invoke(
            GroupTag(groupId, limitNum = 50, type = 5, role = binder.role, BZGroupType = groupType)
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = ColorUtils.getColor(R.color.app_main_b1)
    }
}
