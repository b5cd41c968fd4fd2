/*
 * Routes the actions raised on feed and tag-page post lists to view models, navigation, dialogs
 * and event buses, keeping the two list sources apart through feedOperaSource. Collaborators are
 * injected through the constructor or later through chained setters; any setter left uncalled
 * turns its branches into no-ops because each use is null-safe. currentPost is shared state: it is
 * set only when a post is passed to onPostExpand and cleared by clearCurrentPost, and the
 * comment-permission checks read the admin list of that last post. onPostTop drives publishing
 * retries by post type, writing post.state and persisting it through the publish view model.
 */
package cn.garbevel.syyapp.main.presentation.feed

import com.app.base.utils.toAudioTag
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonHelpers
import app.log.Logger
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.currentRenderingId
import cn.garbevel.library.net_lib.utils.etag.showAudioDialog
import cn.garbevel.library.net_lib.utils.etag.showMessageDialog
import cn.garbevel.library.net_lib.utils.etag.showToast
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.BasePostVO
import cn.garbevel.syyapp.main.common.PostActionHandler
import cn.garbevel.syyapp.main.common.PostItemBinder
import cn.garbevel.syyapp.main.common.PostMapper
import cn.garbevel.syyapp.main.common.PostPublishViewModel
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.presentation.comment.CommentViewModel
import cn.garbevel.syyapp.main.presentation.comment.showAudioPermissionDialog
import cn.garbevel.syyapp.main.presentation.statistics.Statistics
import cn.garbevel.syyapp.main.widget.dialog.CommentInputController
import cn.garbevel.syyapp.main.widget.dialog.OnCommentSelectedListener
import cn.garbevel.syyapp.main.widget.dialog.UserPraiseListDialogManager
import com.android.base.app.fragment.BaseFragment
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.article.PublishArticleViewModel
import com.app.base.common.IntEventBus
import com.app.base.data.api.CommentBakItem
import com.app.base.data.api.SimpleGroupInfo
import com.app.base.data.api.toStickLabel
import com.app.base.data.models.GroupTag
import com.app.base.data.models.SimpleGroupUser
import com.app.base.data.models.Tag
import com.app.base.event.ArticleEventBus
import com.app.base.event.PostEventBus
import com.app.base.label.LabelDialogManager
import com.app.base.upload.UploadJobManager
import com.app.base.utils.GroupRoleHelper
import com.app.base.utils.TextTagSpans
import com.blankj.utilcode.util.FileUtils

/**
 * Implements PostActionHandler for one list screen. The handler method names do not describe what
 * each body does, so each body is documented by its actual effect.
 */
class FeedOperationBackImpl(
    val feedOperaSource: FeedOperaSource,
    private val moduleflag: String,
    private val viewModel: FeedViewModel,
    val commentViewModel: CommentViewModel,
    val mainNavigator: MainNavigator,
    appEventCenter: IntEventBus,
    val postPublishViewModel: PostPublishViewModel,
    val baseFragment: BaseFragment,
    private val recyclerView: RecyclerView?
) : PostActionHandler {

    /**
     * List used when feedOperaSource is FEED; removals, user blocking and refreshes go here in
     * that case.
     */
    private var feedAdapter: FeedAdapter? = null

    /**
     * List used for every other source; receives the same calls feedAdapter would in the FEED
     * case.
     */
    private var tagAdapter: FeedPostAdapter? = null

    /**
     * Post whose shareGroupInfo supplies the admin list for comment permissions. It stays null
     * until onPostExpand runs, and without it no user counts as admin.
     */
    private var currentPost: PostVO? = null

    /**
     * Reply input used by onCommentClick; without it the reply dialog, anonymity and audio
     * listener are all skipped.
     */
    private var commentDialogManager: CommentInputController? = null

    /**
     * Only used to build the edit info in onPostReport; if unset, the editor is opened with null
     * edit info.
     */
    private var postMapper: PostMapper? = null

    /**
     * Needed only for local article retries in onPostTop; when null that branch does nothing.
     */
    private var publishArticleViewModel: PublishArticleViewModel? = null

    private var labelDialogManager: LabelDialogManager? = null

    override fun getPageName(): String {
        return moduleflag
    }

    /**
     * Drops currentPost regardless of the argument. It returns this so it can be chained with the
     * setters.
     */
    fun clearCurrentPost(vo: PostVO?): FeedOperationBackImpl {
        currentPost = null
        return this
    }

    /**
     * Chained setters such as this one return this, so a caller can wire all collaborators in one
     * expression.
     */
    fun setFeedAdapter(feedAdapter: FeedAdapter): FeedOperationBackImpl {
        this.feedAdapter = feedAdapter
        return this
    }

    fun setLabelDialogManager(dialogManager: LabelDialogManager): FeedOperationBackImpl {
        labelDialogManager = dialogManager
        return this
    }

    private var postItemBinder: PostItemBinder? = null

    fun setPostItemBinder(postItemBinder: PostItemBinder): FeedOperationBackImpl {
        this.postItemBinder = postItemBinder
        return this
    }

    fun setPostMapper(postMapper: PostMapper): FeedOperationBackImpl {
        this.postMapper = postMapper
        return this
    }

    fun setTagAdapter(tagAdapter: FeedPostAdapter): FeedOperationBackImpl {
        this.tagAdapter = tagAdapter
        return this
    }

    /**
     * 点击选择话程
     */
    override fun onPostClick(item: PostVO) {
        // Opens the group selection dialog for the post. A post without shareGroupInfo yields a
        // GroupTag with empty id and name rather than failing.
        mainNavigator.openSelectGroupActivityDialog(
            fromPage = "",
            groupTag = GroupTag(
                groupId = item.shareGroupInfo?.id ?: "", name = item.shareGroupInfo?.name ?: ""
            ),
            activityId = item.activityId,
            postId = item.id2,
            showTime = item.createdAt
        )
    }

    /**
     * Stops any audio playing for this post before asking the view model to block it. The group id
     * falls back to an empty string.
     */
    override fun onPostComment(item: PostVO, pageName: String) {
        FeedAssistedFactories.stopPlayAudioOnDeletePost(item, viewModel)
        viewModel.blockPost(pageName, item.id2, item.shareGroupInfo?.id ?: "")
    }

    override fun onPostLike(item: PostVO) {
        // Converts the post's labels into the sticky-label form the label dialog expects, so it
        // opens with the current labels preselected.
        val apis = ArrayList(item.labels.map { it.toStickLabel() })
        labelDialogManager?.showAppLabelDialog(
            postId = item.id2,
            info = item.shareGroupInfo ?: SimpleGroupInfo(),
            pageName = baseFragment.getPageName().orEmpty(),
            existLabels = apis,
            fragment = baseFragment,
            toLabelMgr = { mainNavigator.showTagsManage(it) }
        )
    }

    override fun onPostShare(item: PostVO) {
        // Blocks the post's author in whichever list is active; the other adapter is left
        // untouched.
        if (feedOperaSource == FeedOperaSource.FEED) {
            feedAdapter?.blockUser(item.userId)
        } else {
            tagAdapter?.blockUser(item.userId)
        }
    }

    override fun onPostReport(item: PostVO) {
        // Prepares the post's rawTag before opening the editor, so the editor receives the
        // source-specific settings through that same object.
        item.rawTag?.apply {
            // Skip type 1 marks the feed source and 11 every other source.
            skipType = if (feedOperaSource == FeedOperaSource.FEED) 1 else 11
            groupId = item.shareGroupInfo?.id ?: ""
            // The group may be changed only from the feed, and only when the post has no activity
            // id; e.g. a feed post with activityId "a1" gets false.
            groupCanChange = feedOperaSource == FeedOperaSource.FEED && item.activityId.isNullOrEmpty()
            activityType = item.activity?.superType ?: 0
        }
        mainNavigator.openPublishPost(postMapper?.toEditPostInfo(item), item.rawTag, baseFragment.getPageName().orEmpty())
    }

    override fun onPostHide(item: PostVO) {
        // Audio is stopped first so a deleted post cannot keep playing.
        FeedAssistedFactories.stopPlayAudioOnDeletePost(item, viewModel)
        // State 1 posts are deleted through the view model by server id; any other state is
        // removed by local id only.
        if (item.state == 1) {
            viewModel.deletePost(item.id2, item.groupId)
        } else {
            viewModel.delLocalPost(item.groupId, item.localId)
        }

        // In the feed the row is removed directly and any pending upload job for the local id is
        // cancelled. Other sources ask the board to refresh through the event bus instead.
        if (feedOperaSource == FeedOperaSource.FEED) {
            feedAdapter?.remove(item)
            UploadJobManager.cancelJob(item.localId)
        } else {
            PostEventBus.postBoolean(true, "receiver_refresh_board")
        }
    }

    /**
     * Opens the reply input for a comment and wires text and voice replies. Permissions depend on
     * currentPost, so results are only accurate after onPostExpand has set it.
     */
    override fun onCommentClick(item: CommentBakItem, view: View, pageName: String) {
        //详情页评论框属性设置
        commentDialogManager?.apply {
            //群聊-添加身份标签
            if (item.isSuperGroup) {
                // Super-group comments get the manager role marked from the current post's
                // permissions before the comment is handed to the dialog.
                GroupRoleHelper.instance
                    .applyManagerRole(item, currentPost?.shareGroupInfo?.perms)
            }
            // Must be set before mCanAt below, which writes through currentComment.
            currentComment = item
        }
        //判断是否需要匿名显示
        val isAdmin = GroupRoleHelper.instance.containsUserId(
            CommonHelpers.getCurrentUserId(), currentPost?.shareGroupInfo?.admin
        )
        commentDialogManager?.currentComment?.mCanAt =
            checkAdminEditPermission(item.isSuperGroup, item.mGroupOwnerId)
        // Replies are anonymous only in super groups, and only for the owner or an admin of
        // currentPost's group. Example: owner "u1", current user "u1" gives true; a normal group
        // always gives false.
        commentDialogManager?.anonymous =
            item.isSuperGroup && (CommonHelpers.getCurrentUserId() == item.mGroupOwnerId || isAdmin)

        // The replied-to user is passed as the single preset @ target.
        val replyItem = SimpleGroupUser(
            userId = item.userId,
            name = item.replyNickName
        )

        commentDialogManager?.apply {
            // The first argument decides whether @ editing is offered. The callback receives the
            // typed content and @ list and sends them as a reply to this comment.
            showReplyDialog(
                checkAdminEditPermission(item.isSuperGroup, item.mGroupOwnerId),
                mutableListOf(replyItem),
                true
            ) { content, ats ->
                if (feedOperaSource == FeedOperaSource.FEED) {
                    commentViewModel.addReplayComment(
                        item.commentId,
                        content,
                        item.postId,
                        ats,
                        item.imageId,
                        item.isActivity,
                        data = item,
                        tag = pageName
                    )
                } else {
                    commentViewModel.addReplayComment(
                        item.commentId,
                        content,
                        item.postId,
                        ats,
                        item.imageId,
                        item.isActivity,
                        data = item,
                        tag = pageName
                    )
                }
            }
        }
        commentDialogManager?.apply {
            // Scrolls the recycler view so the tapped comment view stays visible above the input.
            calculateFeedScroll(view, this, recyclerView)
        }
        // Voice replies use a listener that is replaced on every call, so only the latest
        // comment's pageName is used.
        commentDialogManager?.setListener(object : OnCommentSelectedListener {
            override fun onCommentSelected(commentItem: CommentBakItem?) {
                // With permission, the recorder opens directly. Without it, an explanation dialog
                // comes first and the system request follows only on confirm.
                if (baseFragment.hasAudioPermission()) {
                    baseFragment.showAudioDialog { currentTimeMillis, millis ->
                        if (currentTimeMillis.isNotEmpty()) {
                            //上传评论语言
                            baseFragment.showLoadingDialog("发送中...", false)
                            postPublishViewModel.uploadAudio(currentTimeMillis, millis) { url ->
                                FileUtils.delete(currentTimeMillis)
                                // The local recording is deleted and the loading dialog closed
                                // before the result is checked, so both happen even when upload
                                // gives no URL.
                                baseFragment.dismissLoadingDialog()
                                url?.apply {
                                    // A null URL sends nothing. Otherwise the URL becomes an audio
                                    // tag and is sent as a reply with empty text and no @ users.
                                    val audioTag = TextTagSpans.toAudioTag(url)
                                    commentItem?.run {
                                        commentViewModel.addReplayComment(
                                            commentItem.commentId,
                                            "",
                                            commentItem.postId,
                                            emptyList(),
                                            commentItem.imageId,
                                            commentItem.isActivity,
                                            commentItem,
                                            pageName,
                                            audioTextTag = audioTag
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Shown before the system permission prompt to say why recording access is
                    // requested.
                    baseFragment.requireContext().showMessageDialog {
                        title = "提醒"
                        contentText = "当您进行语音评论时，我们会申请访问您的录音权限"
                        onConfirm = {
                            baseFragment.requestAudioPermission {
                                // On grant, the flow matches the granted branch above: record,
                                // upload, delete the file, then reply with the audio tag.
                                if (it) {
                                    baseFragment.showAudioDialog { path, duration ->
                                        if (path.isNotEmpty()) {
                                            //上传评论语言
                                            baseFragment.showLoadingDialog("发送中...", false)
                                            postPublishViewModel.uploadAudio(
                                                path,
                                                duration
                                            ) { url ->
                                                FileUtils.delete(path)
                                                baseFragment.dismissLoadingDialog()
                                                url?.apply {
                                                    val audioTag = TextTagSpans.toAudioTag(url)
                                                    commentItem?.run {
                                                        commentViewModel.addReplayComment(
                                                            commentItem.commentId,
                                                            "",
                                                            commentItem.postId,
                                                            emptyList(),
                                                            commentItem.imageId,
                                                            commentItem.isActivity,
                                                            commentItem,
                                                            pageName,
                                                            audioTextTag = audioTag
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // On denial, a separate dialog points the user to the
                                    // permission; no reply is sent.
                                    showAudioPermissionDialog(baseFragment)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * 显示点赞列表
     */
    override fun onBasePostClick(item: BasePostVO) {
        // Does nothing when the fragment has no activity.
        baseFragment.checkActivity()?.run {
            val scene = if (feedOperaSource == FeedOperaSource.FEED) {
                "dynamicIndex"
            } else {
                "labelContentPage"
            }
            if (feedOperaSource == FeedOperaSource.FEED) {
                Statistics.trackPostClick(
                    scene,
                    "button",
                    "favor_list",
                    item.groupId,
                    item.id2,
                    item.activityId
                )
            } else {
                Statistics.trackPostClick(
                    scene,
                    "button",
                    "favor_list",
                    item.groupId,
                    item.id2,
                    item.activityId
                )
            }
            // A PostVO is identified by id2; other BasePostVO types use postId.
            val postId = if (item is PostVO) {
                item.id2
            } else {
                item.postId
            }
            // Shows who liked the post, using the scene chosen above and the group id if there is
            // one.
            UserPraiseListDialogManager().showUserPraiseListDialog(
                baseFragment,
                scene,
                postId,
                item.likeInfoList,
                item.shareGroupInfo?.id
            )
        }
    }

    override fun onPostExpand(item: PostVO) {
        // Records the post for later permission checks before toggling its like state.
        currentPost = item
        viewModel.likeOrDislikePost(item)
    }

    override fun onPostCollect(item: PostVO) {
    }

    override fun onPostFollow(item: PostVO, isFollow: Boolean) {
        // Opens comments with source code 1 from the feed. Elsewhere the code is 6 on a group page
        // and 2 otherwise.
        if (feedOperaSource == FeedOperaSource.FEED) {
            mainNavigator.openPostComments(item, 1, 3, isFollow)
        } else {
            mainNavigator.openPostComments(
                item,
                if (postItemBinder?.isGroupPage == true) 6 else 2,
                3,
                isFollow
            )
        }
    }

    override fun onActivityClick(item: ActivityEventVO) {
        // Audio is stopped before the activity is cancelled. The board is then told to refresh
        // regardless of source.
        FeedAssistedFactories.stopPlayAudioOnDeletePost(item, viewModel)
        viewModel.cancelActivity(item)
        PostEventBus.postBoolean(true, "receiver_refresh_board")
    }

    override fun onTagClick(tag: Tag) {
        // Opens the tag's H5 page with its ids and type.
        mainNavigator.openPostH5(
            tag.h5Url,
            tag.activityId,
            tag.groupId,
            tag.type,
            3,
            tag.postId,
            tag.fromSuperGroupHomeToActivityDetail
        )
    }

    /**
     * Retries publishing a post. State 2 is written when the retry cannot start and 3 once it has
     * been handed to the publish view model; each write is persisted through updateLocalPost
     * except the offline and busy cases, which only refresh the list.
     */
    override fun onPostTop(post: PostVO) {
        // Offline, the post is marked 2, the active list redrawn and a toast shown, with no upload
        // attempted.
        if (!NetworkUtil.isConnected()) {
            post.state = 2
            if (feedOperaSource == FeedOperaSource.FEED) {
                feedAdapter?.notifyDataSetChanged()
            } else {
                tagAdapter?.notifyDataSetChanged()
            }
            R.string.base_error_network_unavailable.showToast()
            return
        }

        // The post type picks the publish path; types 6, 7, 8 and 9 have their own branches and
        // every other type is treated as a photo post.
        when (post.postType) {
            6 -> {
                postPublishViewModel.uploadMediaPost(post.groupId, post)
                post.state = 3
                postPublishViewModel.updateLocalPost(post)
            }

            7 -> {
                // A non-empty current rendering id means another work is being produced, so this
                // retry is refused and the post marked 2.
                if (currentRenderingId().isNotEmpty()) {
                    post.state = 2
                    if (feedOperaSource == FeedOperaSource.FEED) {
                        feedAdapter?.notifyDataSetChanged()
                    } else {
                        tagAdapter?.notifyDataSetChanged()
                    }
                    BaseTipsManager.showMessage("您有正在制作中的作品，请等待完成后再试")
                } else {
                    Logger.log(">>>>剧本模板点击重试:postId=" + post.id2)
                    // An empty id or one starting with "local" means the post never got a server
                    // id, so the whole media post is uploaded again. Otherwise only the server
                    // render is retried.
                    if (TextUtils.isEmpty(post.id2) || post.id2.startsWith("local")) {
                        postPublishViewModel.uploadMediaPost(post.groupId, post)
                        post.state = 3
                        postPublishViewModel.updateLocalPost(post)
                    } else {
                        // The broadcast action tells the receiver whether the retry came from the
                        // home feed or elsewhere.
                        val action = if (feedOperaSource == FeedOperaSource.FEED) {
                            "receiver_publish_retry_state_from_home"
                        } else {
                            "receiver_publish_retry_state_from_other"
                        }
                        viewModel.requestRenderRetry(post.id2, action)
                        post.state = 3
                        postPublishViewModel.updateLocalPost(post)
                    }
                }
            }

            8 -> {
                postPublishViewModel.publishTextPost(post.groupId, post)
                post.state = 3
                postPublishViewModel.updateLocalPost(post)
            }

            9 -> {
                // Article posts with no article object do nothing.
                post.article?.apply {
                    // An article with a server id is submitted straight away. One without is
                    // looked up by local id first.
                    if (id.isNotEmpty()) {
                        // article 帖子使用article id发帖
                        postPublishViewModel.submitArticlePostPublish(post)
                    } else {
                        publishArticleViewModel?.let { vm ->
                            vm.findArticleByLocalId(localId) { queryArticle ->
                                if (queryArticle == null) {
                                    // The local article is gone, so listeners are told it was
                                    // deleted and nothing is published.
                                    ArticleEventBus.instance.postLocalArticleDeleted(this)
                                } else {
                                    // 检查图片是否还存在
                                    if (queryArticle.isArticlePublishing()) {
                                        // This marks the queried record failed; the checks below
                                        // read the post's own article object instead.
                                        queryArticle.setArticleFailed()
                                    }
                                    // If media files have gone missing, the article is flagged and
                                    // saved so the flag survives.
                                    if (checkMediaLost()) {
                                        setArticleMediaLost()
                                        vm.saveArticle2DB(this, false)
                                    }
                                    // Lost media sends the user to the mixed publish editor to
                                    // replace it. A failed article is retried, and a published one
                                    // is submitted as a post.
                                    if (isArticleMediaLost()) {
                                        // emit 图片文章
                                        mainNavigator.openMixPublish(
                                            Tag(
                                                groupId = post.shareGroupInfo?.id ?: "",
                                                superType = 1,
                                                skipType = 50,
                                                localId = post.localId
                                            ),
                                            this,
                                            baseFragment.getPageName().orEmpty()
                                        )
                                    } else if (isArticleFailed()) {
                                        vm.tryAgain(this, fromClick = true)
                                        post.state = 3
                                        postPublishViewModel.updateLocalPost(post)
                                    } else if (isArticlePublished()) {
                                        // article 帖子使用article id发帖
                                        postPublishViewModel.submitArticlePostPublish(post)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // Fallback for all other post types: upload as a photo post.
                postPublishViewModel.uploadPhotoPost(post.groupId, post)
                post.state = 3
                postPublishViewModel.updateLocalPost(post)
            }
        }
    }

    override fun onPostRefresh(item: PostVO) {
        // After unblocking, the first feed row that is a PostVO with the returned id is removed.
        // The tag list is not touched.
        viewModel.unblockPost(item) { postId ->
            feedAdapter?.apply {
                list.firstOrNull {
                    it is PostVO && it.id2 == postId
                }?.apply {
                    remove(this)
                }
            }
        }
    }

    override fun onPostDetail(item: PostVO) {
        // Only shows a report-success message; no request is made here.
        baseFragment.showMessage("举报该内容成功, 已通知管理员")
    }

    fun setCommentDialogManager(dialogManager: CommentInputController): FeedOperationBackImpl {
        commentDialogManager = dialogManager
        return this
    }

    /**
     * Unlike the other setters it does not return this and accepts null.
     */
    fun setPublishArticleViewModel(articleViewModel: PublishArticleViewModel?) {
        publishArticleViewModel = articleViewModel
    }

    /**
     * 校验创建者编辑权限，相关权限 userId == groupOwnerId || isAdmin
     */
    private fun checkAdminEditPermission(isSuperGroup: Boolean, groupOwnerId: String): Boolean {
        var showCanAt = true // 是否显示编辑按钮
        //群聊-创建者编辑权限
        if (isSuperGroup) {
            val currentUserId: String = CommonHelpers.getCurrentUserId()
            val isAdmin = GroupRoleHelper.instance.containsUserId(
                CommonHelpers.getCurrentUserId(), currentPost?.shareGroupInfo?.admin
            )
            // TextUtils.equals treats two nulls as equal and compares strings by content.
            showCanAt = TextUtils.equals(currentUserId, groupOwnerId) || isAdmin
        }
        return showCanAt
    }

}
