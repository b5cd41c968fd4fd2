/*
 * Makes a group name inside post text clickable. A click opens that group's home page through the
 * host's navigator and then sends a click analytics event. When drawn, the name shows in the app
 * colour with no underline.
 */
package cn.garbevel.syyapp.main.common

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.lanvabex.lib.collect.AnalyticsCollector
import com.app.base.data.api.FeedInfo
import com.app.base.data.models.BaseGroupInfo
import app.log.Logger
import java.util.HashMap

/**
 * 群名字点击
 */
class FeedGroupNameClickSpan internal constructor(private val host: PostTextBuilder, private val feedInfo: FeedInfo) :
    ClickableSpan() {


    override fun onClick(widget: View) {
        // Nothing happens for a post that has no group.
        feedInfo.group?.let {
            val groupInfo: BaseGroupInfo = BaseGroupInfo(
                it.id,
                it.name,
                "", "", "", 0, "", 0, false,
                it.BZGroupType
            )
            // Navigation runs before the report, so a failing report cannot stop the group page
            // from opening.
            host.mainNavigator.openGroupHome(groupInfo)
            // 上报
            val page = "dynamicIndex"
            val gid = it.id
            val postId = feedInfo.postId
            try {
                // The page is a fixed non-empty name, so this check always passes.
                if (page.isNotEmpty()) {
                    val map = HashMap<String, String>()
                    map["type"] = "button"
                    map["name"] = "group_name"
                    map["page"] = page
                    map["gid"] = gid
                    map["post_id"] = postId
                    AnalyticsCollector.onEvent("click", map)
                }
            } catch (e: Exception) {
                Logger.error("entryGroupHomeForFeedClick $e")
            }
        }
    }


    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        // These are set after super, so they override the underline and colour that the base span
        // applies.
        ds.color =  DimenUtils.getColor(host.context, R.color.app_main_b1)
    }
}
