/*
 * Shows a post's publishing progress: a retry row in state 2, a loading row in state 3 and neither
 * row in state 1. applyPostLayout picks the row and its message from data.state and
 * data.mediaType. After 100 ms it shows the card only when the state is not 1. onPostBound makes
 * the whole card tappable through the listener only in state 2.
 */
package cn.garbevel.syyapp.main.widget.card.feed.post

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import cn.garbevel.library.net_lib.utils.etag.getStringRes
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.PostVO
import com.android.base.utils.android.views.click
import com.android.base.utils.android.views.invisible
import com.android.base.utils.android.views.setVisible
import com.android.base.utils.android.views.show
import kotlin.jvm.JvmOverloads

/**
 * 发布状态页
 */
class PostPublishStateCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FeedBaseCad(context, attrs, 0) {

    init {
        inflate(context, R.layout.main_card_post_publish_state, this)
    }

    override fun applyPostLayout(data: PostVO) {
        super.applyPostLayout(data)
        applyMargins(0, 0)
        setTag(data)
        // state 1 hides the card, 2 shows the retry row, 3 shows the loading row
        when (data.state) {
            1 -> {
                findViewById<LinearLayout>(R.id.feedLlLoading).invisible()
                findViewById<LinearLayout>(R.id.feedLlRetry).invisible()
            }
            2 -> {
                // The retry text is replaced only for media type 7, or for type 9 with an article
                // whose media is lost or whose publishing failed, checked in that order. In every
                // other case feedTvRetry keeps whatever text it already had.
                val msg = when {
                    data.mediaType == 7 -> "制作失败，请重试"
                    data.mediaType == 9 && data.article != null -> {
                        when {
                            data.article!!.isArticleMediaLost() -> "内容上传失败，点我处理"
                            data.article!!.isArticleFailed() -> "发布失败，点我重试"
                            else -> null
                        }
                    }
                    else -> null
                }
                findViewById<LinearLayout>(R.id.feedLlRetry).show()
                findViewById<LinearLayout>(R.id.feedLlLoading).invisible()
                msg?.let {
                    findViewById<TextView>(R.id.feedTvRetry).text = it
                }
            }
            3 -> {
                // Media type 7 gets its own waiting text, and every other type uses the publishing
                // string resource. If that resource is empty, tvStatus keeps its previous text.
                val msg = when {
                    data.mediaType == 7 -> "视频制作中，请稍候"
                    else -> getStringRes(R.string.publishing)
                }
                findViewById<LinearLayout>(R.id.feedLlLoading).show()
                findViewById<LinearLayout>(R.id.feedLlRetry).invisible()
                msg.takeIf { it.isNotEmpty() }?.let {
                    findViewById<TextView>(R.id.tvStatus).text = it
                }
            }
        }
        // Visibility is applied only after this delay, so for 100 ms the card keeps its previous
        // visibility. A state outside 1 to 3 leaves both rows unchanged and still ends up showing
        // the card.
        postDelayed({
            setVisible(data.state != 1)
        }, 100)
    }

    override fun onPostBound(data: PostVO) {
        if (data.state == 2) {
            click { listener?.onItemClick(data) }
        } else {
            // setOnClickListener marks the view clickable even when it is given null, so
            // isClickable has to be cleared after it for taps to stop registering.
            setOnClickListener(null)
            isClickable = false
        }
    }
}
