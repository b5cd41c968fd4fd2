/*
 * Makes an image topic tag in post text clickable. A tap opens the image in the gallery and, when
 * the tag carries a page name, reports a click event with the image and post ids. The span draws
 * in the app_main_b1 color with no underline.
 */
package cn.garbevel.syyapp.main.common

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.log.Logger
import cn.garbevel.library.net_lib.utils.etag.getColorCompat
import cn.garbevel.syyapp.home.R
import cn.lanvabex.lib.collect.AnalyticsCollector
import com.app.base.data.api.MixMedia
import com.app.base.data.models.Tag
import java.util.HashMap

/**
 * 图片话题需要与图片同时上报单击
 */
class MediaTagSpan(
    private val host: PostTextBuilder,
    private val media: MixMedia,
    private val tag: Tag
) : ClickableSpan() {

    override fun onClick(widget: View) {
        host.mainNavigator.openGalleryImage(media)

        // Tags with an empty pageName open the gallery but report nothing.
        if (tag.pageName.isNotEmpty()) {
            val pageName = tag.pageName
            val id = media.id
            val gid = tag.groupId
            val postId = tag.postId
            val activityId = tag.activityId
            try {
                val hashMap = HashMap<String, String>()
                hashMap["type"] = "post"
                hashMap["name"] = "image_text"
                hashMap["page"] = pageName
                hashMap["image_id"] = id
                hashMap["gid"] = gid
                hashMap["post_id"] = postId
                // activity_id is added only when it is non-empty, while the other keys are sent
                // even if empty.
                if (activityId.isNotEmpty()) {
                    hashMap["activity_id"] = activityId
                }
                AnalyticsCollector.report(
                    "click",
                    hashMap
                )
            } catch (e: Exception) {
                // Any failure while building or reporting the event is logged and swallowed, and
                // the gallery has already opened by then.
                Logger.error("imgPostClick $e")
            }
        }

    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = host.context.getColorCompat(R.color.app_main_b1)
    }

}
