/*
 * Styles a group name inside post text as a clickable span in the app_main_b1 color with no
 * underline, and opens that group through the host's navigator when tapped.
 */
package cn.garbevel.syyapp.main.common

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import cn.garbevel.library.net_lib.utils.etag.getColorCompat
import cn.garbevel.syyapp.home.R
import com.app.base.data.models.GroupInfo

class GroupTagSpan(
    private val host: PostTextBuilder,
    private val groupInfo: GroupInfo
) : ClickableSpan() {

    override fun onClick(widget: View) {
        host.mainNavigator.openGroup(groupInfo)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = host.context.getColorCompat(R.color.app_main_b1)
    }

}
