/*
 * Clickable span that passes its fixed expand and animate flags to the post header's
 * onGroupEntryClick, except on a pure inner page, where clicks are ignored.
 */
package cn.garbevel.syyapp.main.widget

import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import cn.garbevel.library.net_lib.utils.etag.getColorCompat
import cn.garbevel.syyapp.home.R
import kotlin.jvm.internal.Ref

class ExpandToggleSpan(
    ref: Ref.ObjectRef<SpannableStringBuilder>,
    private val expand: Boolean,
    private val animate: Boolean,
    private val header: PostHeaderLayout,
    isCurrentUser: Boolean,
    private val isPureInnerPage:Boolean,
    pageName: String
) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (isPureInnerPage) return
        header.onGroupEntryClick(expand, animate)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        // Drawn without underline, in font_f0 on pure inner pages and app_main_b1 elsewhere.
        ds.color = header.context.getColorCompat(if (isPureInnerPage) R.color.font_f0 else R.color.app_main_b1)
    }
}
