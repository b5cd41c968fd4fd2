/*
 * Click span for rich-text messages. A tap first checks the binder's isEnabled. If the last text
 * tag is an "a" tag with a non-empty URL, the URL goes to handExtraInfo. Otherwise the span opens
 * the home page of groupId through the binder's mainNavigator.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.content.Context
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.data.models.BaseGroupInfo
import com.app.base.data.models.TextTag
import com.app.base.linker.handExtraInfo
import com.blankj.utilcode.util.ColorUtils
import app.log.Logger

class GroupLinkClickSpan(
    private val binder: RichTextMessageBinder,
    private val tags: List<TextTag>?,
    private val groupId: String
) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (!binder.isEnabled) {
            BaseTipsManager.showMessage("您已不在本群中")
            return
        }

        // Only the last tag decides; a null or empty list falls through to the group home.
        val tag = tags?.lastOrNull()
        val isLink =
            tag != null && TextUtils.equals(tag.tag, "a") && !TextUtils.isEmpty(tag.url)
        if (isLink) {
            val context: Context? = DimenUtils.currentContext()
            val href = tag!!.url
            // With no current context the tap does nothing and returns, without falling back to
            // the group home.
            if (context != null && !TextUtils.isEmpty(href)) {
                Logger.i(" handleDBMsgJump   : %s", href)
                handExtraInfo(null, href!!)
            }
            return
        }

        binder.mainNavigator.openGroupHome(
            BaseGroupInfo(
                id = groupId
            )
        )


    }

    override fun updateDrawState(ds: TextPaint) {
        // super sets the paint from the link colour with an underline, and the next two lines
        // override both.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = ColorUtils.getColor(R.color.app_main_b1)
    }
}
