/*
 * Applies a loaded PostDetail to the comment detail page by writing many fields and flags on the
 * passed CommentDetailFragment. A detail without info only ends loading. Otherwise the comment
 * list is loaded, unless the page is returning. The feed item is then mapped to a post value
 * object and copied onto postVoFrom. From it the code derives role and mode flags, configures the
 * adapter and rebinds row 0. It also reports an exposure event, sets the visibility of the at and
 * audio buttons, and may leave the page when the post is live blocked.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.text.TextUtils
import android.widget.ImageView
import androidx.lifecycle.Observer
import cn.garbevel.library.net_lib.utils.etag.ifNotNull
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.buildLikeText
import cn.garbevel.syyapp.main.common.fillRemarkNames
import cn.garbevel.syyapp.main.common.showFrozenTip
import cn.garbevel.syyapp.main.data.PostDetail
import cn.garbevel.syyapp.main.events.PostLiveBus
import cn.garbevel.syyapp.main.widget.BlockedPostView
import cn.lanvabex.lib.collect.AnalyticsCollector
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.app.base.data.api.RoleEnum
import com.app.base.data.api.toGroupInfo
import com.app.base.utils.GroupRoleHelper
import com.blankj.utilcode.util.KeyboardUtils
import app.log.Logger

class PostDetailObserver<T>(private val commentFragment: CommentDetailFragment) : Observer<T> {
    override fun onChanged(o: T) {
        (o as PostDetail?).ifNotNull { postDetail ->
            if (postDetail != null && postDetail.info == null) {
                // A detail without info has no post to show, so loading is marked and the refresh
                // is ended without touching postVoFrom or the adapter.
                commentFragment.isLoadingComment = true
                commentFragment.refreshCompleted()
            } else if (postDetail != null && postDetail.info != null) {
                // When isReturnable is true the comment list is not reloaded for this emission.
                // The flag is cleared there, so the next emission loads comments again.
                if (!commentFragment.isReturnable) {
                    commentFragment.postVoFrom?.run {
                        val id = this.id2
                        id?.let {
                            if (!TextUtils.isEmpty(commentFragment.commentIdFrom)) {
                                // A target comment id takes priority: the list is located around
                                // commentIdFrom with count 10. Otherwise the list for the post id2
                                // is loaded with count 20.
                                commentFragment.commentViewModel.loadLocateCommentList("postDetail", commentFragment.commentIdFrom!!, 10)
                            } else {
                                commentFragment.commentViewModel.loadCommentList("postDetail", id!!, "", 20)
                            }
                        }
                    }
                } else {
                    commentFragment.isReturnable = false
                    commentFragment.refreshCompleted()
                }
                postDetail.info.ifNotNull { feedsItem ->
                    if (feedsItem != null) {
                        // Three role sources are combined: owner id equal to the current user, a
                        // MANAGER role enum, and the fragment's isManager, which is read from the
                        // group's perms through hasPermission105.
                        val isGroupOwner = TextUtils.equals(feedsItem.group?.ownerId, commentFragment.appDataSource.user().id)
                        val isManager = feedsItem.group?.role === RoleEnum.MANAGER
                        commentFragment.isManager = GroupRoleHelper.instance.hasPermission105(feedsItem.group?.perms)
                        commentFragment.showingReplies = isGroupOwner || isManager || commentFragment.isManager
                        commentFragment.commentAdapter.ownerOnly = commentFragment.showingReplies
                        commentFragment.commentAdapter.groupInfo = feedsItem.group?.toGroupInfo()
                        commentFragment.showEmptyStateView(true)

                        // The mapped itemViewBean is a separate object. Its fields are copied onto
                        // postVoFrom below, so that object keeps being the one the page holds and
                        // passes to the adapter.
                        val itemViewBean = commentFragment.postMapper.toPostVO("", "FEED_EVENT", feedsItem, commentFragment.pageIndex)
                        fillRemarkNames(mutableListOf(itemViewBean))

                        // copy the freshly loaded post data into the post shown on this page
                        commentFragment.postVoFrom?.id = itemViewBean.id2
                        commentFragment.postVoFrom?.localId = itemViewBean.id2
                        commentFragment.postVoFrom?.userId = itemViewBean.userId
                        commentFragment.postVoFrom?.resources = itemViewBean.resources
                        commentFragment.postVoFrom?.groupId = itemViewBean.groupId
                        commentFragment.postVoFrom?.hasLike = itemViewBean.hasLike
                        commentFragment.postVoFrom?.likeCount = itemViewBean.likeCount
                        commentFragment.postVoFrom?.commentCnt = itemViewBean.commentCnt
                        commentFragment.postVoFrom?.createTime = itemViewBean.createTime
                        commentFragment.postVoFrom?.location = itemViewBean.location
                        commentFragment.postVoFrom?.user = itemViewBean.user
                        commentFragment.postVoFrom?.expandedText = itemViewBean.expandedText
                        commentFragment.postVoFrom?.allCommentReplies = itemViewBean.allCommentReplies
                        commentFragment.postVoFrom?.rawText = itemViewBean.rawText
                        commentFragment.postVoFrom?.rawTag = itemViewBean.rawTag
                        commentFragment.postVoFrom?.mediaType = itemViewBean.mediaType
                        commentFragment.postVoFrom?.shareGroupInfo = feedsItem.group
                        commentFragment.postVoFrom?.engagedActivity = itemViewBean.engagedActivity
                        commentFragment.postVoFrom?.groupName = itemViewBean.groupName
                        commentFragment.postVoFrom?.richContent = itemViewBean.richContent
                        commentFragment.postVoFrom?.activity = itemViewBean.activity
                        // The state is always set to 1 here, whatever the mapped value holds.
                        commentFragment.postVoFrom?.state = 1
                        commentFragment.postVoFrom?.likeInfoList = itemViewBean.likeInfoList
                        commentFragment.postVoFrom?.role = itemViewBean.role
                        commentFragment.postVoFrom?.likeInfDesc =
                            buildLikeText(itemViewBean.likeInfoList, itemViewBean.likeCount)

                        // Attribute 101 also marks the post's rawTag as an activity. This has no
                        // effect when rawTag is null.
                        if (feedsItem.attribute == 101 && commentFragment.postVoFrom != null) {
                            commentFragment.postVoFrom!!.rawTag?.isActivity = true
                        }
                        commentFragment.postVoFrom?.customActivityShare = itemViewBean.customActivityShare
                        commentFragment.postVoFrom?.groupInfo = feedsItem.subGroup
                        commentFragment.postVoFrom?.labels = itemViewBean.labels

                        val shareGroupInfo = commentFragment.postVoFrom?.shareGroupInfo

                        // isPublicPost needs shareGroupInfo with BZGroupType 8. Owner mode and
                        // admin mode can only be true on top of it, so both are false for any
                        // other group type.
                        commentFragment.isPublicPost = shareGroupInfo != null && shareGroupInfo.BZGroupType == 8
                        commentFragment.isOwnerMode = commentFragment.isPublicPost && TextUtils.equals(commentFragment.postVoFrom?.shareGroupInfo?.ownerId, commentFragment.appDataSource.user().id)
                        commentFragment.isAdminMode = commentFragment.isPublicPost && GroupRoleHelper.instance.containsUserId(commentFragment.appDataSource.user().id, commentFragment.postVoFrom?.shareGroupInfo?.admin)
                        // The adapter becomes read-only exactly when the current user owns a post
                        // with isPublicPost set.
                        commentFragment.commentAdapter.readOnly = commentFragment.isOwnerMode
                        commentFragment.commentAdapter.setPost(commentFragment.postVoFrom)
                        commentFragment.postVoFrom?.position = itemViewBean.position
                        commentFragment.postVoFrom?.rawTag?.fromSuperGroupHomeToActivityDetail = commentFragment.isPublicPost
                        commentFragment.postVoFrom?.article = itemViewBean.article
                        // Row 0 is rebound after position and article are set, so the header shows
                        // the values assigned after setPost.
                        commentFragment.commentAdapter.notifyItemChanged(0)

                        // The add-comment dialog opens only when showInput is requested, no target
                        // comment is given and position is 0. showInput is reset first, so later
                        // emissions do not reopen the dialog.
                        if (commentFragment.showInput == true && TextUtils.isEmpty(commentFragment.commentIdFrom) && itemViewBean.position == 0) {
                            commentFragment.showInput = false
                            commentFragment.postVoFrom?.run { commentFragment.showAddCommentDialog(this, true) }
                        }

                        // report the post exposure
                        val postVo = commentFragment.postVoFrom
                        postVo?.run {
                            val mediaType = this.mediaType
                            val groupId = feedsItem.groupId
                            val post = this.id2
                            val activityId = this.activity?.activityId ?: ""
                            val labels = this.labels
                            try {
                                val maps = hashMapOf<String, String>()
                                maps["type"] = "post"
                                // A mediaType outside 6, 1, 0, 7 and 8 leaves out the name key and
                                // the event is still sent.
                                when(mediaType) {
                                    6 -> maps["name"]="video"
                                    1 -> maps["name"]="album"
                                    0 -> maps["name"]="image"
                                    7 -> maps["name"]="template"
                                    8 -> maps["name"]="text"
                                }
                                maps["page"] = "postDetail"
                                maps["gid"] = groupId.toString()
                                maps["post_id"] = post.toString()
                                if (!TextUtils.isEmpty(activityId)) maps["activity_id"] = activityId
                                if (labels != null && labels.isNotEmpty()){
                                    // Labels are joined with a "||" separator, each with a leading
                                    // "#". For example, labels named a and b give "#a||#b".
                                    val labelStr = with(StringBuffer()){
                                        labels.forEachIndexed { index, labelBean ->
                                            if (index == 0) append("#${labelBean.name}") else append("||#${labelBean.name}")
                                        }
                                        this.toString()
                                    }
                                    maps["labels"] = labelStr
                                }
                                AnalyticsCollector.trackEvent("show", maps)
                            } catch (e: Exception) {
                                Logger.error("postShowStatistics---$e")
                            }

                        }

                        if(commentFragment.isAtEnabled()){
                            commentFragment.requireView().findViewById<ImageView>(R.id.ivAtBig).visible()
                        }else{
                            commentFragment.requireView().findViewById<ImageView>(R.id.ivAtBig).gone()
                        }

                        // Any position other than 0 counts as live blocked. The same test at the
                        // showInput check keeps the dialog closed for such posts.
                        commentFragment.isLiveBlocked = itemViewBean.position != 0
                        // isGroupAdmin is true when the post's author id equals the current user
                        // id.
                        commentFragment.isGroupAdmin = TextUtils.equals(commentFragment.postVoFrom?.user?.id, commentFragment.appDataSource.user().id)
                        if (commentFragment.isLiveBlocked) {
                            PostLiveBus.postTag(commentFragment.postVoFrom?.id2 ?: "", "comment_data_post_freezing")
                        }

                        // The header shows only when shareGroupInfo state is above 0. A missing
                        // group or state counts as 0.
                        commentFragment.commentAdapter.isHeaderVisible = (itemViewBean.shareGroupInfo?.state ?: 0) > 0
                        commentFragment.commentAdapter.setCommentLocked(commentFragment.isLiveBlocked)

                        // A blocked post viewed by someone other than its author shows the frozen
                        // tip, hides the keyboard and pops the back stack. The view updates below
                        // still run in this call.
                        if (commentFragment.isLiveBlocked && !commentFragment.isGroupAdmin) {
                            showFrozenTip("")
                            commentFragment.checkActivity()?.run {
                                KeyboardUtils.hideSoftInput(this)
                                this.supportFragmentManager.popBackStack()
                            }
                        }

                        // Owners and managers always get the audio button. Other users get it only
                        // when the shared group's perms pass hasPermission105. This code never
                        // hides the button.
                        if(!isGroupOwner && !isManager){
                            if (GroupRoleHelper.instance.hasPermission105(commentFragment.postVoFrom!!.shareGroupInfo?.perms)) {
                                commentFragment.requireView().findViewById<ImageView>(R.id.ivCmtAudio).visible()
                            }
                        } else {
                            commentFragment.requireView().findViewById<ImageView>(R.id.ivCmtAudio).visible()
                        }
                        // The blocked-post view is bound last, so it receives postVoFrom with
                        // every field copied above.
                        commentFragment.requireView().findViewById<BlockedPostView>(R.id.blockPostView).apply {
                            showBottomLine = true
                            setPage("postDetail")
                            bind(commentFragment.postVoFrom!!)
                        }
                    }
                }
            }
        }
    }
}
