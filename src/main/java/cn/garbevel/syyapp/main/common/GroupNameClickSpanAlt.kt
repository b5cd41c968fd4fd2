/*
 * Turns a group name in post text into a tappable span with no underline, coloured app_main_b1. A
 * tap opens the group's home page with the group id and the name held in the Ref at that moment.
 * It then reports a click event whose page is fixed as dynamicIndex and which includes the group
 * id and the post id.
 */
package cn.garbevel.syyapp.main.common

import com.blankj.utilcode.util.SpanUtils

import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import cn.garbevel.library.net_lib.utils.etag.getColorCompat
import cn.garbevel.syyapp.home.R

import com.app.base.data.models.BaseGroupInfo

import cn.lanvabex.lib.collect.AnalyticsCollector

import app.log.Logger

import java.util.HashMap

import kotlin.jvm.internal.Ref

class GroupNameClickSpanAlt internal constructor(
    private val host: PostTextBuilder,
    builder: SpannableStringBuilder,
    start: Float,
    end: Float,
    maxEnd: Int,
    sb: Ref.ObjectRef<SpanUtils>,
    label: String,
    private val groupId: String,
    private val groupName: Ref.ObjectRef<CharSequence>,
    private val postId: String,
    bl: Ref.BooleanRef) : ClickableSpan() {

    /**
     * Opening the group is outside the try block; only reporting errors are caught, and they are
     * logged under entryGroupHomeForFeedClick.
     */
    override fun onClick(widget: View) {
        host.mainNavigator.openGroupHome(BaseGroupInfo(groupId, groupName.element.toString()))
        try {
            if ("dynamicIndex".isNotEmpty()) {
                val map: MutableMap<String, String> = HashMap()
                map["type"] = "button"
                map["name"] = "group_name"
                map["page"] = "dynamicIndex"
                map["gid"] = groupId
                map["post_id"] = postId
                AnalyticsCollector.reportEvent("click", map)
            }
        } catch (e: Exception) {
            Logger.error("entryGroupHomeForFeedClick $e")
        }
    }

    /**
     * The super call runs first so that the link colour it applies is then replaced by
     * app_main_b1, and the underline is switched off.
     */
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = host.context.getColorCompat(R.color.app_main_b1)
    }
}
