/*
 * Shows a post whose first resource is a template video: applyPostLayout binds that resource's
 * thumbnail and URL into the video card and sizes it, while onPostBound wires the click handlers.
 * A video click may report an analytics event, and then plays only when the first resource has an
 * http URL. The see-more button hands every resource after the first to the listener.
 */
package cn.garbevel.syyapp.main.widget.card.feed.post

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import app.log.Logger
import cn.garbevel.library.net_lib.utils.etag.setViewSize
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.PostVO
import cn.lanvabex.lib.collect.AnalyticsCollector
import com.android.base.utils.android.views.onClick
import com.android.base.utils.common.ifNotEmpty
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.card.data.PureVideoCardData
import com.app.base.card.view.OnVideoPlayClickListener
import com.app.base.card.view.PureVideoCard

/**
 * Template Media card.
 */
class PostTplMediaCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FeedBaseCad(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.main_card_media_tpl, this)
    }

    override fun onPostBound(data: PostVO) {
        findViewById<PureVideoCard>(R.id.cardTplVideo).setListener(object : OnVideoPlayClickListener {
            override fun onVideoClick(clickView: View) {
                // Analytics is sent only for posts with state 1 and a non-empty pageName; the
                // playback below depends on neither.
                if (data.state == 1) {
                    if (pageName.isNotEmpty()) {
                        val page = pageName
                        // A missing first resource or activityId becomes an empty string;
                        // activity_id is added to the event only when non-empty.
                        val vid = data.resources.firstOrNull()?.id ?: ""
                        val gid = data.groupId
                        val postId = data.postId
                        val activityId = data.activityId ?: ""
                        try {
                            val map = HashMap<String, String>()
                            map["type"] = "post"
                            map["name"] = "template"
                            map["page"] = page
                            map["vid"] = vid
                            map["gid"] = gid
                            map["post_id"] = postId
                            if (activityId.isNotEmpty()) map["activity_id"] = activityId
                            AnalyticsCollector.track("click", map)
                        } catch (e: Exception) {
                            Logger.error("albumPostClick $e")
                        }
                    }
                }
                data.resources.ifNotEmpty {
                    val it = this[0]
                    // Only the first resource is checked; an empty URL or one not starting with
                    // http shows a not-ready message instead of playing.
                    if (it.videoURL.isNotEmpty() && it.videoURL.startsWith("http")) {
                        playVideo(data, clickView, "template")
                    } else {
                        BaseTipsManager.showMessage("视频尚未制作完成，请成功后重试")
                    }
                }
            }
        })
        findViewById<ImageView>(R.id.ivSeeMore).onClick {
            val mediaList = data.resources
            if (mediaList.size > 1) {
                // subList is a view over indices 1 until size, so 3 resources pass the last 2;
                // with 0 or 1 resource nothing is sent.
                val extraMediaList = mediaList.subList(1, mediaList.size)
                listener?.onExtraMediaClick(extraMediaList)
            }
        }
    }

    override fun applyPostLayout(data: PostVO) {
        super.applyPostLayout(data)

        // With no resources, the video card is neither bound nor resized and keeps its previous
        // state.
        data.resources.ifNotEmpty {
            val it = this[0]
            findViewById<PureVideoCard>(R.id.cardTplVideo).bind(
                PureVideoCardData(
                    it.thumbUri.toString(), it.videoURL
                )
            )
            // Positive template dimensions win: tplWidth 0 with width 720 gives 720, while
            // tplWidth 540 gives 540.
            val width = if (it.tplWidth > 0) it.tplWidth else it.width
            val height = if (it.tplHeight > 0) it.tplHeight else it.height
            setViewSize(findViewById<PureVideoCard>(R.id.cardTplVideo), width, height)
        }
    }
}
