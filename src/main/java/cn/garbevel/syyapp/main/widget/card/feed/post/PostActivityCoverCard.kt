/*
 * Shows a wide cover image with a title and description for either an activity event or a post,
 * and makes the whole card open the related tag page. bindCover serves both types: an activity
 * event supplies its fields directly, and a post takes them from its first two resources. The
 * click handler is attached from onPostBound or onActivityEventChanged. Each tap opens the tag
 * and, when pageName is set and the data is a BasePostVO, reports an image click to
 * AnalyticsCollector.
 */
package cn.garbevel.syyapp.main.widget.card.feed.post

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cn.lanvabex.lib.collect.AnalyticsCollector
import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.BasePostVO
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.openTagPlatform
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.applyPadding
import com.android.base.utils.android.views.setOnClick
import com.blankj.utilcode.util.ScreenUtils
import kotlinx.android.synthetic.main.main_card_post_activity_start_mid.view.*
import app.log.Logger

class PostActivityCoverCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FeedBaseCad(context, attrs, 0) {

    /**
     * The cover's height is one third of the content width, after 16dp side margins and two 3dp
     * gaps. Example: 1080px at density 3 gives (1080 - 96 - 18) / 3 = 322px high.
     */
    private val coverWidth = (ScreenUtils.getScreenWidth() - 16.dp * 2 - 3.dp * 2) / 3
    /**
     * The cover spans the screen width minus the two 16dp margins; at 1080px and density 3 that is
     * 984px.
     */
    private val coverFullWidth = ScreenUtils.getScreenWidth() - 16.dp * 2

    init {
        inflate(context, R.layout.main_card_post_activity_start_mid, this)
    }

    override fun onPostBound(data: PostVO) {
        onClickCover(data)
    }


    override fun onActivityEventBind(data: ActivityEventVO) {
        applyPadding(16.dp, 12.dp, 16.dp, 0)

        tag = data

        bindCover(data)
    }

    override fun applyPostLayout(data: PostVO) {
        super.applyPostLayout(data)
        bindCover(data)
        // Under a custom display scale, the title and engage labels get small fixed margins.
        if (DisplayAdapter.isCustomScale()) {
            (feedTvActivityEngage.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = 4.dp
                marginEnd = 8.dp
            }

            (feedTvActivityTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = 4.dp
                marginStart = 8.dp
            }
        }
    }

    /**
     * Takes Any so both data types can share one method; any other type falls through with empty
     * cover, title and description.
     */
    private fun bindCover(data: Any) {
        ivActivityStartBg.layoutParams.apply {
            height = coverWidth
            width = coverFullWidth
        }
        var cover = ""
        var title = ""
        var desc = ""
        when (data) {
            is ActivityEventVO -> {
                cover = data.activityBgUrl
                title = data.title
                desc = data.desc
            }
            is PostVO -> {
                val resource = data.resources
                // For a post, the first resource gives the cover thumb and the title, and the
                // second gives the description; a missing resource or field becomes an empty
                // string.
                cover = resource.getOrNull(0)?.thumb ?: ""
                title = resource.getOrNull(0)?.desc ?: ""
                desc = resource.getOrNull(1)?.desc ?: ""
            }
        }

        ImageLoader2.getInstance().display(ivActivityStartBg, cover)
        //朴素的渲染标题和内容
        feedTvActivityTitle.text = title
        feedTvActivityDesc.text = desc
    }

    override fun onActivityEventChanged(data: ActivityEventVO) {
        onClickCover(data)
    }

    private fun onClickCover(data: Any) {
        // The listener is set on the card view itself, so a tap anywhere on the card counts as a
        // cover click.
        setOnClick {
            var imgId = ""
            when (data) {
                is ActivityEventVO -> {
                    mainNavigator.openTagPlatform(data.activityTag)
                    imgId = data.activityBgId
                }
                is PostVO -> {
                    // A post without a tag opens nothing but can still report the click below.
                    if (data.rawTag != null) {
                        mainNavigator.openTagPlatform(data.rawTag!!)
                    }
                    imgId = data.resources.getOrNull(0)?.id ?: ""
                }
            }

            //上报封面图片点击
            if (pageName.isNotEmpty() && data is BasePostVO) {
                val page = pageName
                val gid = data.groupId
                val postId = data.postId
                val activityId = data.activityId
                try {
                    val map = HashMap<String, String>()
                    map["type"] = "post"
                    map["name"] = "image"
                    map["page"] = page
                    map["image_id"] = imgId
                    map["gid"] = gid
                    map["post_id"] = postId
                    // activity_id is sent only when it is not empty; all other keys are always
                    // sent, even when empty.
                    if (activityId.isNotEmpty()) {
                        map["activity_id"] = activityId
                    }
                    AnalyticsCollector.onEvent("click", map)
                } catch (e: Exception) {
                    Logger.e("imgPostClick $e")
                }
            }
        }
    }

}
