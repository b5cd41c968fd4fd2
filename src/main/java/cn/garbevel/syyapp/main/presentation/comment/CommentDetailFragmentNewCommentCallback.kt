/*
 * Routes the actions raised on the comment detail screen to the hosting CommentDetailFragment,
 * using the fragment's view models, navigator and dialog managers. It keeps no state of its own:
 * everything it reads or changes, such as isLoadingComment and postVoFrom, lives on the fragment.
 * Several handlers stop shared audio playback first, then call a feedViewModel method and observe
 * its result with the fragment as lifecycle owner. Only on success do they set flags, broadcast on
 * PostEventBus or leave the page. A missing shareGroupInfo is sent as an empty group id.
 */
package cn.garbevel.syyapp.main.presentation.comment

import cn.garbevel.library.net_lib.utils.etag.closePage
import cn.garbevel.library.net_lib.utils.etag.ifNonNull
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.data.CommentDetail
import cn.garbevel.syyapp.main.presentation.statistics.Statistics
import cn.garbevel.syyapp.main.widget.dialog.CommentMgrDialog
import com.app.base.audio.AudioPlaybackManager
import com.app.base.data.DataContext
import com.app.base.data.api.SimpleGroupInfo
import com.app.base.data.api.toStickLabel
import com.app.base.data.models.GroupTag
import com.app.base.event.PostEventBus
import com.app.base.utils.TextTagSpans
import app.log.Logger

class CommentDetailFragmentNewCommentCallback(
    private val commentFragment: CommentDetailFragment
) : CommentActionListener {

    /**
     * 帖子跳转
     * @param item 帖子信息
     */
    override fun onPostOpen(item: PostVO) {
        // The group tag is built fresh from the post's groupId and groupName, together with the
        // post's activity id, id and creation time.
        commentFragment.apply {
            mainNavigator.openSelectGroupActivityDialog(
                "postDetail",
                GroupTag().apply {
                    this.groupId = item.groupId
                    this.name = item.groupName
                },
                item.activityId,
                item.id2,
                item.createdAt
            )
        }
    }

    /**
     * 屏蔽帖子
     * @param item 帖子信息
     * @param pageName 页面名称
     */
    override fun onReplySent(item: PostVO, pageName: String) {
        // 停止播放音频
        AudioPlaybackManager.getInstance().stop()
        // Blocks the post by id in its shared group; a failed result changes nothing here.
        commentFragment.feedViewModel
            .blockPost(
                "postDetail",
                item.id2,
                item.shareGroupInfo?.id ?: ""
            ).observe(commentFragment) {
                if (it.isSuccess()) {
                    commentFragment.isLoadingComment = true
                }
            }
    }

    /**
     * 帖子标签管理
     * @param item 帖子信息
     */
    override fun onPostDelete(item: PostVO) {

        // Each label is mapped to a stick label in the same order; a post with no labels opens the
        // dialog with an empty list.
        val strickLabels = item.labels.map { trick -> trick.toStickLabel() }

        // The fragment hosts the dialog, and the last lambda passes the dialog's result on to
        // showTagsManage.
        commentFragment.labelDialogManager
            .showAppLabelDialog(
                item.id2,
                item.shareGroupInfo ?: SimpleGroupInfo(),
                "postDetail",
                ArrayList(strickLabels),
                commentFragment,
                {
                    commentFragment.mainNavigator.showTagsManage(it)
                })

    }

    /**
     * Empty body, so this action has no effect on this screen.
     */
    override fun onPostShare(item: PostVO) {
    }

    /**
     * 编辑帖子
     * @param item 帖子信息
     */
    override fun onPostCollect(item: PostVO) {
        // 停止播放音频
        AudioPlaybackManager.getInstance().stop()
        // handleBackPress runs before rawTag is adjusted and the publish screen is opened.
        commentFragment.handleBackPress()
        // rawTag is changed in place, so openPublishPost below receives these values; when rawTag
        // is null nothing is set and null is passed on.
        item.rawTag?.also {
            // Example: fromPage "groupDetail" gives skipType 0, while "postDetail" gives 3.
            it.skipType = if (commentFragment.fromPage == "groupDetail"
                || commentFragment.fromPage == "superGroupDetail"
                || commentFragment.fromPage == "labelContentPage"
            ) 0 else 3
            it.groupId = item.shareGroupInfo?.id ?: ""
            it.groupCanChange = false
            // Falls back to 0 when the post has no activity.
            it.activityType = item.activity?.superType ?: 0
        }
        commentFragment.mainNavigator.openPublishPost(
            commentFragment.postMapper.toEditPostInfo(item),
            item.rawTag,
            "postDetail"
        )
    }

    /**
     * 删除帖子
     * @param item 帖子信息
     */
    override fun onPostReport(item: PostVO) {
        // 停止播放音频
        AudioPlaybackManager.getInstance().stop()
        commentFragment.feedViewModel
            .deletePost(item.id2, item.groupId)
            .observe(commentFragment) {
                if (it.isSuccess()) {
                    commentFragment.isLoadingComment = true
                    // Success sets the flag, broadcasts the deleted post id under
                    // "receiver_post_del", and only then leaves the page.
                    PostEventBus.postString(item.id2, "receiver_post_del")
                    commentFragment.handleBackPress()
                }
            }

    }

    /**
     * 评论置顶或取消置顶
     * @param CommentId 评论id
     * @param PostId 帖子id
     * @param isTop 是否置顶
     */
    override fun onFollowStateChanged(
        CommentId: String,
        PostId: String,
        isTop: Boolean
    ) {
        // The result is not observed. The group id comes from the fragment's postVoFrom, not from
        // the arguments, and is empty when that is missing.
        commentFragment.commentViewModel
            .stickTopOrCancel(
                CommentId,
                commentFragment.postVoFrom?.shareGroupInfo?.id ?: "",
                PostId,
                isTop
            )
    }

    /**
     * 查看点赞用户列表
     * @param item 帖子信息
     */
    override fun onPostTop(item: PostVO) {
        // Returns at once when the fragment has no activity. The tracked click and the dialog both
        // use postVoFrom, so nothing happens while it is null.
        commentFragment.checkActivity() ?: return
        commentFragment.postVoFrom?.also { vo ->
            Statistics.Tracker.trackPostClick(
                "postDetail", "button", "favor_list", vo.groupId, vo.id2,
                commentFragment.getActivityIdOrEmpty()
            )
            commentFragment.userPraiseDialogManager.showUserPraiseListDialog(
                commentFragment,
                "postDetail",
                vo.id2,
                vo.likeInfoList,
                vo.shareGroupInfo?.id,
            )
        }
    }

    /**
     * 评论弹窗
     * @param item 评论信息
     * @param opStatus 状态
     */
    override fun onCommentPraised(item: CommentDetail, opStatus: Int) {
        // For opStatus 32 or 16, the status is updated directly with op 0 and an empty
        // description, and no dialog is shown.
        item.ifNonNull { realComment ->
            if (opStatus == 32 || opStatus == 16) {
                commentFragment.commentViewModel.updateCommentStatus(
                    "postDetail",
                    realComment.postId,
                    realComment.id,
                    0,
                    "",
                    opStatus
                )
            } else {

                // Picks the first audio entry; a null richContent gives null and falls through to
                // the text branch.
                val audio = realComment.richContent?.firstOrNull { it.isAudio() }
                val audioDesc =
                    when {
                        audio != null -> {
                            "[语音]"
                        }

                        else -> {
                            TextTagSpans.createTagSequence(item.richContent).toString()
                        }
                    }

                // The dialog title is "| " + remark name + ":" + description, e.g. "| A:[语音]" for
                // an audio comment. Its callback sends op (0 when null), desc and opStatus to
                // updateCommentStatus. Without an activity the dialog is not shown.
                CommentMgrDialog(
                    item.id,
                    "| " + DataContext.getInstance()
                        .getRemarkName(item.userId, item.userName) + ":" + audioDesc,
                    opStatus,
                    { id, op, desc, opStatus ->
                        Logger.debug(">>>>id=$id,op=$op,desc=$desc,opStatus=$opStatus")
                        commentFragment.commentViewModel
                            .updateCommentStatus("postDetail", realComment.postId, realComment.id, op ?: 0, desc, opStatus)
                    }).show(commentFragment.checkActivity()?.supportFragmentManager ?: return@ifNonNull, "comment")
            }
        }
    }

    /**
     * 举报成功提示
     */
    override fun onUserAvatarClick(
        id: String,
        vipType: Int
    ) {
        // Ignores id and vipType and only shows a fixed message saying the report succeeded.
        commentFragment.showMessage("举报该内容成功, 已通知管理员")
    }


    /**
     * 删除活动帖子
     */
    override fun onPostEdit(item: PostVO) {
        // 停止播放音频
        AudioPlaybackManager.getInstance().stop()
        // Deletes by the activity id (empty when there is no activity) and the post author's user
        // id.
        commentFragment.feedViewModel
            .deleteActivityPost(item.activity?.activityId ?: "", item.user.id)
            .observe(commentFragment) {
                if (it.isSuccess()) {
                    // On success, broadcasts true under "receiver_refresh_board" before closing
                    // the page.
                    PostEventBus.postBoolean(true, "receiver_refresh_board")
                    commentFragment.closePage()
                }
            }
    }

    /**
     * 点赞按钮
     */
    override fun onPostPraise(item: PostVO) {
        commentFragment.feedViewModel.likeOrDislikePost(item)
    }

}
