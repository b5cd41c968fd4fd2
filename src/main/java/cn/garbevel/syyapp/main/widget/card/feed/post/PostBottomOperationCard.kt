/*
 * Builds the bottom action bar of a feed card, with like, comment, share and more controls, for a
 * post or activity item, and sends their taps either to the card's listener or straight to
 * postOperator and mainNavigator. The chained setters store flags. The like path reads
 * needCallBack when a tap happens. bindViews reads showShare and showMore, so a change to those
 * needs a rebind. A like that turns a like on first plays a frame animation, and likeEnabled
 * blocks more like taps until that animation's delayed callback runs.
 */
package cn.garbevel.syyapp.main.widget.card.feed.post

import cn.garbevel.library.net_lib.utils.etag.showNoNetworkTip
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.BasePostVO
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.common.showFrozenTip
import cn.garbevel.syyapp.main.presentation.statistics.Statistics

import cn.lanvabex.lib.collect.AnalyticsCollector
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.ViewUtils
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import kotlinx.android.synthetic.main.main_card_post_bottom_operation.view.*
import app.log.e

import java.util.HashMap

/**
 * feed常用操作
 *
 */
class PostBottomOperationCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FeedBaseCad(context, attrs, 0) {

    /**
     * When true, like and comment taps are handed to the listener instead of being handled here;
     * it is read at tap time.
     */
    private var needCallBack = false
    private var showMore = true
    /**
     * When false, containerShare is made invisible rather than gone, so the other controls keep
     * their positions.
     */
    private var showShare = true
    /** Whether the page lets the post be reported (the comment page's activity card does not). */
    var canReport = true
        private set
    init {
        ViewGroup.inflate(context, R.layout.main_card_post_bottom_operation, this)
    }

    /**
     * @param isNeedCallBack boolean 点赞和评论是否交由回调处理
     */
    fun setNeedCallBack(isNeedCallBack: Boolean): PostBottomOperationCard {
        needCallBack = isNeedCallBack
        return this
    }

    fun setShowMore(isShowMore: Boolean): PostBottomOperationCard {
        showMore = isShowMore
        return this
    }

    fun setShowShare(isShowShare: Boolean): PostBottomOperationCard {
        showShare = isShowShare
        return this
    }

    fun setCanReport(canReport: Boolean): PostBottomOperationCard {
        this.canReport = canReport
        return this
    }

    /**
     * likeClick toggles data in place with the current user, so the PostVO built here carries the
     * new like state and count; postOperator may be null, and then nothing is sent.
     */
    private fun sendLike(data: BasePostVO) {
        val post = data.run {
            // likeClick changes data in place first, so the PostVO built here carries the toggled
            // like state and count.
            likeClick(AppContext.appDataSource().user())
            PostVO(
                    hasLike = isHasLike,
                    postId = postId,
                    userId = user.id,
                    likeInfoList = likeInfoList,
                    likeCount = likeCount)
        }
        postOperator?.editPost(post)
    }

    /**
     * Cleared while the like animation runs; onLikeClick returns early until the delayed callback
     * sets it back.
     */
    private var likeEnabled = true
    private fun playLikeAnimation(onResponse: () -> Unit) {
        likeEnabled = false
        try {
            ivLikeGif.setImageResource(R.drawable.group_like_frame_list)
            val animationDrawable = ivLikeGif.drawable as AnimationDrawable
            animationDrawable.start()
            animationDrawable.numberOfFrames
            // After 660 ms the caller's action runs, likes are re-enabled and the animation stops,
            // so the request goes out after the animation is shown.
            ivLikeGif.postDelayed({
                onResponse.invoke()
                likeEnabled = true
                animationDrawable.stop()
            }, 660L)
        } catch (e: Exception) {
            "error: $e".e()
        }
    }

    /**
     * Every tap first checks whether pageName is "blockedPosts" and shows a toast instead, except
     * for the More tap, which always goes to the listener.
     */
    override fun bindClickListeners(data: Any) {
        fun onLikeClick(it: View) {
            // The network check comes before likeEnabled and every other check, so taps made
            // offline only show the no-network tip.
            if (!NetworkUtil.isConnected()) {
                DimenUtils.showNoNetworkTip()
                return
            }
            if (!likeEnabled) return
            val isPostVO = data is PostVO
            // A PostVO with a non-zero position gets the frozen tip with an empty id, even in
            // callback mode, and never reaches the listener.
            if (isPostVO && (data as PostVO).position != 0) {
                showFrozenTip("")
                return
            }
            if (needCallBack) {
                // In callback mode the animation only plays when a PostVO is not yet liked; all
                // other cases reach onReportClick at once.
                if (isPostVO && (data as PostVO).isHasLike == false) {
                    playLikeAnimation {
                        listener?.onReportClick(data)
                    }
                } else {
                    listener?.onReportClick(data)
                }
            } else {
                // A mediaType 7 PostVO whose state is not 1 only gets the "still being made"
                // toast.
                if (isPostVO && (data as PostVO).mediaType == 7 && data.state != 1) {
                    BaseTipsManager.showToast("视频制作中，请稍后再试")
                    return
                }
                // Data that is not a BasePostVO does nothing in this branch.
                if (data is BasePostVO) {
                    if (data.position != 0) {
                        showFrozenTip(data.user.id)
                    } else {
                        // A null shareGroupInfo counts as state 0, so a missing group blocks the
                        // like the same way as a state of zero or below.
                        if (data.shareGroupInfo.run { this?.state ?: 0 } <= 0) {
                            BaseTipsManager.showToast("您已不在群内无法互动")
                        } else {
                            val page = pageName
                            // The event name describes the action about to happen: a post that is
                            // already liked logs "unfavor".
                            val name = if (data.isHasLike) "unfavor" else "favor"
                            try {
                                // Analytics is skipped when pageName is empty, and any exception
                                // is only logged, so a failed event never stops the like.
                                if (page.isNotEmpty()) {
                                    val map = HashMap<String, String>()
                                    map["type"] = "post"
                                    map["name"] = name
                                    map["page"] = page
                                    map["gid"] = data.groupId
                                    map["post_id"] = data.postId
                                    val activityId = data.activityId
                                    if (!activityId.isNullOrEmpty()) {
                                        map["activity_id"] = activityId
                                    }
                                    AnalyticsCollector.onEvent("favor", map)
                                }
                            } catch (e: Exception) {
                                "postFavor $e".e()
                            }
                            // isHasLike is read before sendLike toggles it, so only turning a like
                            // on plays the animation and unliking sends at once.
                            if (!data.isHasLike) {
                                playLikeAnimation {
                                    sendLike(data)
                                }
                            } else {
                                sendLike(data)
                            }
                        }
                    }
                }
            }
        }
        ViewUtils.bindClick(tvLike) { if (pageName == "blockedPosts") BaseTipsManager.showToast("帖子已被屏蔽，恢复后才可操作") else onLikeClick(it) }
        ViewUtils.bindClick(ivLikeGif) { if (pageName == "blockedPosts") BaseTipsManager.showToast("帖子已被屏蔽，恢复后才可操作") else onLikeClick(it) }
        ViewUtils.bindClick(tvComment) {
            if (pageName == "blockedPosts") {
                BaseTipsManager.showToast("帖子已被屏蔽，恢复后才可操作")
            } else {
                // Callback mode hands the comment tap to onAvatarClick and records no statistics.
                if (needCallBack) {
                    listener?.onAvatarClick(data)
                } else {
                    when (data) {
                        is PostVO -> {
                            if ((data as PostVO).mediaType == 7 && (data as PostVO).state != 1) {
                                BaseTipsManager.showToast("视频制作中，请稍后再试")
                            } else {
                                postOperator?.setExcellent(data, true)
                            }
                        }
                        is ActivityEventVO -> mainNavigator.openActivityComments(data as ActivityEventVO, true)
                    }
                    // The comment click is tracked after the when, whichever branch ran there, but
                    // only for BasePostVO data.
                    if (data is BasePostVO) {
                        Statistics.trackPostClick(pageName, "button", "comment_icon", data.groupId, data.postId, data.activityId)
                    }
                }
            }
        }
        ViewUtils.bindClick(tvMore) { listener?.onMoreClick(data) }
        // Share taps are passed to listener's onNameClick.
        ViewUtils.bindClick(tvShare) { if (pageName == "blockedPosts") BaseTipsManager.showToast("帖子已被屏蔽，恢复后才可操作") else listener?.onNameClick(data) }
    }

    override fun bindViews(data: Any) {
        super.bindViews(data)
        applyMargins(5, 16)
        tag = data

        // 屏幕缩放时适当拉开间距避免紧凑
        if (DisplayAdapter.isCustomScale()) {
            // For example, a scale level of 1.5 gives 16 dp and any other custom scale gives 25
            // dp, applied as the start margin of comment and share.
            val realMarginScale = if (DisplayAdapter.getScaleLevel() != 1.5F) 25 else 16
            val margin = DimenUtils.dpToPx(realMarginScale)
            (tvComment.layoutParams as LinearLayout.LayoutParams).marginStart = margin
            (tvShare.layoutParams as LinearLayout.LayoutParams).marginStart = margin
        }

        containerLike.apply {
            this.tag = data
            if (data is PostVO) {
                // The like control shows only for a PostVO with state 1; every other data type
                // hides it.
                ViewUtils.setVisibleIf(this, (data as PostVO).state == 1)
            } else ViewUtils.setGone(this)
        }
        if (data is BasePostVO) {
            // The static frame shows the current like state: like_27 when liked, like_01
            // otherwise.
            if (ViewUtils.isVisible(tvLike)) {
                ivLikeGif.setImageResource(if ((data as BasePostVO).isHasLike) R.drawable.like_27 else R.drawable.like_01)
            }
        }
        tvComment.apply {
            this.tag = data
            if (data is PostVO) {
                ViewUtils.setVisibleIf(this, (data as PostVO).state == 1)
            } else ViewUtils.setGone(this)
        }
        containerShare.apply {
            this.tag = data
            if (showShare) {
                // Activity items always show share; other non-post types hide it.
                if (data is PostVO) {
                    ViewUtils.setVisibleIf(this, (data as PostVO).state == 1)
                } else if (data is ActivityEventVO) {
                    ViewUtils.setVisible(this)
                } else {
                    ViewUtils.setGone(this)
                }
            } else {
                ViewUtils.setInvisible(this)
            }
        }
        containerMore.apply {
            this.tag = data
            ViewUtils.setVisibleIf(this, showMore)
        }
    }
}
