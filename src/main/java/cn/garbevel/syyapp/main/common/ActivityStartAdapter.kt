/*
 * Builds the feed rows for activity posts that are still open, each made of four card views: a top
 * bar, an activity cover, a bottom operation bar and a like and comment block. The adapter owns a
 * PostOperator that it shares with the bottom and like cards, and it passes its page name to every
 * card. setCallback and setPageName should be called before binding, because the cards read both
 * values when bind runs. During binding the adapter also decides whether the bottom bar shows its
 * "more" menu, using the activity's end time, the viewer's group role and the page.
 */
package cn.garbevel.syyapp.main.common

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import cn.garbevel.library.net_lib.utils.etag.dpToPxInt
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.widget.card.feed.post.PostActivityCoverCard
import cn.garbevel.syyapp.main.widget.card.feed.post.PostBottomOperationCard
import cn.garbevel.syyapp.main.widget.card.feed.post.PostLikeAndCommentCard
import cn.garbevel.syyapp.main.widget.card.feed.post.PostTopCard

import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder

import com.app.base.data.api.RoleEnum
import com.app.base.data.app.AppDataSource
import com.app.base.utils.GroupRoleHelper

import javax.inject.Inject

/**
 *  活动帖子条目
 */
class ActivityStartAdapter @Inject constructor(
        val postOperator: PostOperator,
        private val appDataSource: AppDataSource
) : BaseDataAdapter<ActivityEventVO, ContainerViewHolder>() {

    /**
     * Defaults to empty; the bind logic compares it with "superGroupDetail" to pick a permission
     * path.
     */
    private var pageName: String = ""

    fun setCallback(callback: PostCallback) {
        postOperator.setCallback(callback)
    }

    /**
     * The value is written both here and on postOperator, so the operation dialog reports the same
     * page as the cards.
     */
    fun setPageName(pageName: String) {
        this.pageName = pageName
        postOperator.pageName = pageName
        TextUtils.equals(pageName, "superGroupDetail")
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ContainerViewHolder {
        val view = inflater.inflate(R.layout.main_feed_item_activity_start, parent, false)
        return ContainerViewHolder(view)
    }

    /**
     * Returns false when shareGroupInfo is null. Only the MANAGER role counts; GROUPOWNER is
     * checked separately.
     */
    private fun isManager(data: ActivityEventVO): Boolean {
        var result = false
        if (data.shareGroupInfo?.role == RoleEnum.MANAGER) {
            result = true
        }
        return result
    }

    override fun onBindViewHolder(holder: ContainerViewHolder, item: ActivityEventVO) {
        holder.itemView.setTag(R.id.id_view_tag, item)

        // top
        val cardPostTop = holder.getView<PostTopCard>(R.id.cardPostTop)
        cardPostTop.setShowRole(true)
        cardPostTop.setPage(pageName)
        cardPostTop.bind(item)

        // center
        val dynamicAndActivityCover = holder.getView<PostActivityCoverCard>(R.id.cardPostActivityStartMid)
        dynamicAndActivityCover.setPage(pageName)
        dynamicAndActivityCover.bind(item)


        // bottom
        holder.getView<PostBottomOperationCard>(R.id.cardBottomOperation).apply {
            // isMine starts as "the post author is the user returned by checkAppContextHasNull()".
            // Some branches below keep this value and others replace it.
            var isMine: Boolean = item.user.id == checkAppContextHasNull().user().id
            val activityInPost = item.activityInPost
            val endTime = activityInPost?.endTime ?: 0L
            // A missing activityInPost gives endTime 0, which is always at or before now, so such
            // posts count as ended and show no "more" menu.
            val isEnd = endTime <= System.currentTimeMillis()
            if (isEnd) {
                isMine = false
            } else {
                val info = item.shareGroupInfo
                val isInSuperGroup = info != null && info.BZGroupType == 8
                val isHomePage = pageName == "superGroupDetail" //群内页
                // On the group detail page, or for a share group whose BZGroupType is 8, the group
                // owner always sees the menu. Managers and holders of permission 103 see it only
                // if they wrote the post, and everyone else never sees it.
                isMine = if (isHomePage || isInSuperGroup) {
                    if (TextUtils.equals(appDataSource.user().id, item.shareGroupInfo?.ownerId)) {
                        true
                    } else if (isManager(item)) {
                        isMine
                    } else if (GroupRoleHelper.instance.hasPermission103(item.shareGroupInfo?.perms)) {
                        isMine
                    } else {
                        false
                    }
                } else {
                    // On other pages, a viewer who is not the author gets the menu. The author
                    // gets it only as a MANAGER or GROUPOWNER, so an author who is a plain member
                    // does not.
                    if (TextUtils.equals(item.user.id, checkAppContextHasNull().user().id)) {
                        if (isManager(item)) {
                            true
                        } else item.shareGroupInfo?.role == RoleEnum.GROUPOWNER
                    } else {
                        true
                    }
                }
            }
            // The flag, operator, listener and page are set before bind(item), so the card has
            // them when it renders.
            setShowMore(isMine)
            setPostOperator(this@ActivityStartAdapter.postOperator)
            setListener(ActivityStartCardListener(this@ActivityStartAdapter))
            setPageName(pageName)
            bind(item)

        }

        val likeAndComment = holder.getView<PostLikeAndCommentCard>(R.id.cardLikeAndComment)
        likeAndComment.setPostOperator(postOperator)
        likeAndComment.setPage(pageName)

        likeAndComment.bind(item)

        val linkView = holder.getView<View>(R.id.decorationLineView)
        val linkLayoutParams = linkView.layoutParams as ConstraintLayout.LayoutParams
        // With no replies and no likes the divider sits 5dp below the block, otherwise 16dp; it is
        // recomputed on every bind because rows are recycled.
        linkLayoutParams.topMargin = if (item.allCommentReplies.isEmpty() && item.likeInfoList.isEmpty()) 5.dpToPxInt() else 16.dpToPxInt()


    }

}
