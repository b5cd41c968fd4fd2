/*
 * Routes post-list actions from the group feed to the owning GroupBaseFragment, which supplies
 * every collaborator: feedViewModel, postPublishViewModel, the dialog managers, navigator and
 * feedAdapter. Each handler reads fields off the tapped PostVO, calls one or more of those
 * collaborators, and often then refreshes the adapter or calls checkPostNumsState. Several
 * handlers first stop the post's playing audio through stopPlayAudioOnDeletePost. Post state is
 * shared mutable data: retryPublishPost and onPostHide read and write item.state and item.groupId
 * directly, and the adapter has to be notified afterwards for rows to redraw.
 */
package cn.garbevel.syyapp.main.presentation.group

import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.publishingPostId
import cn.garbevel.library.net_lib.utils.etag.showToast
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.BasePostVO
import cn.garbevel.syyapp.main.common.PostActionHandler
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.common.getScreenY
import cn.garbevel.syyapp.main.common.toCommentBakItem
import cn.garbevel.syyapp.main.presentation.feed.FeedAssistedFactories.Companion.setInputDialogAudioClickListener
import cn.garbevel.syyapp.main.presentation.feed.FeedAssistedFactories.Companion.stopPlayAudioOnDeletePost
import cn.garbevel.syyapp.main.presentation.statistics.Statistics
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.data.api.CommentBakItem
import com.app.base.data.api.SimpleGroupInfo
import com.app.base.data.api.toStickLabel
import com.app.base.data.models.GroupTag
import com.app.base.data.models.SimpleGroupUser
import com.app.base.data.models.Tag
import com.app.base.event.PostEventBus
import com.app.base.upload.UploadJobManager
import com.app.base.utils.GroupRoleHelper
import kotlinx.coroutines.launch

/**
 * Keeps no state of its own; every read and write goes through owner.
 */
class GroupBasePostCallback(private val owner: GroupBaseFragment) : PostActionHandler {

    /**
     * Exposes the private owner read-only to code that holds only this callback.
     */
    val fragment: GroupBaseFragment get() = owner

    override fun onPostClick(item: PostVO) {
        // A post without shareGroupInfo yields a GroupTag with an empty id and name rather than a
        // null tag.
        owner.navigator.openSelectGroupActivityDialog(
            owner.pageName,
            GroupTag(item.shareGroupInfo?.id ?: "", name = item.shareGroupInfo?.name ?: ""),
            item.activityId, item.id2, item.createdAt
        )
    }

    override fun onPostComment(item: PostVO, pageName: String) {
        // Stops this post's audio before blocking it; the caller's pageName, not owner.pageName,
        // goes to blockPost, and checkPostNumsState runs after the block.
        stopPlayAudioOnDeletePost(item, owner.feedViewModel)
        owner.feedViewModel.blockPost(pageName, item.id2, item.shareGroupInfo?.id ?: "")
        owner.checkPostNumsState()
    }

    /** The post's labels (PostItemBinder's label action). */
    override fun onPostLike(item: PostVO) = postLabelMgr(item)

    /**
     * Converts the post's labels to StickLabel and opens the label dialog; a post with no
     * shareGroupInfo passes an empty SimpleGroupInfo, and the completion lambda redraws the whole
     * feed with notifyDataSetChanged.
     */
    fun postLabelMgr(item: PostVO) {
        val labels = item.labels.map { it.toStickLabel() }
        owner.labelDialogManager.showAppLabelDialog(item.id2, item.shareGroupInfo ?: SimpleGroupInfo(), owner.pageName, labels, owner, {
            owner.feedAdapter.notifyDataSetChanged()
        })
    }

    override fun onPostShare(item: PostVO) {
        // Removes every PostVO with the same userId, item itself included; rows that are not
        // PostVO, such as empty views, stay.
        owner.feedAdapter.removeIf { it is PostVO && it.userId == item.userId }
    }

    override fun onPostReport(item: PostVO) {
        stopPlayAudioOnDeletePost(item, owner.feedViewModel)
        // rawTag is changed in place before navigation so the publish screen gets the updated tag:
        // skipType reset to 0, groupId from shareGroupInfo or empty, activityType from the
        // activity's superType or 0; when rawTag is null these steps are skipped and null is
        // passed on.
        item.rawTag?.apply {
            skipType = 0
            groupId = item.shareGroupInfo?.id ?: ""
            // True only in a super group for a post without an activityId; e.g. a super-group post
            // with activityId null gives true, one with "a1" gives false, and any other group
            // gives false.
            groupCanChange = if (owner.isSuperGroup) item.activityId.isNullOrEmpty() else false
            activityType = item.activity?.superType ?: 0
        }
        owner.navigator.openPublishPost(owner.postMapper.toEditPostInfo(item), item.rawTag, owner.pageName)
    }

    override fun onPostHide(item: PostVO) {
        // Any state other than 1 removes the local copy and upload job by localId, and deletes the
        // server copy only when id2 is non-empty; state 1 deletes by id2 alone.
        if (item.state != 1) {
            // If groupTag or its groupId is null, local and server cleanup is skipped but the row
            // is still removed from the adapter below.
            owner.groupTag?.groupId?.apply {
                owner.feedViewModel.delLocalPost(this, item.localId)
                UploadJobManager.cancelJob(item.localId)
                if (item.id2.isNotEmpty()) {
                    owner.feedViewModel.deletePost(item.id2, this)
                }
            }
            owner.feedAdapter.remove(item)
            owner.feedAdapter.notifyDataSetChanged()
        } else {
            // For state 1 the adapter is not changed here; deletion uses item.groupId instead of
            // groupTag, and the post count is checked afterwards.
            stopPlayAudioOnDeletePost(item, owner.feedViewModel)
            owner.feedViewModel.deletePost(item.id2, item.groupId)
            owner.checkPostNumsState()
        }
    }

    override fun onCommentClick(item: CommentBakItem, layoutView: View, title: String) = addReplayComment(item, layoutView, title)

    /**
     * Prepares the dialog manager for a reply to item, computes the feed scroll from the tapped
     * view's bottom edge, and wires the input dialog's audio button.
     */
    fun addReplayComment(item: CommentBakItem, view: View, pageName: String) {
        owner.dialogManager.apply {
            // In a super group the comment's manager role is applied from the group's perms before
            // it becomes currentComment.
            if (owner.isSuperGroup) {
                GroupRoleHelper.instance.applyManagerRole(item, owner.groupInfo?.perms)
            }
            currentComment = item
            // Only comments whose eventType is "FEED_EVENT", the value getPageName returns, open
            // the reply dialog; the scroll and audio wiring below run for every comment, and
            // mCanAt and anonymous are set before showReplyDialog reads them.
            if (item.eventType == "FEED_EVENT") {
                currentComment?.apply { mCanAt = owner.isGroupManager }
                anonymous = owner.isGroupAdmin
                // The replied-to user is the only preselected member, and
                // AddReplayCommentWithMembers gets this callback plus item to send the reply.
                showReplyDialog(
                    owner.isGroupManager,
                    mutableListOf(SimpleGroupUser(userId = item.userId, name = item.replyNickName)),
                    true,
                    onSend = AddReplayCommentWithMembers(this@GroupBasePostCallback, item)
                )
            }
            // Bottom edge in screen coordinates, e.g. top 800 and height 120 give 920; the scroll
            // runs in the fragment's lifecycleScope, so it is cancelled with that lifecycle.
            val top = getScreenY(view)
            val bottom = top + view.height
            owner.lifecycleScope.launch {
                owner.calculateFeedScroll(bottom)
            }
        }
        // A recorded audio reply is sent through AddReplayCommentWithTag; a null audio result
        // sends nothing.
        setInputDialogAudioClickListener(
            owner.dialogManager,
            owner,
            owner.feedViewModel,
            owner.postPublishViewModel,
            owner.pageName
        ) { audio ->
            audio?.let { AddReplayCommentWithTag(this, item).invoke(it) }
        }
    }

    override fun onBasePostClick(item: BasePostVO) {
        // A PostVO carries its id in id2; other BasePostVO types carry it in postId.
        val postId = if (item is PostVO) item.id2 else item.postId
        // Tracking and the praise list dialog both happen only while checkActivity returns
        // non-null.
        if (owner.checkActivity() != null) {
            Statistics.Tracker.trackPostClick(owner.pageName, "button", "favor_list", item.groupId, postId, item.activityId)
            owner.userPraiseListDialogManager.showUserPraiseListDialog(owner, owner.pageName, postId, item.likeInfoList, item.shareGroupInfo?.id)
        }
    }

    override fun onPostExpand(item: PostVO) {
        item.toCommentBakItem()
        owner.feedViewModel.likeOrDislikePost(item)
    }

    override fun onPostCollect(item: PostVO) {
        owner.feedViewModel.commentHomework(item)
    }

    override fun onPostFollow(item: PostVO, nameFloat: Boolean) {
        // The second argument is 6 in a super group and 2 otherwise; the third is the literal 0.
        owner.navigator.openPostComments(item, if (owner.isSuperGroup) 6 else 2, 0, nameFloat)
    }

    override fun onPostRefresh(item: PostVO) {
    }

    override fun onActivityClick(item: ActivityEventVO) {
        // After the activity is cancelled, true is posted on PostEventBus under
        // "receiver_refresh_board" for listeners of that key.
        stopPlayAudioOnDeletePost(item, owner.feedViewModel)
        owner.feedViewModel.cancelActivity(item)
        PostEventBus.postBoolean(true, "receiver_refresh_board")
    }

    override fun onTagClick(tag: Tag) {
        // Forwards the tag's fields unchanged, with the fixed value 2 and the super-group flag.
        owner.navigator.openPostH5(tag.h5Url, tag.activityId, tag.groupId, tag.type, 2, tag.postId, owner.isSuperGroup)
    }

    /**
     * The same constant is the eventType that addReplayComment checks before opening the reply
     * dialog.
     */
    override fun getPageName(): String = "FEED_EVENT"

    /** PostItemBinder's retry action. */
    override fun onPostTop(item: PostVO) = retryPublishPost(item)

    /**
     * Resubmits a failed post by mediaType; offline it only sets state 2, redraws and shows a
     * toast. Types 6, 8, 7 and unlisted types set state 3 and groupId before updateLocalPost saves
     * the row, and return without changes when groupTag has no groupId.
     */
    fun retryPublishPost(item: PostVO) {
        if (!NetworkUtil.isConnected()) {
            item.state = 2
            owner.feedAdapter.notifyDataSetChanged()
            showToast(R.string.base_error_network_unavailable)
            return
        }
        when (item.mediaType) {
            6 -> {
                val groupId = owner.groupTag?.groupId ?: return
                owner.postPublishViewModel.uploadMediaPost(groupId, item)
                // State and groupId are set after the upload call but before updateLocalPost, so
                // the saved row carries state 3 and the group used for the upload.
                item.state = 3
                item.groupId = groupId
                owner.postPublishViewModel.updateLocalPost(item)
            }
            8 -> {
                val groupId = owner.groupTag?.groupId ?: return
                owner.postPublishViewModel.publishTextPost(groupId, item)
                item.state = 3
                item.groupId = groupId
                owner.postPublishViewModel.updateLocalPost(item)
            }
            7 -> {
                // While publishingPostId is non-empty, the item is marked state 2 and a tip is
                // shown instead of retrying.
                if (publishingPostId.isNotEmpty()) {
                    item.state = 2
                    owner.feedAdapter.notifyDataSetChanged()
                    BaseTipsManager.showTip("您有正在制作中的作品，请等待完成后再试")
                    return
                }

                timber.log.Timber.d(">>>>剧本模板点击重试:postId=${item.id2}")
                // An id2 that is non-empty and not prefixed "local" gets a render retry; anything
                // else, e.g. "" or "local_12", is uploaded again as in type 6. The render request
                // goes out before groupTag is checked, so a missing groupId skips only the local
                // update.
                if (item.id2.isNotEmpty() && !item.id2.startsWith("local")) {
                    //云端草稿点击重试
                    owner.feedViewModel.requestRenderRetry(item.id2, "receiver_publish_retry_state_from_other")
                    item.groupId = owner.groupTag?.groupId ?: return
                    item.state = 3
                    owner.postPublishViewModel.updateLocalPost(item)
                } else {
                    //本地草稿点击重试
                    val groupId = owner.groupTag?.groupId ?: return
                    owner.postPublishViewModel.uploadMediaPost(groupId, item)
                    item.state = 3
                    item.groupId = groupId
                    owner.postPublishViewModel.updateLocalPost(item)
                }
            }
            9 -> {
                // Article posts return silently when item.article is null, and this branch sets no
                // state.
                val localArticleInfo = item.article ?: return
                // An empty article id takes the lookup path: the article found by localId gets the
                // post's groupId and is stored on item before submission, and a null lookup result
                // submits nothing.
                if (localArticleInfo.id.isEmpty())  {
                    owner.publishArticleViewModel.apply {
                        findArticleByLocalId(localArticleInfo.localId) { articleInfo ->
                            articleInfo ?: return@findArticleByLocalId
                            articleInfo.groupId = item.groupId
                            item.article = articleInfo
                            owner.postPublishViewModel.submitArticlePostPublish(item)
                        }
                    }
                } else {
                    owner.postPublishViewModel.submitArticlePostPublish(item)
                }
            }
            else -> {
                // Any other mediaType is uploaded as a photo post.
                val groupId = owner.groupTag?.groupId ?: return
                owner.postPublishViewModel.uploadPhotoPost(groupId, item)
                item.state = 3
                item.groupId = groupId
                owner.postPublishViewModel.updateLocalPost(item)
            }
        }

    }

    override fun onPostDetail(item: PostVO) {
        // Only shows a fixed message through the owner; no request is made.
        owner.showMessage("举报该内容成功, 已通知管理员")
    }
}
