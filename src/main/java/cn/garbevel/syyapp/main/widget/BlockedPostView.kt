/*
 * Shows a feed card telling the user that posting is blocked, using content from an inflated
 * layout. Callers may set showBottomLine, which setShowBottomLine sets and returns this for
 * chaining, and clickAction before calling bindViews, which reads both. bindViews wires the
 * manage-post button, shows or hides the divider, and adjusts margins and padding for the custom
 * display scale and the page source.
 */
package cn.garbevel.syyapp.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.widget.card.feed.post.FeedBaseCad
import com.app.base.data.models.PostBlockedInfo
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.applyTextStyle
import com.android.base.utils.android.views.clickIntercept
import com.android.base.utils.android.views.setMargins
import com.android.base.utils.android.views.visibleOrGone
import app.log.Logger
import me.bribevan.widget.common.XngTextView

/**
 * 用来显示被禁发帖权限
 *
 * @see PostBlockedInfo
 */
class BlockedPostView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : FeedBaseCad(context, attrs, 0) {

    /**
     * Only bindViews reads this, so a change made after binding takes effect on the next bind.
     */
    internal var showBottomLine: Boolean = false

    /**
     * Runs after the navigation step on every manage-post click, whatever type the bound data has.
     */
    var clickAction: (() -> Unit)? = null

    init {
        View.inflate(context, R.layout.main_group_blocked_post_view, this)
        useDefaultMargin = false
    }

    fun setShowBottomLine(showBottomLine: Boolean): BlockedPostView {
        this.showBottomLine = showBottomLine
        return this
    }

    override fun bindViews(data: Any) {
        findViewById<TextView>(R.id.tvDesc).applyTextStyle()

        // The view navigates to the group's blocked posts only when data is a PostBlockedInfo, but
        // other data still triggers clickAction.
        findViewById<XngTextView>(R.id.tvManagePost).clickIntercept {
            if (data is PostBlockedInfo) {
                mainNavigator.showBlockedPosts(data.groupId)
            }
            clickAction?.invoke()
        }

        findViewById<View>(R.id.lineView).visibleOrGone(showBottomLine)

        Logger.debug("show block post view $data")

        // 定制化
        if (DisplayAdapter.isCustomScale()) {
            //警告图标
            findViewById<ImageView>(R.id.ivWarning).setMargins(0, 36.dp(), 0, 0)
            findViewById<TextView>(R.id.tvDesc).setMargins(0, 18.dp(), 0, 0)
            findViewById<TextView>(R.id.tvDesc1).let {
                it.setMargins(0, 20.dp(), 0, 0)
                it.setPadding(58.dp(), 0.dp(), 58.dp(), 0)
            }
            findViewById<TextView>(R.id.tvManagePost).let {
                it.setMargins(0, 40.dp(), 0, 0)
                it.setPadding(24.dp(), 0, 24.dp(), 0)
            }
            this.setMargins(0, 36.dp(), 0, 0)
        }

        // This branch runs after the custom-scale block, so it sets the warning icon's final top
        // margin: 61 dp on the post detail page and 36 dp everywhere else.
        if (this.getPageSource() == "postDetail") {
            findViewById<ImageView>(R.id.ivWarning).setMargins(0, 61.dp(), 0, 0)
        } else {
            findViewById<ImageView>(R.id.ivWarning).setMargins(0, 36.dp(), 0, 0)
        }
    }

}
