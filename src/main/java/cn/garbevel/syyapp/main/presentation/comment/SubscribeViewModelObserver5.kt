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

/**
 * Applies a loaded post detail to the comment page. It updates the role flags, the header post,
 * the analytics and the blocked state. A null emission does nothing.
 */
class SubscribeViewModelObserver5<T>(private val commentFragment: CommentDetailFragment) : Observer<T> {
    override fun onChanged(o: T) {
        (o as PostDetail?).ifNotNull { postDetail ->
            if (postDetail != null && postDetail.info == null) {
                // A detail without info only marks comments as loading and ends the refresh.
                commentFragment.setLoadingComment(true)
                commentFragment.refreshCompleted()
            } else if (postDetail != null && postDetail.info != null) {
                // When returning to this page, the comment list is not reloaded. The flag is
                // cleared so the next emission reloads normally.
                if (!commentFragment.isReturnable) {
                    commentFragment.getPostVoFrom()?.run {
                        val id = this.id2
                        id?.let {
                            // If opened at a specific comment, the list is loaded around that
                            // comment. Otherwise it is loaded from the post id.
                            if (!TextUtils.isEmpty(commentFragment.commentIdFrom)) {
                                commentFragment.commentViewModel.loadLocateCommentList("postDetail", commentFragment.commentIdFrom!!, 10)
                            } else {
                                commentFragment.commentViewModel.loadCommentList("postDetail", id!!, "", 20)
                            }
                        }
                    }
                } else {
                    commentFragment.setReturnable(false)
                    commentFragment.refreshCompleted()
                }
                postDetail.info.ifNotNull { feedsItem ->
                    if (feedsItem != null) {
                        val isGroupOwner = TextUtils.equals(feedsItem.group?.ownerId, commentFragment.appDataSource.user().id)
                        val isManager = feedsItem.group?.role === RoleEnum.MANAGER
                        // This must run before the next line, which reads isManager.
                        commentFragment.setManager(GroupRoleHelper.getInstance().hasPermission105(feedsItem.group?.perms))
                        // Replies are shown to the group owner, a MANAGER role, or anyone holding
                        // permission 105.
                        commentFragment.setShowingReplies(isGroupOwner || isManager || commentFragment.isManager)
                        commentFragment.commentAdapter.setOwnerOnly(commentFragment.isShowingReplies)
                        commentFragment.commentAdapter.setGroupInfo(feedsItem.group?.toGroupInfo())
                        commentFragment.setEmptyState(true)

                        val itemViewBean = commentFragment.postMapper.toPostVO("", "FEED_EVENT", feedsItem, commentFragment.pageIndex)
                        fillRemarkNames(mutableListOf(itemViewBean))

                        // copy the freshly loaded post data into the post shown on this page
                        commentFragment.getPostVoFrom()?.id = itemViewBean.id2
                        // localId is set to the same id as id.
                        commentFragment.getPostVoFrom()?.localId = itemViewBean.id2
                        commentFragment.getPostVoFrom()?.userId = itemViewBean.userId
                        commentFragment.getPostVoFrom()?.resources = itemViewBean.resources
                        commentFragment.getPostVoFrom()?.groupId = itemViewBean.groupId
                        commentFragment.getPostVoFrom()?.hasLike = itemViewBean.hasLike
                        commentFragment.getPostVoFrom()?.likeCount = itemViewBean.likeCount
                        commentFragment.getPostVoFrom()?.commentCnt = itemViewBean.commentCnt
                        commentFragment.getPostVoFrom()?.createTime = itemViewBean.createTime
                        commentFragment.getPostVoFrom()?.location = itemViewBean.location
                        commentFragment.getPostVoFrom()?.user = itemViewBean.user
                        commentFragment.getPostVoFrom()?.expandedText = itemViewBean.expandedText
                        commentFragment.getPostVoFrom()?.allCommentReplies = itemViewBean.allCommentReplies
                        commentFragment.getPostVoFrom()?.rawText = itemViewBean.rawText
                        commentFragment.getPostVoFrom()?.rawTag = itemViewBean.rawTag
                        commentFragment.getPostVoFrom()?.mediaType = itemViewBean.mediaType
                        commentFragment.getPostVoFrom()?.group = feedsItem.group
                        commentFragment.getPostVoFrom()?.engagedActivity = itemViewBean.engagedActivity
                        commentFragment.getPostVoFrom()?.groupName = itemViewBean.groupName
                        commentFragment.getPostVoFrom()?.richContent = itemViewBean.richContent
                        commentFragment.getPostVoFrom()?.activity = itemViewBean.activity
                        commentFragment.getPostVoFrom()?.state = 1
                        commentFragment.getPostVoFrom()?.likeInfoList = itemViewBean.likeInfoList
                        commentFragment.getPostVoFrom()?.role = itemViewBean.role
                        // The like text is rebuilt from the new like list and count, so it stays
                        // in step with likeCount.
                        commentFragment.getPostVoFrom()?.likeInfDesc =
                            buildLikeText(itemViewBean.likeInfoList, itemViewBean.likeCount)

                        if (feedsItem.attribute == 101 && commentFragment.getPostVoFrom() != null) {
                            commentFragment.getPostVoFrom()!!.rawTag?.activity = true
                        }
                        commentFragment.getPostVoFrom()?.customActivityShare = itemViewBean.customActivityShare
                        commentFragment.getPostVoFrom()?.subGroup = feedsItem.subGroup
                        commentFragment.getPostVoFrom()?.labels = itemViewBean.labels

                        val shareGroupInfo = commentFragment.getPostVoFrom()?.shareGroupInfo

                        // The post counts as public only when shareGroupInfo exists and its
                        // bzGroupType is 8. Both modes below read isPublicPost, so it must be set
                        // first, and they are always false for non-public posts.
                        commentFragment.setPublicPost(shareGroupInfo != null && shareGroupInfo.bzGroupType == 8)
                        commentFragment.setOwnerMode(commentFragment.isPublicPost && TextUtils.equals(commentFragment.getPostVoFrom()?.shareGroupInfo?.ownerId, commentFragment.appDataSource.user().id))
                        commentFragment.setAdminMode(commentFragment.isPublicPost && GroupRoleHelper.getInstance().containsUserId(commentFragment.appDataSource.user().id, commentFragment.getPostVoFrom()?.shareGroupInfo?.admin))
                        commentFragment.commentAdapter.setReadOnly(commentFragment.isOwnerMode)
                        commentFragment.commentAdapter.setPost(commentFragment.getPostVoFrom())
                        commentFragment.getPostVoFrom()?.viewType = itemViewBean.position
                        commentFragment.getPostVoFrom()?.rawTag?.fromSuperGroupHomeToActivityDetail = commentFragment.isPublicPost
                        commentFragment.getPostVoFrom()?.article = itemViewBean.article
                        // Position 0 holds the post, so the header row is redrawn after the fields
                        // above change.
                        commentFragment.commentAdapter.notifyItemChanged(0)

                        // The input flag is cleared before the dialog opens, so a later emission
                        // cannot open it again. The dialog never opens when a target comment is
                        // given or the position is not 0.
                        if (commentFragment.showInput3 == true && TextUtils.isEmpty(commentFragment.commentIdFrom) && itemViewBean.position == 0) {
                            commentFragment.setShowInput(false)
                            commentFragment.getPostVoFrom()?.run { commentFragment.showAddCommentDialog(this, true) }
                        }

                        // report the post exposure
                        val postVo = commentFragment.getPostVoFrom()
                        postVo?.run {
                            val mediaType = this.mediaType
                            val groupId = feedsItem.groupId
                            val post = this.id2
                            val activityId = this.activity?.activityId ?: ""
                            val labels = this.labels
                            // A failure while building or sending the exposure event is logged and
                            // ignored, so the page still renders.
                            try {
                                val maps = hashMapOf<String, String>()
                                maps["type"] = "post"
                                // Media types outside this table leave "name" unset.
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
                                    // Labels are joined with "||". For example, names a and b give
                                    // "#a||#b".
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

                        // Both branches set visibility, so a later emission can hide the view
                        // again.
                        if(commentFragment.isAtEnabled){
                            commentFragment.requireView().findViewById<ImageView>(R.id.ivAtBig).visible()
                        }else{
                            commentFragment.requireView().findViewById<ImageView>(R.id.ivAtBig).gone()
                        }

                        // Any position other than 0 marks the post as blocked.
                        commentFragment.setLiveBlocked(itemViewBean.position != 0)
                        // isGroupAdmin is true when the post's author is the current user.
                        commentFragment.setGroupAdmin(TextUtils.equals(commentFragment.getPostVoFrom()?.user?.id, commentFragment.appDataSource.user().id))

                        if (commentFragment.isLiveBlocked) {
                            PostLiveBus.postTag(commentFragment.getPostVoFrom()?.id2 ?: "", "comment_data_post_freezing")
                        }

                        // A missing shareGroupInfo or state counts as 0, so the header is hidden.
                        commentFragment.commentAdapter.setHeaderVisible(itemViewBean.shareGroupInfo?.state ?: 0 > 0)
                        commentFragment.commentAdapter.setCommentLocked(commentFragment.isLiveBlocked)

                        // Anyone other than the author gets the frozen tip, and the page is closed
                        // with the keyboard hidden. If checkActivity returns null, only the tip is
                        // shown.
                        if (commentFragment.isLiveBlocked && !commentFragment.isGroupAdmin) {
                            showFrozenTip("")
                            commentFragment.checkActivity()?.run {
                                KeyboardUtils.hideSoftInput(this)
                                this.supportFragmentManager.popBackStack()
                            }
                        }

                        // Owners and managers always get the audio button. Others need permission
                        // 105 in shareGroupInfo.
                        if(!isGroupOwner && !isManager){
                            if (GroupRoleHelper.getInstance().hasPermission105(commentFragment.getPostVoFrom()!!.shareGroupInfo!!.perms)) {
                                commentFragment.requireView().findViewById<ImageView>(R.id.ivCmtAudio).visible()
                            }
                        } else {
                            commentFragment.requireView().findViewById<ImageView>(R.id.ivCmtAudio).visible()
                        }
                        commentFragment.requireView().findViewById<BlockedPostView>(R.id.blockPostView).apply {
                            showBottomLine = true
                            setPageName("postDetail")
                            bindPost(commentFragment.getPostVoFrom()!!)
                        }
                    }
                }
            }
        }
    }
}
