/*
 * Shows a feed post's activity-tag strip and handles taps on it. applyPostLayout uses the post's
 * state and its activity or raw tag to decide whether the strip is visible, fills in its title and
 * action label, and may mark the post as engaged. onPostBound installs a click handler that sends
 * an analytics event and then either shows a tip or passes the raw tag to the post and comment
 * operators. The showArrow flag affects both paths.
 */
package cn.garbevel.syyapp.main.widget.card.feed.post

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.log.Logger
import cn.garbevel.syyapp.main.common.PostVO
import cn.lanvabex.lib.collect.AnalyticsCollector
import com.android.base.utils.android.views.ViewUtils
import com.android.sdk.mediaselector.common.BaseTipsManager
import java.util.HashMap

class PostActivityTagCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FeedBaseCad(context, attrs, 0) {

    init {
        inflate(context, cn.garbevel.syyapp.home.R.layout.main_card_activity_tag, this)
    }

    /**
     * When false, layout hides the divider, arrow and action label, and a tap does nothing.
     */
    private var showArrow: Boolean = true

    override fun applyPostLayout(data: PostVO) {
        super.applyPostLayout(data)
        // The view tag starts as the whole post and is replaced by the raw tag when the strip is
        // shown.
        setTag(data)
        val activityBean = data.activity
        // In states 2 and 3 the activity is taken from the post's tag
        val isShowArea = if (data.state == 2 || data.state == 3) {
            // States 2 and 3 need a raw tag with both an id and a title, and an activity type of
            // 0, where a missing activity counts as 0. Passing this check also sets
            // engagedActivity, which selects the join label.
            if (data.rawTag?.activityId.isNullOrEmpty() || data.rawTag?.activityTitle.isNullOrEmpty()
                || (data.activity?.activityType ?: 0) != 0) {
                false
            } else {
                data.engagedActivity = true
                true
            }
        } else {
            // Other states need a non-null activity with a non-empty id and type 0; the raw tag is
            // not consulted.
            activityBean.let {
                it != null && it.activityId.isNotEmpty() && it.activityType == 0
            }
        }

        if (isShowArea) {
            data.rawTag?.postId = data.id2
            setTag(data.rawTag)
            // A non-empty activity title wins; otherwise the raw tag's title is used, which states
            // 2 and 3 have already required to be non-empty.
            findViewById<TextView>(cn.garbevel.syyapp.home.R.id.feedTvActivityName).text =
                if (data.activity?.activityTitle.isNullOrEmpty()) data.rawTag?.activityTitle else data.activity?.activityTitle
            findViewById<TextView>(cn.garbevel.syyapp.home.R.id.tvJoinOrLook).text =
                if (data.engagedActivity) "去参与" else "去看看"
            ViewUtils.visible(findViewById<FrameLayout>(cn.garbevel.syyapp.home.R.id.containerActivityTag))
        } else {
            ViewUtils.gone(findViewById<FrameLayout>(cn.garbevel.syyapp.home.R.id.containerActivityTag))
        }
        // This branch only hides the three views; nothing here shows them again.
        if (!showArrow) {
            ViewUtils.gone(findViewById<View>(cn.garbevel.syyapp.home.R.id.vActivityDivideLine))
            ViewUtils.gone(findViewById<ImageView>(cn.garbevel.syyapp.home.R.id.ivRightArrow))
            ViewUtils.gone(findViewById<TextView>(cn.garbevel.syyapp.home.R.id.tvJoinOrLook))
        }
    }

    override fun onPostBound(data: PostVO) {
        // showArrow is read at tap time, so setShowArrow called after binding still controls
        // clicks.
        ViewUtils.onClick(this) {
            if (this.showArrow) {
                val page = pageName
                val gid = data.groupId
                val postId = data.id2
                // The analytics activity id comes from the post's activity, not from the raw tag
                // opened below, and is empty when there is no activity.
                val activityId = data.activity?.activityId ?: ""
                try {
                    // No event is sent when pageName is empty. An exception while building or
                    // sending it is logged and the tap continues.
                    if (page.isNotEmpty()) {
                        val params = HashMap<String, String>()
                        params["type"] = "button"
                        params["name"] = "join_activity"
                        params["page"] = page
                        params["gid"] = gid
                        params["post_id"] = postId
                        params["activity_id"] = activityId
                        AnalyticsCollector.onEvent("click", params)
                    }
                } catch (e: Exception) {
                    Logger.error("groupClick $e")
                }
                // Checks run in order: a deleted activity first, then group membership, where a
                // missing shareGroupInfo counts as state 0 and blocks interaction.
                if (data.rawTag?.isActivityDel == true) {
                    BaseTipsManager.showMessage("此活动已被群主删除")
                } else {
                    if ((data.shareGroupInfo?.state ?: 0)  <= 0) {
                        BaseTipsManager.showMessage("您已不在群内无法互动")
                    } else {
                        val activityBean = data.rawTag
                        // Nothing happens when rawTag is null. Otherwise the flag records whether
                        // the post has group info before both operators receive the same tag.
                        activityBean?.apply {
                            this.fromSuperGroupHomeToActivityDetail = data.groupInfo != null
                            postOperator?.onTagSelected(activityBean)
                            commentOperator?.showActivityDetail(activityBean)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns this for chaining. Hiding views takes effect only on the next applyPostLayout.
     */
    fun setShowArrow(showArrow: Boolean): PostActivityTagCard {
        this.showArrow = showArrow
        return this
    }
}
