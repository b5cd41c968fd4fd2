/*
 * Builds the action menus shown for a post, an activity post or a homework item, and runs the
 * chosen action. Each menu starts from fixed labels and is narrowed by the current pageName, the
 * user's role and ownership, and the item's state. The chosen label is then passed to the
 * registered callbacks or navigators, and destructive choices go through a confirm dialog first.
 * setCallback must run before any method that touches callback or storage, because both are
 * lateinit and throw until assigned; setHomeworkCallback must likewise run before the homework
 * menu's delete is confirmed.
 */
package cn.garbevel.syyapp.main.common

import cn.garbevel.library.net_lib.utils.etag.setOnItemClick
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import cn.garbevel.library.net_lib.utils.etag.showBottomSheetDialog
import cn.garbevel.library.net_lib.utils.etag.showMessageDialog
import cn.garbevel.sysapp.gallery.GalleryActivity
import cn.garbevel.syyapp.group.GroupFragmentNavigator
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.presentation.statistics.Statistics
import cn.lanvabex.lib.collect.AnalyticsCollector
import com.android.sdk.cache.KeyValueStorage
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.data.DataContext
import com.app.base.data.api.CommentBakItem
import com.app.base.data.api.LabelBean
import com.app.base.data.api.MixMedia
import com.app.base.data.api.RoleEnum
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.StorageManager
import com.app.base.data.models.Image
import com.app.base.data.models.Tag
import com.app.base.data.models.toGroupTag
import com.app.base.utils.GroupRoleHelper
import app.log.Logger
import com.app.base.AppContext

/**
 * host is used as a dialog context and is cast to Activity to open the gallery, so the gallery
 * methods throw ClassCastException when given a non-Activity context.
 */
class PostOperator constructor(private val host: Context, private val appDataSource: AppDataSource, private val storageManager: StorageManager, private val mainNavigator: MainNavigator, private val mGroupMainNavigator: GroupFragmentNavigator) {
    /**
     * Created in setCallback under a namespace named by the callback's page name, so every key
     * written by copyPostFlag is scoped to that page.
     */
    private lateinit var storage: KeyValueStorage
    private lateinit var callback: PostCallback
    /**
     * Decides menu contents by exact match against "dynamicIndex", "groupDetail",
     * "superGroupDetail", "blockedPosts", "myPosts" and "labelContentPage"; when empty, the
     * more_actions analytics event is skipped; setCallback does not fill it in.
     */
    var pageName: String = ""
    private lateinit var homeworkCallback: PostClickListener
    /**
     * Nullable and optional: if it is never set, the announcement entries do nothing when chosen.
     */
    private var postCallback: OnPostCallback? = null

    /**
     * These helpers take the operator explicitly; being inside the class, they can read its
     * private host, callback and homeworkCallback.
     */
    companion object {
        private fun confirmBlockPost(
            postOperator: PostOperator,
            item: PostVO
        ) {
            // The tracking event is sent before the dialog appears, so it is recorded even when
            // the user cancels.
            Statistics.trackPostClick(
                postOperator.pageName,
                "popup_choice",
                "delete_post",
                item.groupId,
                item.id2,
                item.activityId
            )
            showMessageDialog(postOperator.host) {
                setContentText("屏蔽后，群成员将无法看到此帖及参与互动。确定屏蔽？")
                setOnConfirm { postOperator.callback.onPostComment(item, postOperator.pageName) }
            }
        }

        private fun confirmDeleteActivityPost(
            postOperator: PostOperator,
            item: ActivityEventVO
        ) {
            Statistics.trackPostClick(
                postOperator.pageName,
                "popup_choice",
                "delete_post",
                item.groupId,
                item.id2,
                item.activityId
            )
            showMessageDialog(postOperator.host) {
                setContentText("确认删除此活动吗？")
                // The confirm handler closes the dialog itself after notifying onActivityClick.
                setOnConfirm { alertDialog1 ->
                    postOperator.callback.onActivityClick(item)
                    alertDialog1.dismiss()
                }
            }
        }

        private fun confirmDeleteHomework(
            postOperator: PostOperator,
            item: PostVO
        ) {
            // The homework delete sends no tracking event before its dialog.
            showMessageDialog(postOperator.host) {
                setContentText("确定删除么？")
                setOnConfirm { postOperator.homeworkCallback.onPostClick(item) }
            }
        }

        private fun confirmDeletePost(
            postOperator: PostOperator,
            item: PostVO
        ) {
            Statistics.trackPostClick(
                postOperator.pageName,
                "popup_choice",
                "delete_post",
                item.groupId,
                item.id2,
                item.activityId
            )
            showMessageDialog(postOperator.host) {
                setContentText("确定删除么？")
                setOnConfirm { postOperator.callback.onPostHide(item) }
            }
        }

        private fun confirmDeleteThenPublishPostAgain(
            postOperator: PostOperator,
            item: PostVO
        ) {
            Statistics.trackPostClick(
                postOperator.pageName,
                "popup_choice",
                "reproduce_post",
                item.groupId,
                item.id2,
                item.activityId
            )
            showMessageDialog(postOperator.host) {
                setTitle("确定删除并重发？")
                setContentText("此操作会删除内容，并重新编辑")
                setOnConfirm { postOperator.callback.onPostReport(item) }
            }
        }
    }

    fun setCallback(callback: PostCallback) {
        this.callback = callback
        // Calling setCallback again replaces both the callback and the storage namespace.
        storage = storageManager.newStorage(callback.getPageName(), true)
    }

    /** The homework list's delete: [PostClickListener.onPostClick] runs once the user confirms. */
    fun setHomeworkCallback(callback: PostClickListener) {
        homeworkCallback = callback
    }

    /** The pictures in the gallery from [index] on, growing out of the tapped [view]. */
    fun showPostPhotos(index: Int, view: View, photos: List<Image>) {
        // Each Image is converted to MixMedia and collected into a new mutable list for the
        // builder.
        GalleryActivity.Builder()
            .withMediaList(photos.map { it.toMixMedia() }.toMutableList())
            .withTransitionView(view)
            .withPosition(index)
            .show(host as Activity)
    }

    fun setPostCallback(callback: OnPostCallback) {
        postCallback = callback
    }

    /**
     * Like most methods below, this only forwards to callback, so it fails if setCallback has not
     * run.
     */
    fun notifyItemClick(item: CommentBakItem, view: View, pageName: String) {
        callback.onCommentClick(item, view, pageName)
    }

    fun openLabel(item: PostVO, label: LabelBean) {
        // The permission flag comes from the share group's perms together with the item's role,
        // and travels with the label to the tags screen.
        val hasGroupPermission = GroupRoleHelper.instance.hasGroupPermission(item.shareGroupInfo?.perms, item.role)
        mainNavigator.showTagsContent(item.groupId, label.ID, label.name, label.boardID, hasGroupPermission)
    }

    fun editPost(item: PostVO) {
        callback.onPostExpand(item)
    }

    fun openPostDetail(item: PostVO) {
        callback.onPostTop(item)
    }

    fun onItemLike(item: BasePostVO) {
        callback.onBasePostClick(item)
    }

    fun onTagSelected(tag: Tag) {
        callback.onTagClick(tag)
    }

    fun setExcellent(item: PostVO, isExcellent: Boolean) {
        callback.onPostFollow(item, isExcellent)
    }

    fun copyPostFlag(postVO: PostVO) {
        // Copies the flag kept under the post's localId to its id2 key, defaulting to false; for
        // example, localId "L1" stored true makes id2 true as well.
        storage.putBoolean(postVO.id2, storage.getBoolean(postVO.localId, false))
    }

    /**
     * The homework menu has a single delete entry, which is confirmed before
     * homeworkCallback.onPostClick runs.
     */
    fun showHomeworkOperationDialog(item: PostVO) {
        val options = ArrayList<String>()
        options.add("删除")
        showBottomSheetDialog(host) {
            setItems(options)
            setOnItemClick { _, selected ->
                if (selected == "删除") {
                    confirmDeleteHomework(this@PostOperator, item)
                }
            }
        }
    }

    fun showPostOperationDialog(item: ActivityEventVO) {
        // TextUtils.equals compares the two ids without throwing when either is null.
        val isPostOwner = TextUtils.equals(item.user.id, AppContext.appDataSource().user().id)
        val isManager = item.posterRole == RoleEnum.MANAGER
        val isGroupOwner = item.posterRole == RoleEnum.GROUPOWNER
        // BZGroupType 8 selects the first branch of the menu tree below; a null shareGroupInfo
        // counts as false.
        val isSuperGroupPost = item.shareGroupInfo?.BZGroupType == 8
        showBottomSheetDialog(host) {
            // The entries depend on the poster's role in the item, not the viewer's; for example,
            // in such a group a post owner without manager role or permission 103, on
            // dynamicIndex, gets the report entry plus the display-count setting.
            val arrayList: ArrayList<String> = if (isSuperGroupPost) {
                if (isGroupOwner) {
                    if (pageName == "dynamicIndex") arrayListOf("删除活动", "设置此群显示内容数") else arrayListOf("删除活动")
                } else {
                    if (isPostOwner && (isManager || GroupRoleHelper.instance.hasPermission103(item.shareGroupInfo?.perms))) {
                        if (pageName == "dynamicIndex") arrayListOf("删除活动", "设置此群显示内容数") else arrayListOf("删除活动")
                    } else {
                        if (pageName == "dynamicIndex") arrayListOf("举报此帖", "设置此群显示内容数") else arrayListOf("举报此帖")
                    }
                }
            } else if (isPostOwner) {
                // A missing activityInPost gives endTime 0, which counts as ended, so the owner
                // then sees only the display-count entry on every page.
                if ((item.activityInPost?.endTime ?: 0L) <= System.currentTimeMillis()) {
                    arrayListOf("设置此群显示内容数")
                } else {
                    if (pageName == "dynamicIndex") arrayListOf("删除活动", "设置此群显示内容数") else arrayListOf("删除活动")
                }
            } else {
                if (pageName == "dynamicIndex") arrayListOf("举报此帖", "设置此群显示内容数") else arrayListOf("举报此帖")
            }
            setItems(arrayList)
            setOnItemClick { _, selected ->
                when (selected) {
                    "删除活动" -> confirmDeleteActivityPost(this@PostOperator, item)
                    "举报此帖" -> BaseTipsManager.showMessage("举报该内容成功, 已通知管理员")
                    "设置此群显示内容数" -> {
                        // Nothing opens if shareGroupInfo is null or cannot be turned into a group
                        // tag.
                        item.shareGroupInfo?.toGroupTag()?.let { mGroupMainNavigator.openGroupSettings(it) }
                    }
                }
            }
        }
    }

    fun showPostOperationDialog(item: PostVO) {
        // mediaType 7 or 9 decides whether the owner loses the delete-and-republish entry.
        val isHomeworkPost = item.mediaType == 7 || item.mediaType == 9
        val isSuperGroup = item.shareGroupInfo?.BZGroupType == 8
        val isGroupOwner = item.shareGroupInfo?.role === RoleEnum.GROUPOWNER
        val isGroupManager = item.shareGroupInfo?.role === RoleEnum.MANAGER
        val hasManagePermission = GroupRoleHelper.instance.hasManagePermission(item.shareGroupInfo?.perms, item.role)
        val hasSettingPermission = GroupRoleHelper.instance.hasPermission101(item.shareGroupInfo?.perms)
        // True when the post has no activity id.
        val canParticipateActivity = item.activityId.isEmpty()
        // 置顶, 取消置顶
        val topString = if (TextUtils.isEmpty(item.boardId)) "加入公告" else "移除公告"
        // On the blocked list the entry becomes restore; elsewhere it is the block entry.
        val blockString = if (pageName == "blockedPosts") "恢复" else "屏蔽此帖"
        val isPostOwner: Boolean = item.isCurrentUser
        val isExcellentPost = isSuperGroup && item.groupInfo != null
        val isAudit = DataContext.getInstance().isAudit()
        // Only state 1 keeps most entries; any other state leaves at most block and delete.
        val isLocalState = item.state == 1
        val showLabelItem = item.shareGroupInfo?.showLabelItem ?: false
        Logger.info(">>>>PageName=" + pageName + ",\n"
                    + " isTemplateOrArticlePost=" + isHomeworkPost + ",\n"
                    + " isPostFromSuperGroup=" + isSuperGroup + ",\n"
                    + " isGroupOwner=" + isGroupOwner + ",\n"
                    + " isGroupMgr=" + isGroupManager + ",\n"
                    + " canJoinActivity=" + canParticipateActivity + ",\n"
                    + " topString=" + topString + " \n"
                    + " isPostOwner=" + isPostOwner + ",\n"
                    + " isExcellentPost=" + isExcellentPost + ",\n"
                    + " isAudit=" + isAudit)

        val groupId = item.groupId
        val postId = item.id2
        val activityId = item.activity?.activityId ?: ""
        // Analytics failures are logged and ignored so the menu still opens; note that this event
        // reads activity.activityId while Statistics reads item.activityId.
        try {
            if (pageName.isNotEmpty()) {
                val map = HashMap<String, String>()
                map["type"] = "button"
                map["name"] = "more_actions"
                map["page"] = pageName
                map["gid"] = groupId
                map["post_id"] = postId
                map["activity_id"] = activityId
                AnalyticsCollector.onEvent("click", map)
            }
        } catch (e: Exception) {
            Logger.error("groupClick $e")
        }
        // The menu starts from every label and only removes; the list order is the order shown.
        // Example: a manager viewing someone else's state-1 post on groupDetail, outside audit,
        // with labels enabled, ends with label, announcement, block and report.
        val options = mutableListOf("标签", topString, blockString, "参与活动", "删除", "删除重发", "举报此帖", "拉黑", "设置此群显示内容数")
        if (!isAudit) {
            // The block-user entry exists only while audit mode is on.
            options.remove("拉黑")
        }
        if (!showLabelItem) {
            options.remove("标签")
        }
        if (pageName != "dynamicIndex") {
            options.remove("设置此群显示内容数")
        }
        // Announcement entries appear only on group detail pages.
        if (pageName != "groupDetail" && pageName != "superGroupDetail") {
            options.remove(topString)
        }
        // 不是群主&&不是管理员
        if (!(isGroupOwner || isGroupManager)) {
            options.remove(topString)
            if (!hasSettingPermission) {
                options.remove(blockString)
            }
        }

        if (!isLocalState) {
            options.remove(topString)
            options.remove("参与活动")
            options.remove("删除重发")
            options.remove("举报此帖")
            options.remove("拉黑")
            options.remove("设置此群显示内容数")
            options.remove("标签")
        }

        // Owner rules run after the role checks and can only remove more entries.
        if (isPostOwner) {
            // 自己的帖子 不能举报
            options.remove("举报此帖")
            if (isHomeworkPost) {
                // 移出 "删除重发"
                options.remove("删除重发")
            }
            // Owners cannot join an activity from a super group post or a post already tied to
            // one.
            if (isSuperGroup || !canParticipateActivity) {
                options.remove("参与活动")
            }
            if (isSuperGroup) {
                // Compares the logged-in user with the post's userId, separate from isCurrentUser.
                val isCreatePostOwner = appDataSource.user().id == item.userId
                if (isCreatePostOwner && !isGroupOwner && !isGroupManager) {
                    options.remove("删除重发")
                }
            }
            // Posts from a super group with groupInfo set cannot be deleted or reposted even by
            // their owner.
            if (isExcellentPost) {
                options.remove("删除")
                options.remove("删除重发")
            }
            if (isExcellentPost && !hasManagePermission && !isGroupOwner && !isGroupManager) {
                options.remove("标签")
            }
        } else { // 他人个帖
            // Another user's post never offers delete, repost or activity joining.
            options.remove("删除重发")
            options.remove("参与活动")
            options.remove("删除")
            if (!hasManagePermission && !isGroupOwner && !isGroupManager) {
                options.remove("标签")
            }
        }
        // The blocked list overrides all earlier rules and leaves restore as the only entry.
        if (pageName == "blockedPosts") {
            options.clear()
            options.add("恢复")
        }

        // 我发的帖子
        if (pageName == "myPosts") {
            // On the user's own posts page the block entry is dropped; blockString is the block
            // label here, since the page is not blockedPosts.
            options.remove(blockString)
        }

        // 标签内容
        if (pageName == "labelContentPage") {
            // On a label's content page the label entry is hidden.
            options.remove("标签")
        }

        showBottomSheetDialog(host) {
            setItems(options)
            // Each label runs exactly one callback or dialog, and destructive ones go through the
            // companion confirm helpers.
            setOnItemClick { _, selected ->
                when (selected) {
                    "参与活动" -> callback.onPostClick(item)
                    "删除" -> confirmDeletePost(this@PostOperator, item)
                    "屏蔽此帖" -> confirmBlockPost(this@PostOperator, item)
                    "恢复" -> callback.onPostRefresh(item)
                    "删除重发" -> confirmDeleteThenPublishPostAgain(this@PostOperator, item)
                    "举报此帖" -> callback.onPostDetail(item)
                    "拉黑" -> callback.onPostShare(item)
                    "设置此群显示内容数" -> {
                        // 设置
                        item.rawTag?.toGroupTag()?.let { mGroupMainNavigator.openGroupSettings(it) }
                    }
                    "加入公告" -> postCallback?.onItemMore(item)
                    "移除公告" -> postCallback?.onItemAction(item)
                    "点评此作业" -> callback.onPostCollect(item)
                    "标签" -> callback.onPostLike(item)
                }
            }
        }
    }

    /**
     * Unlike showPostPhotos, this takes MixMedia as is, allows a null transition view and passes
     * the download flag on to the gallery.
     */
    fun openGallery(startPosition: Int, view: View?, canDownload: Boolean, photos: List<MixMedia>) {
        GalleryActivity.Builder().apply {
            withMediaList(photos.toMutableList())
            withTransitionView(view)
            withPosition(startPosition)
            withCanDownload(canDownload)
        }.show(host as Activity)
    }
}
