/*
 * Shows a post with a single video: applyPostLayout binds the first resource's thumbnail, URL and
 * duration into the video card and sizes it to that resource, and onPostBound sets the click
 * handler. A click may report an analytics event and then always requests playback.
 */
package cn.garbevel.syyapp.main.widget.card.feed.post

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.log.Logger
import cn.garbevel.library.net_lib.utils.etag.setViewSize
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.PostVO
import cn.lanvabex.lib.collect.AnalyticsCollector
import com.android.base.utils.common.ifNotEmpty
import com.app.base.card.data.PureVideoCardData
import com.app.base.card.view.OnVideoPlayClickListener
import com.app.base.card.view.PureVideoCard

class PostVideoMediaCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FeedBaseCad(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.main_card_media_video, this)
    }

    override fun onPostBound(data: PostVO) {
        findViewById<PureVideoCard>(R.id.cardSingleVideo).setListener(object : OnVideoPlayClickListener {
            override fun onVideoClick(clickView: View) {
                // The event is sent only for posts with state 1 and a non-empty pageName; tracking
                // failures are logged, not rethrown.
                if (data.state == 1) {
                    if (pageName.isNotEmpty()) {
                        val page = pageName
                        val vid = data.resources.firstOrNull()?.id ?: ""
                        val gid = data.groupId
                        val postId = data.postId
                        val activityId = data.activityId ?: ""
                        try {
                            val map = HashMap<String, String>()
                            map["type"] = "post"
                            map["name"] = "video"
                            map["page"] = page
                            map["vid"] = vid
                            map["gid"] = gid
                            map["post_id"] = postId
                            if (activityId.isNotEmpty()) map["activity_id"] = activityId
                            AnalyticsCollector.track("click", map)
                        } catch (e: Exception) {
                            Logger.error("videoPostClick $e")
                        }
                    }
                }
                // Playback is requested on every click, with no check here on the resource list or
                // URL.
                playVideo(data, clickView, "video")
            }
        })
    }

    override fun applyPostLayout(data: PostVO) {
        super.applyPostLayout(data)

        // With no resources, the video card is neither bound nor resized and keeps its previous
        // state.
        data.resources.ifNotEmpty {
            val media = this[0]
            // The duration du is converted with toInt before being passed as the third argument.
            findViewById<PureVideoCard>(R.id.cardSingleVideo).bind(
                PureVideoCardData(
                    media.thumbUri.toString(), media.videoURL, media.du.toInt()
                )
            )
            // Unlike the template card, the resource's own width and height are used, with no
            // override.
            setViewSize(findViewById<PureVideoCard>(R.id.cardSingleVideo), media.width, media.height)
        }
    }
}
