/*
 * Clickable span for a post author's nickname, drawn without underline in font_f0; a click on
 * another user's nickname logs a user-card click with the page name and user id, then asks the
 * header's imListener to open that user's friend card.
 */
package cn.garbevel.syyapp.main.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import cn.garbevel.library.net_lib.utils.etag.getColorCompat
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.statistical.IMStatistics

class UserNicknameSpan(
    private val header: PostHeaderLayout,
    isPureInnerPage:Boolean,
    private val isCurrentUser: Boolean,
    private val pageName: String
) : ClickableSpan() {

    // 当前用户自己的昵称不响应点击
    override fun onClick(widget: View) {
        if (isCurrentUser) return
        val headerData = header.getHeaderData()
        // Returns silently when the header has no data or no user, so nothing is logged.
        if (headerData == null) return
        val user = headerData.user
        if (user == null) return
        IMStatistics.toUserCardPageClick(
            pageName,
            "nickname",
            "button",
            user.id,
        )
        header.imListener?.openFriendCard(user)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = header.context.getColorCompat(R.color.font_f0)
    }
}
