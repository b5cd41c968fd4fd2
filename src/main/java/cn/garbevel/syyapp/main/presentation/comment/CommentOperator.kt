/*
 * Builds and handles the long-press style action menus for posts, activity posts and comments, and
 * opens the gallery and friend card. Each show...Dialog method works out a list of menu labels
 * from the item's ownership, role, group permissions and status. It shows that list in a bottom
 * sheet and maps the chosen label back to a confirm dialog or a CommentActionListener call.
 * Confirm dialogs for deleting or re-publishing also record a click statistic tagged with the
 * current page. setCallback must run before any click is handled, because every action reads the
 * lateinit callback.
 */
package cn.garbevel.syyapp.main.presentation.comment

import cn.garbevel.library.net_lib.utils.etag.handleTag
import cn.garbevel.library.net_lib.utils.etag.showBottomSheet
import cn.garbevel.library.net_lib.utils.etag.setOnItemClick
import android.app.Activity
import android.content.Context
import android.view.View
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.sysapp.gallery.GalleryActivity
import cn.garbevel.syyapp.im.IMFragmentNavigator
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.data.CommentDetail
import cn.garbevel.syyapp.main.presentation.statistics.Statistics
import cn.lanvabex.lib.collect.AnalyticsCollector
import com.android.base.data.TransmitModel
import com.android.sdk.cache.KeyValueStorage
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import com.app.base.data.DataContext
import com.app.base.data.api.LabelBean
import com.app.base.data.api.MixMedia
import com.app.base.data.api.RoleEnum
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.Tag
import com.app.base.data.models.User
import com.app.base.utils.GroupRoleHelper
import app.log.Logger

/**
 * host is cast to Activity in showPhotos and showImage, so those two throw a ClassCastException
 * for any other Context.
 */
class CommentOperator(private val host: Context, private val appDataSource: AppDataSource, private val mainNavigator: MainNavigator, private val imNavigator: IMFragmentNavigator) {
    /**
     * Empty by default; showPostOperationDialog sends its "show" analytics event only once a
     * non-empty page has been set.
     */
    private var page: String = ""
    /**
     * Assigned only in setCallback; any menu action or item click before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callback: CommentActionListener
    /**
     * Used both as the menu label and as the when-branch key in showPostOperationDialog, so both
     * always match.
     */
    private val reportText = "举报"
    private var userStorage: KeyValueStorage? = null

    /**
     * Like onItemLongClicked, this only forwards to the callback and so needs setCallback first.
     */
    fun onItemClicked(item: PostVO) {
        callback.onPostTop(item)
    }

    fun onItemLongClicked(item: PostVO) {
        callback.onPostPraise(item)
    }

    fun getPage(): String {
        return this.page
    }

    fun setCallback(callback: CommentActionListener) {
        this.callback = callback
        this.userStorage = AppContext.storageManager().userStorage()
    }

    fun setPage(page: String) {
        this.page = page
    }

    /**
     * Compares the injected data source's user with item.userId, whereas canReport and the dialogs
     * compare item.user.id with the global AppContext data source.
     */
    fun isAuthor(item: PostVO): Boolean {
        return this.appDataSource.user().id == item.userId
    }

    /**
     * Ended activities are never reportable. A missing activity or endTime falls back to 0, which
     * is always <= now, so such posts also return false. Otherwise the post must not be secret and
     * must be someone else's or carry the MANAGER or GROUPOWNER role. Example: own post, role
     * MANAGER, non-secret group, endTime in the future → true.
     */
    fun canReport(item: PostVO): Boolean {
        val itsMe = item.user.id == AppContext.appDataSource().user().id
        val isSecret = item.shareGroupInfo?.BZGroupType == 8
        val isEnd = (item.activity?.endTime ?: 0) <= System.currentTimeMillis()
        val isUserManager = item.role == RoleEnum.MANAGER
        val isGroupOwner = item.role == RoleEnum.GROUPOWNER
        return if (isEnd) {
            false
        } else !isSecret && (!itsMe || isUserManager || isGroupOwner)
    }

    /**
     * Works out the group permission from the share group's perms plus the item's role and passes
     * it with the label's ID, name and board to the tags screen.
     */
    fun updateLabel(item: PostVO, label: LabelBean) {
        val hasPermission = GroupRoleHelper.instance
            .hasGroupPermission(item.shareGroupInfo?.perms, item.role)
        this.mainNavigator.showTagsContent(
            item.groupId,
            label.ID,
            label.name,
            label.boardID,
            hasPermission
        )
    }

    /**
     * Inside the handleTag block, h5Url, activityId and the other arguments are read from the
     * block's receiver, not from this class.
     */
    fun showActivityDetail(tag: Tag) {
        DimenUtils.handleTag(tag) {
            TransmitModel().setFromPage("postDetail")
            mainNavigator.openPostH5(
                this.h5Url,
                this.activityId,
                this.groupId,
                this.type,
                this.skipType,
                this.postId,
                this.fromSuperGroupHomeToActivityDetail
            )
        }
    }

    /**
     * The sheet always holds exactly one action: delete or report. Ended activities, including
     * posts with no activity (endTime falls back to 0), get report. In a secret group the group
     * owner may delete, and other users may delete only their own post with permission 103 or the
     * MANAGER role. Elsewhere only the author may delete.
     */
    fun showActivityPostOperationDialog(item: PostVO) {
        DimenUtils.showBottomSheet(host) {
            val isAuthor = (item.user.id == AppContext.appDataSource()
                .user().id)
            val isUserManager = item.role == RoleEnum.MANAGER
            val isGroupOwner = item.role == RoleEnum.GROUPOWNER
            val hasRole103 = GroupRoleHelper.instance
                .hasPermission103(item.shareGroupInfo?.perms)
            val isSecret = item.shareGroupInfo?.BZGroupType == 8
            val isEnd = (item.activity?.endTime ?: 0) <= System.currentTimeMillis()
            val showDelete = if (isEnd) {
                false
            } else if (isSecret) {
                if (isGroupOwner) {
                    true
                } else (hasRole103 || isUserManager) && isAuthor
            } else {
                isAuthor
            }
            val actions = if (showDelete) {
                mutableListOf("删除活动")
            } else mutableListOf("举报此帖")
            setItems(actions)
            setOnItemClick { _, selected ->
                when (selected) {
                    "删除活动" -> confirmDeleteActivityPost(item)
                    "举报此帖" -> BaseTipsManager.showMessage("举报该内容成功, 已通知管理员")
                }
            }
        }
    }

    /**
     * Example: the post creator opening another user's comment with status 8 starts with the hide
     * label. Pinning is skipped because status is not 0, then restore and report are added. Hide
     * and report are removed again, leaving only the restore option. An author's own comment with
     * status 32 and no creator rights ends with an empty list.
     */
    fun showCommentPostOperationDialog(item: CommentDetail, isCreator: Boolean) {
        val isCmtAuthorSelf = isCommentAuthorSelf(item)
        // 0: public, 1: visible only to the commenter, 8: deleted by others, 32: deleted by the commenter
        val status = item.oPStatus
        val options: MutableList<String>
        if (isCmtAuthorSelf) {
            //评论的作者
            options = mutableListOf("删除")
            if (isCreator) {
                addPinOption(options, item)
                when (status) {
                    1 -> options.add("从仅评论者自己可见恢复为公开")
                    8 -> options.add("从删除恢复为展示")
                }
            }
            // A comment already deleted (status 8 or 32) cannot be deleted again, so only creator
            // restore or pin options remain.
            if (status == 8 || status == 32) {
                options.remove("删除")
            }
        } else if (isCreator) {
            //仅帖子创建者可以操作评论
            options = mutableListOf("仅评论者自己可见")
            addPinOption(options, item)
            when (status) {
                1 -> options.add("从仅评论者自己可见恢复为公开")
                8 -> options.add("从删除恢复为展示")
                0 -> options.add("删除")
            }
            options.add("举报")
            // For hidden or deleted comments the creator sees only restore choices; delete was
            // never added because it requires status 0.
            if (status == 8 || status == 1) {
                options.remove("仅评论者自己可见")
                options.remove("取消置顶")
                options.remove("置顶")
                options.remove("举报")
            }
        } else {
            options = mutableListOf("举报")
        }
        // The codes passed to onCommentPraised follow the status values listed above: 1 hides, 8
        // deletes another user's comment, 32 deletes one's own after confirmation, 16 restores.
        DimenUtils.showBottomSheet(host) {
            setItems(options)
            setOnItemClick { _, selected ->
                when (selected) {
                    "删除" -> {
                        // A non-author only gets delete as creator with status 0; that path skips
                        // the confirm dialog.
                        if (isCmtAuthorSelf) {
                            confirmCommentDeletePost(item)
                        } else {
                            callback.onCommentPraised(item, 8)
                        }
                    }
                    "举报" -> {
                        // Sends the comment id with the current user's mid, the same shape the
                        // post report uses with the post id.
                        callback.onUserAvatarClick(
                            item.id,
                            AppContext.appDataSource().user().mid
                        )
                    }
                    "仅评论者自己可见" -> callback.onCommentPraised(item, 1)
                    "从仅评论者自己可见恢复为公开", "从删除恢复为展示" -> callback.onCommentPraised(item, 16)
                    "置顶" -> callback.onFollowStateChanged(item.id, item.postId, false)
                    "取消置顶" -> callback.onFollowStateChanged(item.id, item.postId, true)
                }
            }
        }
    }

    /**
     * The deletion with code 32 is forwarded only if the comment id passes the isInvalidId check;
     * otherwise confirming does nothing.
     */
    private fun confirmCommentDeletePost(item: CommentDetail) {
        DimenUtils.showConfirmDialog(host) {
            setContentText("确定删除么？")
            setOnConfirm {
                if (!DimenUtils.isInvalidId(item.id)) {
                    callback.onCommentPraised(item, 32)
                }
            }
        }
    }

    /**
     * Only level-1 comments in public status (0) get a pin toggle, inserted at index 0 so it heads
     * the menu. Example: level 1, stickStatus 1, status 0 → "取消置顶" first; the later flag passed to
     * onFollowStateChanged is true for it.
     */
    private fun addPinOption(actions: MutableList<String>, item: CommentDetail) {
        val isPinComment = item.level == 1
        val hasPinned = item.stickStatus == 1
        if (isPinComment && item.oPStatus == 0) {
            val operation = if (hasPinned) "取消置顶" else "置顶"
            actions.add(0, operation)
        }
    }

    // Prefers the id of the attached activity over the post's own activity id
    private fun resolveActivityId(post: PostVO): String {
        var activityId = post.activityId
        // isNullOrEmpty covers both a null activity and an empty id, so the post's own activityId
        // is kept in either case.
        if (!post.activity?.activityId.isNullOrEmpty()) {
            activityId = post.activity?.activityId ?: ""
        }
        return activityId
    }

    /**
     * Unlike the other delete statistics, this records post.activityId directly rather than
     * resolveActivityId, and it dismisses the dialog itself after calling back.
     */
    private fun confirmDeleteActivityPost(post: PostVO) {
        Statistics.trackPostClick(page, "popup_choice", "delete_post", post.groupId, post.postId, post.activityId)
        DimenUtils.showConfirmDialog(host) {
            setContentText("确认删除此活动吗？")
            setOnConfirm {
                callback.onPostEdit(post)
                it.dismiss()
            }
        }
    }

    /**
     * The current page is passed along with the post so the callback can attribute the block.
     */
    private fun confirmBlockPost(post: PostVO) {
        DimenUtils.showConfirmDialog(host) {
            setContentText("屏蔽后，群成员将无法看到此帖及参与互动。确定屏蔽？")
            setOnConfirm { callback.onReplySent(post, page) }
        }
    }

    /**
     * The list is built in stages. A base list comes from authorship, position, state and media
     * type. Removals follow by media type, joinability and group type. Block and tag labels are
     * then inserted at index 0, so tag ends up above block. Example: author, manager, position 0,
     * state 0, type 0, empty activityId, showLabelItem true → ["标签", "屏蔽此帖", "参与活动", "删除"].
     */
    fun showPostOperationDialog(item: PostVO) {
        DimenUtils.showBottomSheet(host) {
            val isExternalActivity = item.shareGroupInfo?.BZGroupType == 0
            val hasRole = item.shareGroupInfo?.showLabelItem ?: false
            val canJoinActivity = item.activityId.isEmpty() && isExternalActivity
            val list: MutableList<String> = if (isAuthor(item) || DimenUtils.isInvalidId(item.postId)) {
                val prePage = page
                val gid = item.groupId
                val id = item.postId
                // Analytics failures are caught and logged so the menu still opens.
                try {
                    if (prePage.isNotEmpty()) {
                        val map = HashMap<String, String>()
                        map["type"] = "popup"
                        map["name"] = "personal_post_control"
                        map["page"] = prePage
                        map["gid"] = gid
                        map["post_id"] = id
                        AnalyticsCollector.onEvent("show", map)
                    }
                } catch (e: Exception) {
                    Logger.error("postShow ${e.toString()}")
                }
                // Only position 0 posts vary by state, media type and role; posts at any other
                // position start with all three author actions.
                if (item.position == 0) {
                    val state = item.shareGroupInfo?.state ?: 0
                    if (state <= 0) {
                        mutableListOf("参与活动", "删除")
                    } else {
                        if (item.mediaType == 7) {
                            mutableListOf("参与活动", "删除")
                        } else if (item.mediaType == 9) {
                            mutableListOf("参与活动", "删除")
                        } else if (isExternalActivity) {
                            mutableListOf("参与活动", "删除", "删除重发")
                        } else {
                            if (item.isManager || item.isGroupOwner) {
                                mutableListOf("参与活动", "删除", "删除重发")
                            } else {
                                mutableListOf("参与活动", "删除")
                            }
                        }
                    }
                } else {
                    mutableListOf("参与活动", "删除", "删除重发")
                }

            } else {
                // Non-authors get only report, plus 拉黑 when the app is in audit mode.
                if (DataContext.getInstance().isAudit)
                    mutableListOf(reportText, "拉黑")
                else
                    mutableListOf(reportText)
            }
            // Media type 9 never offers delete-and-repost, whichever branch built the list.
            if (item.mediaType == 9) {
                list.remove("删除重发")
            }
            // Join is kept only for posts with an empty activityId in a type-0 share group.
            if (!canJoinActivity) {
                list.remove("参与活动")
            }
            // Outside type-0 share groups the delete options are removed even for authors.
            if (!isExternalActivity) {
                list.remove("删除")
                list.remove("删除重发")
            }
            val showBlock = item.isGroupOwner || item.isManager || GroupRoleHelper.instance
                .hasPermission101(item.shareGroupInfo?.perms)
            if (showBlock && item.position == 0) {
                list.add(0, "屏蔽此帖")
            }
            if (item.isGroupOwner || item.isManager) {
                list.add(0, "标签")
            } else {
                val auth = GroupRoleHelper.instance
                    .hasGroupPermission(
                        item.shareGroupInfo?.perms
                    )
                if (auth) {
                    list.add(0, "标签")
                }
            }
            // The contains check keeps 标签 from appearing twice when the role branch above already
            // added it.
            if (item.isCurrentUser && item.groupInfo == null) {
                if (!list.contains("标签")) {
                    list.add(0, "标签")
                }
            }
            // A false or missing showLabelItem removes 标签 whatever granted it above.
            if (!hasRole) {
                list.remove("标签")
            }
            setItems(list)
            setOnItemClick { _, selected ->
                when (selected) {
                    "屏蔽此帖" -> confirmBlockPost(item)
                    "删除" -> confirmDeletePost(item)
                    "删除重发" -> confirmDeleteThenPublishPostAgain(item)
                    "拉黑" -> callback.onPostShare(item)
                    reportText -> {
                        callback.onUserAvatarClick(
                            item.postId,
                            AppContext.appDataSource().user().mid
                        )
                    }
                    "参与活动" -> callback.onPostOpen(item)
                    "标签" -> callback.onPostDelete(item)
                }
            }
        }
    }

    /**
     * Statistics use resolveActivityId. Confirming forwards to onPostReport only for a valid
     * postId, so posts reached through the isInvalidId branch get no callback.
     */
    private fun confirmDeletePost(post: PostVO) {
        Statistics.trackPostClick(page, "popup_choice", "delete_post", post.groupId, post.postId, resolveActivityId(post))
        DimenUtils.showConfirmDialog(host) {
            setContentText("确定删除么？")
            setOnConfirm {
                if (!DimenUtils.isInvalidId(post.postId)) {
                    callback.onPostReport(post)
                }
            }
        }
    }

    /**
     * Records a "reproduce_post" click before asking; confirming hands the post to onPostCollect.
     */
    private fun confirmDeleteThenPublishPostAgain(post: PostVO) {
        Statistics.trackPostClick(page, "popup_choice", "reproduce_post", post.groupId, post.postId, resolveActivityId(post))
        DimenUtils.showConfirmDialog(host) {
            setTitle("确定删除并重发？")
            setContentText("此操作会删除内容，并重新编辑")
            setOnConfirm { callback.onPostCollect(post) }
        }
    }


    /**
     * index is the starting item in the copied media list; the transition view may be null.
     */
    fun showPhotos(index: Int, canDownload: Boolean, transitionView: View?, photos: List<MixMedia>) {
        GalleryActivity.Builder().apply {
            withMediaList(photos.toMutableList())
            withPosition(index)
            withTransitionView(transitionView)
            withCanDownload(canDownload)
            show(host as Activity)
        }
    }

    /**
     * Opens a one-item gallery; download is enabled only when adapterPosition is 0.
     */
    fun showImage(image: MixMedia, adapterPosition: Int) {
        GalleryActivity.Builder().apply {
            withMediaList(mutableListOf(image))
            withPosition(0)
            withCanDownload(adapterPosition == 0)
            show(host as Activity)
        }
    }

    fun openChat(user: User) {
        this.imNavigator.openFriendCard(user)
    }
}
