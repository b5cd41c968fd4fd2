/*
 * Turns screen requests from the main activity into either fragment switches inside that activity
 * or routes through AppRouter to other screens, given as path strings with typed extras. Most
 * fragment methods run the same sequence: drop the request if the fragment manager has already
 * saved state, begin a transaction, hand it to a FragmentSwitcher together with a new fragment
 * whose arguments bundle carries the request, then commit. The state they share is the host
 * activity's supportFragmentManager and its back stack. openGroupHome and popBackStackIfExists
 * read and pop that stack so that an existing group page is reused. Several methods build
 * placeholder PostVO or Tag objects from a few fields before opening a comments or publish screen.
 */
package cn.garbevel.syyapp.main

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.sysapp.gallery.GalleryActivity
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.data.MessageV2
import cn.garbevel.syyapp.main.presentation.activity.ActivitiesFragment
import cn.garbevel.syyapp.main.presentation.activity.SelectGroupActivityDialogManager
import cn.garbevel.syyapp.main.presentation.activity.publish.NewActivityPreviewFragment
import cn.garbevel.syyapp.main.presentation.activity.publish.PublishNewActivityFragment
import cn.garbevel.syyapp.main.presentation.activity.publish.PublishNewActivitySetFragment
import cn.garbevel.syyapp.main.presentation.activity.publish.TextActivityFragment
import cn.garbevel.syyapp.main.presentation.article.ArticleDetailFragment
import cn.garbevel.syyapp.main.presentation.comment.AtGroupUserFragment
import cn.garbevel.syyapp.main.presentation.comment.newInstance
import cn.garbevel.syyapp.main.presentation.feed.InviteWebFragment
import cn.garbevel.syyapp.main.presentation.feed.NotSupportRouteFragment
import cn.garbevel.syyapp.main.presentation.group.GroupHomeFragment
import cn.garbevel.syyapp.main.presentation.activity.newActivitiesDetailFragment
import cn.garbevel.syyapp.main.presentation.group.SuperGroupHomeFragment
import cn.garbevel.syyapp.main.presentation.me.AboutFragment
import cn.garbevel.syyapp.main.presentation.me.AccountCancellationFragment
import cn.garbevel.syyapp.main.presentation.me.FontSetFragment
import cn.garbevel.syyapp.main.presentation.me.GroupEditNameFragment
import cn.garbevel.syyapp.main.presentation.me.SettingsFragment
import cn.garbevel.syyapp.main.presentation.me.UserAvatarFragment
import cn.garbevel.syyapp.main.presentation.me.UserProfileFragment
import cn.garbevel.syyapp.main.presentation.me.account.AccountBindFragment
import cn.garbevel.syyapp.main.presentation.me.more.SettingsMoreFragment
import cn.garbevel.syyapp.main.presentation.me.post.BlockedPostFragment
import cn.garbevel.syyapp.main.presentation.me.post.BrowsingHistoryFragment
import cn.garbevel.syyapp.main.presentation.me.post.NewMyPostFragment
import cn.garbevel.syyapp.main.presentation.message.CommentParams
import cn.garbevel.syyapp.main.presentation.message.GroupMessageVO
import cn.garbevel.syyapp.main.presentation.message.poly.GroupMessageFragment
import cn.garbevel.syyapp.main.presentation.message.poly.SuperGroupMessageFragment
import cn.garbevel.syyapp.main.presentation.mygroup.GroupMyQuickEnterEditFragment
import cn.garbevel.syyapp.main.presentation.mygroup.GroupSearchFragment
import cn.garbevel.syyapp.main.presentation.mygroup.MyManagedGroupFragment
import cn.garbevel.syyapp.main.presentation.mygroup.NewMyGroupFragment
import cn.garbevel.syyapp.main.presentation.mygroup.SearchType
import cn.garbevel.syyapp.main.presentation.mygroup.SuperGroupsFragment
import cn.garbevel.syyapp.main.presentation.scan.ScanBindOpFragment
import cn.garbevel.syyapp.main.presentation.scan.ScanFragment
import cn.garbevel.syyapp.main.presentation.scan.ScanLoginPCFragment
import cn.garbevel.syyapp.main.presentation.scan.ScanNoPermissionFragment
import cn.garbevel.syyapp.main.presentation.tag.TagCreateFragment
import cn.garbevel.syyapp.main.presentation.tag.TagSetFragment
import cn.garbevel.syyapp.main.presentation.tag.TagsContentFragment
import cn.garbevel.syyapp.main.presentation.tag.TagsGroupTagFragment
import cn.garbevel.syyapp.main.presentation.tag.TagsManageFragment
import com.android.base.app.AppForegroundState
import com.android.base.app.fragment.animator.DefaultFragmentAnimator
import com.android.base.app.fragment.animator.SlideFragmentAnimator
import com.android.base.app.fragment.tools.FragmentConfig
import com.android.base.app.fragment.tools.FragmentSwitcher
import com.android.base.utils.android.XIntentUtils
import com.app.base.AppContext
import com.app.base.data.api.RoleEnum
import com.app.base.data.api.SimpleGroupInfo
import com.app.base.data.api.StickLabel
import com.app.base.data.api.MixMedia
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.ActivitySetFragmentBundle
import com.app.base.data.models.AtGroupUserBundle
import com.app.base.data.models.BaseGroupInfo
import com.app.base.data.models.GroupTag
import com.app.base.data.models.Image
import cn.garbevel.syyapp.group.presentation.apply.GroupApplyMyFragment
import cn.garbevel.syyapp.module_group.presentation.task.newGroupPactWebFragment
import cn.garbevel.syyapp.main.common.toMixMedia
import com.app.base.data.models.GroupTypeEnum
import com.app.base.data.models.SimpleActivityData
import com.app.base.data.models.Tag
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.PublishPostTag
import cn.garbevel.syyapp.main.data.NewMemberActivityData
import cn.garbevel.syyapp.main.data.TplData
import com.app.base.data.models.TextEditBundle
import com.app.base.data.models.toPublishTag
import com.app.base.player.statistics.VideoStatisticsBean
import com.app.base.router.AppRouter
import com.app.base.router.EditPostInfo
import com.app.base.router.RouterPath
import com.app.base.router.XngArticle
import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.ActivityScoped
import app.log.Logger
import javax.inject.Inject

/**
 * Created once per activity scope by Hilt. The injected activity context has to be an
 * AppCompatActivity, because the cast into host throws ClassCastException for any other context
 * type.
 */
@ActivityScoped
class MainNavigator @Inject constructor(
    @ActivityContext context: Context,
    private val appRouter: AppRouter,
    private val appDataSource: AppDataSource
) {

    /**
     * Every fragment transaction here goes to host.supportFragmentManager. Router calls that need
     * a starting context, such as the video player, admin and gallery calls, are given host.
     */
    private val host = context as AppCompatActivity

    /**
     * Puts InviteWebFragment in place of the current page. Its arguments carry the tag id, group
     * id and inviting user id under tag_id_key, group_id_key and invite_id_key.
     */
    fun showInviteWeb(tagId: Int, groupId: String, inviteUserId: String) {

        // isStateSaved is true once the activity has saved its instance state, and committing then
        // would throw IllegalStateException. The request is dropped silently rather than queued,
        // so the caller gets no page and no error.
        if (host.supportFragmentManager.isStateSaved) {
            return
        }

        // The transaction is begun here and handed to FragmentSwitcher. Nothing becomes visible
        // until commit() below schedules it.
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            // No addToBackStack argument is passed, so the switcher's default applies.
            // showGroupSearch and openGroupHome are the only callers here that pass the flag
            // explicitly.
            FragmentSwitcher(this, transaction).replaceFragment(
                fragment = InviteWebFragment().apply {
                    arguments = bundleOf(
                        "tag_id_key" to tagId,
                        "group_id_key" to groupId,
                        "invite_id_key" to inviteUserId
                    )
                })
        }
        transaction.commit()
    }

    /**
     * Opens an H5 post page through the same tag-platform fragment that openTagPlatform uses, but
     * builds the Tag from loose fields and always passes an empty platform.
     */
    fun openPostH5(
        h5Url: String,
        tagId: String,
        groupId: String,
        type: Int,
        skipType: Int,
        postId: String,
        isFromHandlePush: Boolean = false
    ) {
        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        // tagId is stored as activityId and isFromHandlePush as isActivity. For example, ("u",
        // "12", "g1", 2, 1, "p9") gives Tag(activityId="12", groupId="g1", type=2, postId="p9",
        // h5Url="u", skipType=1, isActivity=false).
        val tag = Tag(
            activityId = tagId,
            groupId = groupId,
            type = type,
            postId = postId,
            h5Url = h5Url,
            skipType = skipType,
            isActivity = isFromHandlePush
        )
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(
                fragment = DimenUtils.createTagPlatformFragment(tag, "")
            )
        }
        transaction.commit()
    }

    /**
     * Same fragment factory as openPostH5, but the caller's Tag is passed through unchanged and
     * the platform string can be chosen.
     */
    fun openTagPlatform(tag: Tag, platform: String = "") {
        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(
                fragment = DimenUtils.createTagPlatformFragment(tag, platform)
            )
        }
        transaction.commit()
    }

    /**
     * Routes to /app_bind/bind with account_bind_type 0. openBindAccountType1 differs only in
     * passing 1. navigation() is called without a context here.
     */
    fun openAccountBind() {
        appRouter.build("/app_bind/bind")
            .withInt("account_bind_type", 0)
            .navigation()
    }

    /**
     * Identical to openAccountBind except that account_bind_type is 1.
     */
    fun openBindAccountType1() {
        appRouter.build("/app_bind/bind")
            .withInt("account_bind_type", 1)
            .navigation()
    }

    /**
     * Shows AccountBindFragment inside this activity instead of routing to the /app_bind/bind
     * screen the two methods above use.
     */
    fun showAccountBind() {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }

        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = AccountBindFragment())
        }


        transaction.commit()
    }

    /**
     * Plain page with no arguments. It follows the shared guard, replace and commit sequence.
     */
    fun showAbout() {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = AboutFragment())
        }

        transaction.commit()


    }

    /**
     * Starts the player screen with a shared-element transition from clickView. clickView has no
     * default, and the player screen has to use the same transition name for the animation to run.
     */
    fun openVideoPlayer(
        thumbUrl: String,
        videoUrl: String,
        statisticsData: VideoStatisticsBean? = null,
        needDownload: Boolean = false,
        clickView: View,
        isSeamlessPlay: Boolean = false,
        nick: String = "",
        avatarUrl: String = "",
        userId: String = ""
    ) {
        // The scene transition is built against host and the tapped view, using the name
        // "transition_animation_video_play".
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            host,
            clickView,
            "transition_animation_video_play"
        )

        // Each value goes under its own key. The key needDownlaod is spelled as the reading side
        // expects. statisticsData may be null and is then passed as a null parcelable.
        val routePath = appRouter.build("/app_player/player")
            .withString("video_url", videoUrl)
            .withString("thumb_url", thumbUrl)
            .withString("nick", nick)
            .withString("avatar_url", avatarUrl)
            .withString("user_id", userId)
            .withBoolean("needDownlaod", needDownload)
            .withParcelable("statistics_data", statisticsData)
            .withBoolean("isSeamlessPlay", isSeamlessPlay)
            .withOptionsCompat(options)

        // Navigation starts from host, the activity the transition options were made for, rather
        // than using the context-free navigation() that the other routes use.
        routePath.navigation(host)
    }

    /**
     * Delegates to XIntentUtils. openAppMarket builds the market intent itself and handles a
     * missing store.
     */
    fun openMarket() {
        XIntentUtils.openMarket(host)
    }

    /**
     * Shows the profile page with no arguments.
     */
    fun showUserProfile() {
        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = UserProfileFragment())
        }

        transaction.commit()

    }

    /**
     * Shows the avatar page with no arguments.
     */
    fun showUserAvatar() {
        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = UserAvatarFragment())
        }

        transaction.commit()
    }

    /**
     * Shows the name-editing page with no arguments.
     */
    fun showGroupEditName() {
        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = GroupEditNameFragment())
        }

        transaction.commit()
    }

    /** The app's page in the phone's app market (a feed item this version can't show asks for an update). */
    fun openAppMarket() {
        // The market URI names this app through host.packageName. FLAG_ACTIVITY_NEW_TASK lets the
        // store open in its own task.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${host.packageName}"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            host.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "no app market")
        }
    }

    /**
     * The url is forwarded unchanged under url_key. No check is made on its scheme or on whether
     * it is empty.
     */
    fun openBrowser(url: String) {

        appRouter.build("/app_browser/browser")
            .withString("url_key", url)
            .navigation()
    }


    /**
     * Opens the comments page for a feed post. forwardNo and position are written into the post's
     * rawTag before the copy, so the caller's item also keeps the new skipType and type. When
     * rawTag is null, neither value is set.
     */
    fun openPostComments(item: PostVO, position: Int, forwardNo: Int, fromGroup: Boolean) {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(
                fragment = newInstance(
                    item.apply {
                        rawTag?.skipType = forwardNo
                        rawTag?.type = position
                    }.copy(), fromGroup
                )
            )
        }

        transaction.commit()
    }

    // 评论行动
    fun openCommentPlatform(item: CommentParams, platform: String) {

        // Placeholder post for the comment screen. Only the post id, the current user and bzGroupType
        // come from the request; the body is empty and skipType is 3. It is built before the
        // saved-state check, so a dropped request still creates it.
        val mockPost = PostVO(
            id = item.PostId,
            postId = item.PostId,
            user = AppContext.appDataSource().user(),
            rawText = "",
            state = 0,
            rawTag = Tag(skipType = 3),
            shareGroupInfo = SimpleGroupInfo(BZGroupType = item.BZGroupType)
        )
        // This check comes after the placeholder post is built, so a request dropped here has
        // still created that post.
        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {

            // isFromH5 is true only when platform is exactly "wx". TextUtils.equals treats two
            // nulls as equal and one null as different.
            FragmentSwitcher(this, transaction).replaceFragment(
                fragment = newInstance(
                    mockPost,
                    isFromH5 = TextUtils.equals(platform, "wx")
                )
            )
        }
        transaction.commit()
    }

    /**
     * Opens the comments page for a comment message, with a placeholder post built from the
     * message's srcId and the given commentId.
     */
    fun openMessageComment(item: MessageV2, fromMain: Boolean, commentId: String) {
        // The method returns only when srcType is not 300 and op is also not 212. A message with
        // srcType 300 continues whatever its op, and one with op 212 continues whatever its
        // srcType. For example, srcType 100 with op 212 continues.
        if (item.noNullMsgContent.srcType != 300 && item.noNullMsgContent.op != 212)
            return
        // 帖子ID
        val srcId = item.noNullMsgContent.srcId
        // 用户信息
        val user = AppContext.appDataSource().user()

        // Like the placeholder in openCommentPlatform, but it also sets type 5. The message's
        // bzGroupType is the only group data carried into it.
        val mockPost = PostVO(
            id = srcId, postId = srcId, user = user,
            rawText = "",
            state = 0,
            rawTag = Tag(type = 5, skipType = 3),
            shareGroupInfo = SimpleGroupInfo(BZGroupType = item.noNullMsgContent.bzGroupType)
        )

        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(
                fragment = newInstance(
                    mockPost,
                    fromMain,
                    commentId = commentId
                )
            )
        }
        transaction.commit()
    }

    /**
     * Turns an activity event card into a full PostVO so that the shared comments page can show it
     * with its likes, replies, group and role.
     */
    fun openActivityComments(
        item: ActivityEventVO,
        isShowFollow: Boolean
    ) {
        // resources always starts with the cover image paired with the title. A non-empty
        // description adds a second, text-only entry, so the list has one or two items.
        val medias = mutableListOf<MixMedia>()
        medias.add(MixMedia(photoUrl = item.activityBgUrl, content = item.title))
        if (item.desc.isNotEmpty()) {
            medias.add(MixMedia(content = item.desc))
        }

        // tag is the item's own activityTag object, so setting isActivity also marks the card's
        // tag. This happens before the saved-state check and stays in effect even if the page is
        // then dropped.
        val tag = item.activityTag
        tag.isActivity = true


        // The reply and like lists are turned into new mutable lists with toMutableList, so the
        // page's additions do not change the card's lists. role falls back to RoleEnum.NORMAL when
        // shareGroupInfo is null.
        val post = PostVO(
            user = AppContext.appDataSource().user(),
            id = item.postId,
            postId = item.postId,
            rawText = "",
            state = 0,
            resources = medias,
            rawTag = tag,
            hasLike = item.hasLike,
            userId = item.user.id,
            allCommentReplies = item.allCommentReplies.toMutableList(),
            likeInfoList = item.likeInfoList.toMutableList(),
            likeCount = item.likeCount,
            likeInfDesc = item.likeInfDesc,
            activity = item.activityInPost,
            shareGroupInfo = item.shareGroupInfo,
            commentCnt = item.commentCount,
            role = item.shareGroupInfo?.role ?: RoleEnum.NORMAL
        )

        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(
                fragment = newInstance(
                    post,
                    isShowFollow
                )
            )
        }
        transaction.commit()
    }

    /**
     * Opens the scan page and passes where the scan was started from.
     */
    fun showScan(from: String) {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()
        val appForegroundState = AppForegroundState
        host.supportFragmentManager.run {
            // The animator is set through FragmentConfig before the switch rather than passed to
            // it. showScanNoPermission sets SlideFragmentAnimator the same way.
            FragmentConfig.setDefaultFragmentAnimator(DefaultFragmentAnimator())
            FragmentSwitcher(this, transaction).replaceFragment(
                fragment = ScanFragment().apply {
                    // The scan page and the no-permission page both receive the origin under the
                    // same key, KEY_SCAN_NO_PERMISSION_FROM.
                    arguments = bundleOf(
                        "KEY_SCAN_NO_PERMISSION_FROM" to from
                    )
                })
        }
        transaction.commit()
    }

    /**
     * Opens the page shown when scanning cannot start, using a slide animator set the same way as
     * in showScan.
     */
    fun showScanNoPermission(from: String) {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()
        val appForegroundState = AppForegroundState
        host.supportFragmentManager.run {
            FragmentConfig.setDefaultFragmentAnimator(SlideFragmentAnimator())
            FragmentSwitcher(this, transaction).replaceFragment(
                fragment = ScanNoPermissionFragment().apply {
                    arguments = bundleOf(
                        "KEY_SCAN_NO_PERMISSION_FROM" to from
                    )
                })
        }
        transaction.commit()
    }

    /**
     * Both values may be null and go into the bundle as null under KEY_SCAN_BIND_OP_MID and
     * KEY_SCAN_BIND_OP_NAME.
     */
    fun showScanBindOp(scanBindOpMid: String?, scanBindOpName: String?) {
        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(
                fragment = ScanBindOpFragment().apply {
                    arguments = bundleOf(
                        "KEY_SCAN_BIND_OP_MID" to scanBindOpMid,
                        "KEY_SCAN_BIND_OP_NAME" to scanBindOpName
                    )
                })
        }
        transaction.commit()
    }

    /**
     * Passes the scanned did to the PC-login confirmation page under KEY_SCAN_LOGIN_PC_DID.
     */
    fun showScanLoginPc(did: String) {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(
                fragment = ScanLoginPCFragment().apply {
                    arguments = bundleOf("KEY_SCAN_LOGIN_PC_DID" to did)
                })
        }
        transaction.commit()
    }

    /**
     * Shows the quick-entry editor with no arguments.
     */
    fun showQuickEnterEdit() {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = GroupMyQuickEnterEditFragment())
        }
        transaction.commit()
    }

    /**
     * Shows the settings page with no arguments.
     */
    fun showSettings() {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = SettingsFragment())
        }
        transaction.commit()


    }

    /**
     * Shows the font-size page with no arguments.
     */
    fun showFontSet() {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = FontSetFragment())
        }

        transaction.commit()
    }

    // 查询分组  manageGroupRole管理权限
    fun showGroupSearch(
        searchType: SearchType,
        title: String,
        maxChoose: Int = 1,
        manageGroupRole: Boolean = false,
        selectedGroups: List<BaseGroupInfo> = emptyList()
    ) {

        // Group search takes a search type, a title and a choice limit that defaults to one group.
        // manageGroupRole is stored under onlyManagedGroups.
        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            // This is the only plain page switch here that passes addToBackStack = false to the
            // switcher, and selectedGroups is passed in as the current choice.
            FragmentSwitcher(this, transaction).replaceFragment(fragment = GroupSearchFragment().apply {
                arguments = bundleOf(
                    "search_type" to searchType,
                    "search_title" to title,
                    "max_choose" to maxChoose,
                    "selected_groups" to selectedGroups,
                    "onlyManagedGroups" to manageGroupRole
                )
            }, addToBackStack = false)
        }
        transaction.commit()
    }

    /**
     * Shows the super-group message page with no arguments.
     */
    fun showSuperGroupMessage() {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = SuperGroupMessageFragment())
        }
        transaction.commit()
    }

    /**
     * The whole GroupMessageVO is put into the arguments under group_message_key.
     */
    fun showGroupMessage(groupInfo: GroupMessageVO) {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = GroupMessageFragment().apply {
                arguments = bundleOf("group_message_key" to groupInfo)
            })
        }
        transaction.commit()

    }

    /**
     * Shows the my-groups page with no arguments.
     */
    fun showNewMyGroup() {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = NewMyGroupFragment())
        }
        transaction.commit()
    }

    /**
     * Shows the fallback page for a route this screen cannot handle. The page receives the route's
     * web_url.
     */
    fun showNotSupportRoute(webUrl: String) {
        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = NotSupportRouteFragment().apply {
                arguments = bundleOf("web_url" to webUrl)
            })
        }
        transaction.commit()
    }

    /**
     * isRecommend is passed under im_data_is_recommend.
     */
    fun showMyPosts(isRecommend: Boolean) {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = NewMyPostFragment().apply {
                arguments = bundleOf("im_data_is_recommend" to isRecommend)
            })
        }
        transaction.commit()
    }

    /**
     * Shows the managed-groups page with no arguments.
     */
    fun showMyManagedGroups() {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = MyManagedGroupFragment())
        }
        transaction.commit()
    }

    /** The detail page of the activity the tag names (from the feed's activity cards). */
    fun openActivityTag(tag: Tag) {
        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()
        host.supportFragmentManager.run {
            // The fragment comes from newActivitiesDetailFragment, which receives the whole tag.
            FragmentSwitcher(this, transaction).replaceFragment(fragment = newActivitiesDetailFragment(tag))
        }
        transaction.commit()
    }

    /**
     * Routes to the admin screen with page_key set to the publish-activity page and the group tag
     * under group_tag_key. It is started from host with the number 10009.
     */
    fun openAdminPublishActivity(groupTag: GroupTag) {

        appRouter.build("/app_admin/admin")
            .withParcelable("group_tag_key", groupTag)
            .withInt("page_key", RouterPath.Admin.PAGE_PUBLISH_ACTIVITY)
            .navigation(host, 10009)
    }


    /**
     * Opens a group's activity list. The request is packed into a Tag stored under group_id_key.
     */
    fun showActivities(
        groupId: String,
        ownerId: String,
        role: RoleEnum,
        hasEditAuth: Boolean = false,
        isPublishAuth: Boolean = false,
        deDuplicate: Boolean = false,
        extraBoardId: List<Int>? = null
    ) {

        // With deDuplicate set, a request is ignored when the newest fragment in the manager is
        // already an ActivitiesFragment. The check runs before the saved-state check, and an empty
        // fragment list skips it.
        if (deDuplicate) {
            host.supportFragmentManager.fragments.lastOrNull()?.run {
                // The comparison is by exact class name, so a subclass of ActivitiesFragment on
                // top would not count as a duplicate.
                if (javaClass.name == ActivitiesFragment::class.java.name) {
                    return
                }
            }
        }

        if (host.supportFragmentManager.isStateSaved) {
            return
        }

        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(
                fragment = ActivitiesFragment().apply {
                    // Fields are renamed on the way in: hasEditAuth becomes groupCanChange,
                    // isPublishAuth becomes isActivity and extraBoardId becomes perms. For
                    // example, ("g1", "u1", GROUPOWNER, true) gives Tag(groupId="g1",
                    // ownerId="u1", role=GROUPOWNER, groupCanChange=true, isActivity=false,
                    // perms=null).
                    arguments = bundleOf(
                        "group_id_key" to Tag(
                            groupId = groupId,
                            ownerId = ownerId,
                            role = role,
                            groupCanChange = hasEditAuth,
                            isActivity = isPublishAuth,
                            perms = extraBoardId
                        )
                    )
                })
        }
        transaction.commit()
    }


    /**
     * tag may be null. isV3 is passed under is_edit_key.
     */
    fun showPublishActivity(tag: GroupTag?, isV3: Boolean) {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = PublishNewActivityFragment().apply {
                arguments = bundleOf(
                    "group_id_key" to tag,
                    "is_edit_key" to isV3
                )
            })
        }
        transaction.commit()
    }

    /**
     * Shows the activity preview with the possibly null group tag.
     */
    fun showActivityPreview(tag: GroupTag?) {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = NewActivityPreviewFragment().apply {
                arguments = bundleOf("group_id_key" to tag)
            })
        }
        transaction.commit()

    }

    /**
     * The tag and draft data travel together as one ActivitySetFragmentBundle under
     * fragment_bundle_data. The same key carries other bundle types for the text and @-user pages.
     */
    fun showPublishActivitySet(tag: GroupTag?, data: SimpleActivityData?) {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = PublishNewActivitySetFragment().apply {
                val bundle = ActivitySetFragmentBundle(tag, data)
                arguments = bundleOf("fragment_bundle_data" to bundle)
            })
        }
        transaction.commit()
    }

    /**
     * Shows the super-groups page with no arguments.
     */
    fun showSuperGroups() {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = SuperGroupsFragment())
        }

        transaction.commit()
    }


    /**
     * Routes to the account screen with account_login_type 0.
     */
    fun openAccountLogin() {
        appRouter.build("/app_base/account")
            .withInt("account_login_type", 0)
            .navigation()
    }

    /**
     * Routes to the account screen and then finishes this activity. account_login_type is 1 only
     * when appDataSource reports check mode, and 0 otherwise.
     */
    fun openAccountAndFinish() {
        if (appDataSource.isCheckMode()) {
            appRouter.build("/app_base/account")
                .withInt("account_login_type", 1)
                .navigation()
        } else {
            appRouter.build("/app_base/account")
                .withInt("account_login_type", 0)
                .navigation()
        }
        // The finish comes after the route call, so the account screen is started before host runs
        // its exit transition and closes.
        host.supportFinishAfterTransition()
    }

    /**
     * Shows the extra settings page with no arguments.
     */
    fun showSettingsMore() {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()
        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = SettingsMoreFragment())
        }
        transaction.commit()
    }

    /**
     * Shows the account cancellation page with no arguments.
     */
    fun showAccountCancellation() {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()
        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = AccountCancellationFragment())
        }

        transaction.commit()

    }

    /**
     * Shows the browsing history page with no arguments.
     */
    fun showBrowsingHistory() {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = BrowsingHistoryFragment())
        }
        transaction.commit()

    }

    /**
     * groupId is passed under TAG_KEY_GROUP_ID.
     */
    fun showBlockedPosts(groupId: String) {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = BlockedPostFragment().apply {
                arguments = bundleOf("TAG_KEY_GROUP_ID" to groupId)
            })
        }
        transaction.commit()
    }

    /**
     * The group tag is passed under TAG_KEY_GROUP_TAG.
     */
    fun showTagsManage(groupTag: GroupTag) {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }


        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = TagsManageFragment().apply {
                arguments = bundleOf("TAG_KEY_GROUP_TAG" to groupTag)
            })
        }

        transaction.commit()
    }

    /**
     * Uses the same group-tag key as showTagsManage and adds the pinned labels under
     * TagsManagerFragmentTOP.
     */
    fun showTagsGroupTag(groupTag: GroupTag, stickLabel: List<StickLabel>) {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }

        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = TagsGroupTagFragment().apply {
                arguments = bundleOf("TAG_KEY_GROUP_TAG" to groupTag, "TagsManagerFragmentTOP" to stickLabel)
            })
        }

        transaction.commit()
    }

    /**
     * The six values are packed into a TextEditBundle in parameter order (type, max, lines, hint,
     * title, srcText).
     */
    fun showTextActivity(type: Int, max: Int, lines: Int, hint: String, title: String, srcText: String) {
        if (host.supportFragmentManager.isStateSaved) {
            return
        }

        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = TextActivityFragment().apply {
                val bundle = TextEditBundle(type, max, lines, hint, title, srcText)
                arguments = bundleOf("fragment_bundle_data" to bundle)
            })
        }

        transaction.commit()

    }

    /**
     * BoardID is stored under TAG_CONTENT_STATUS_KEY, and groupId under the key spelled
     * TAG_CONTENT_GROUPP_KEY. The reading side has to use these exact strings.
     */
    fun showTagsContent(groupId: String, tagId: String, tagName: String, BoardID: String, canSet: Boolean) {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }

        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = TagsContentFragment().apply {
                arguments = bundleOf(
                    "TAG_CONTENT_GROUPP_KEY" to groupId,
                    "TAG_CONTENT_TAG_KEY" to tagId,
                    "TAG_CONTENT_NAME_KEY" to tagName,
                    "TAG_CONTENT_STATUS_KEY" to BoardID,
                    "TAG_CONTENT_TAG_SET" to canSet
                )
            })
        }

        transaction.commit()
    }

    /**
     * groupId is passed under TAG_KEY_GROUP_ID, the same key showBlockedPosts uses.
     */
    fun showTagCreate(groupId: String) {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }

        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = TagCreateFragment().apply {
                arguments = bundleOf("TAG_KEY_GROUP_ID" to groupId)
            })
        }
        transaction.commit()

    }

    /**
     * The single label is passed under TAG_KEY_TAG.
     */
    fun showTagSet(tag: StickLabel) {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = TagSetFragment().apply {
                arguments = bundleOf("TAG_KEY_TAG" to tag)
            })

        }
        transaction.commit()
    }


    /**
     * Opens the mixed publisher with an article attached. A null tag gives a null tag_key, and
     * otherwise the tag is converted with toPublishTag.
     */
    fun openMixPublish(tag: Tag?, article: XngArticle, page: String) {
        appRouter.build("/app_publish/publish_mix").withParcelable("tag_key", tag?.toPublishTag())
            .withParcelable("tag_article", article)
            .navigation()
    }

    /**
     * Opens the publisher for a new post (post null) or for editing one. page decides the page to
     * return to and whether the group can be changed.
     */
    fun openPublishPost(
        post: EditPostInfo? = null,
        tag: Tag? = null,
        page: String
    ) {
        Logger.debug(">>>>跳转到发帖页：$page")
        // Everything below runs only when tag is non-null. With a null tag nothing opens, even
        // when a post to edit is given.
        tag?.toPublishTag()?.let {

            // New post: back2Page is the calling page itself.
            if (post == null) {
                it.back2Page = page
                // From "dynamicIndex" the user may pick any group, super groups included. From any
                // other page the group is fixed, and super groups are included only when page is
                // "superGroupDetail". For example, "groupDetail" gives groupCanChange false and
                // includeSuper false.
                when (page) {
                    "dynamicIndex" -> {
                        it.groupCanChange = true
                        it.includeSuper = true
                    }

                    else -> {
                        it.groupCanChange = false
                        it.includeSuper = page == "superGroupDetail"
                    }
                }
            } else {
                Logger.debug(">>>>page=${page},groupInfo=${post.groupInfo}")

                // Editing: "dynamicIndex" returns there. Any other page returns to
                // "superGroupDetail" when the post's group has BZGroupType 8, and to "groupDetail"
                // otherwise or when groupInfo is null. For example, page "myPosts" with
                // BZGroupType 8 returns to "superGroupDetail".
                it.back2Page = when (page) {
                    "dynamicIndex" -> "dynamicIndex"

                    else -> {
                        post.groupInfo?.run {
                            if (BZGroupType == 8) {
                                "superGroupDetail"
                            } else {
                                "groupDetail"
                            }
                        } ?: "groupDetail"
                    }
                }
                // Reset to false first so that only the cases below unlock the group choice.
                it.groupCanChange = false

                when (page) {
                    "dynamicIndex" -> {
                        it.groupCanChange = true
                    }

                    "myPosts" -> {
                        // From "myPosts" the group may change only when the post is not tied to an
                        // activity, that is, when activityId is empty.
                        if (it.activityId.isEmpty()) {
                            it.groupCanChange = true
                        }
                    }

                    else -> {

                    }
                }

                // When editing, super groups are never offered, whatever the page.
                it.includeSuper = false

            }


            // The edited post travels under edit_post_key next to the tag. For a new post that
            // extra is null.
            appRouter.build("/app_publish/publish_mix").withParcelable("tag_key", it)
                .withParcelable("edit_post_key", post).navigation()
        }
    }

    /** The self-introduction template's video page; its button publishes with [tplData]. */
    fun openTplPlayer(videoUrl: String, thumbUrl: String, tplData: TplData) {
        // The two URLs go as strings and the template data as a parcelable under tpl_info.
        appRouter.build("/tpl/player").withString("video_url", videoUrl).withString("thumb_url", thumbUrl)
            .withParcelable("tpl_info", tplData).navigation()
    }

    /**
     * Opens the publisher for a newcomer activity in [groupInfo]: the group is fixed and the post
     * joins the activity; [skipType] is the activity type the post is published under.
     */
    fun publishNewMemberActivity(activity: NewMemberActivityData?, groupInfo: GroupInfo?, skipType: Int) {
        // A null activity leaves the id and title empty. A null groupInfo leaves the group id
        // empty and bzGroupType 0.
        val tag = PublishPostTag(
            activityId = activity?.ActivityId ?: "",
            activityTitle = activity?.Title ?: "",
            groupId = groupInfo?.id ?: "",
            groupCanChange = false,
            activityType = skipType,
            bzGroupType = groupInfo?.BZGroupType ?: 0
        )
        appRouter.build("/app_publish/publish_mix").withParcelable("tag_key", tag).navigation()
    }

    /**
     * Opens an article page. article may be null, and groupId defaults to an empty string.
     */
    fun showArticleDetail(
        postId: String,
        article: XngArticle? = null,
        fromHomeWork: Boolean = false,
        groupId: String = ""
    ) {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = ArticleDetailFragment().apply {
                arguments = bundleOf(
                    "postId" to postId,
                    "article" to article,
                    "fromHomeWork" to fromHomeWork,
                    "groupId" to groupId
                )
            })
        }

        transaction.commit()
    }

    /**
     * AtGroupUserBundle takes title before role, an order different from this method's parameters.
     * The values are placed to match it.
     */
    fun showAtGroupUser(groupId: String, ownerId: String, role: RoleEnum, title: String, atAll: Boolean) {

        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction).replaceFragment(fragment = AtGroupUserFragment().apply {
                val bundle = AtGroupUserBundle(groupId, ownerId, title, role, atAll)
                arguments = bundleOf("fragment_bundle_data" to bundle)
            })
        }

        transaction.commit()
    }

    /**
     * Shows the gallery with a one-item list opened at position 0, started from host.
     */
    fun openGalleryImage(image: MixMedia) {
        val builder = GalleryActivity.Builder()
        builder.withMediaList(mutableListOf(image))
        builder.withPosition(0)
        builder.show(host)
    }

    /**
     * Shows the group-activity picker dialog. The saved-state check stops it from appearing after
     * the activity has saved its state.
     */
    fun openSelectGroupActivityDialog(
        fromPage: String,
        groupTag: GroupTag,
        activityId: String,
        postId: String,
        showTime: Long
    ) {
        if (host.supportFragmentManager.isStateSaved) {
            return
        }


        val transaction = host.supportFragmentManager.beginTransaction()

        host.supportFragmentManager.run {
            FragmentSwitcher(this, transaction)
            // The dialog is shown by SelectGroupActivityDialogManager with host and the five
            // request values, not through the fragment transaction.
            SelectGroupActivityDialogManager().showSelectGroupDialog(
                host,
                fromPage,
                groupTag,
                activityId,
                postId,
                showTime
            )
        }

        transaction.commit()

    }

    /** A group's activities (its "activity" entry, or after an activity was cancelled). */
    fun openGroup(
        groupId: String,
        ownerId: String,
        role: RoleEnum,
        hasEditAuth: Boolean,
        isPublishAuth: Boolean,
        deDuplicate: Boolean,
        perms: List<Int>?
    ) = showActivities(groupId, ownerId, role, hasEditAuth, isPublishAuth, deDuplicate, perms)

    /**
     * userId is passed to showActivities as the owner id, so this opens the same activity list as
     * openGroup, keyed by that user.
     */
    fun showGroupUser(
        groupId: String,
        userId: String,
        role: RoleEnum,
        hasEditAuth: Boolean,
        isPublishAuth: Boolean,
        deDuplicate: Boolean,
        perms: List<Int>?
    ) = showActivities(groupId, userId, role, hasEditAuth, isPublishAuth, deDuplicate, perms)

    /**
     * Goes to the group home with the defaults: not from tag search, and added to the back stack.
     */
    fun openGroup(info: BaseGroupInfo) = openGroupHome(info)

    /**
     * Only the id is known. Name, owner, description and BZGroupType take BaseGroupInfo's
     * defaults, so the page opens as a super group only if that default equals
     * GroupTypeEnum.SUPER.type.
     */
    fun openGroup(groupId: String) = openGroupHome(BaseGroupInfo(id = groupId))

    /**
     * Opens a group's home page, reusing a group home page already on the back stack instead of
     * stacking a second one.
     */
    fun openGroupHome(
        info: BaseGroupInfo,
        fromSearchTag: Boolean = false,
        addToBackStack: Boolean = true
    ) {
        Logger.info(">>>>跳转${info.name}群主页,info:$info")
        // isSuperGroup is set only when BZGroupType equals the SUPER type. It decides both the
        // fragment class and the back-stack name searched below.
        val tag = GroupTag(
            groupId = info.id,
            name = info.name,
            ownerId = info.ownerId,
            des = info.desc,
            isSuperGroup = info.BZGroupType == GroupTypeEnum.SUPER.type
        )
        if (host.supportFragmentManager.isStateSaved) {
            return
        }

        val transaction = host.supportFragmentManager.beginTransaction()
        // The back stack is searched for an entry whose name is exactly this class name.
        val backStackName = if (tag.isSuperGroup) SuperGroupHomeFragment::class.java.name else GroupHomeFragment::class.java.name
        host.supportFragmentManager.run {
            val switcher = FragmentSwitcher(this, transaction)
            // When that entry exists, the pages above it are popped at once, while this
            // transaction is still open. The return value is true when the entry was found.
            val noneStatus = popBackStackIfExists(backStackName)

            // No such entry: a new home page is created and switched in, with addToBackStack
            // passed both to the factory and to the switcher.
            if (!noneStatus) {//不存在
                if (tag.isSuperGroup) {
                    switcher.replaceFragment(
                        fragment = DimenUtils.createSuperGroupFragment(tag, null, null, fromSearchTag, addToBackStack),
                        addToBackStack = addToBackStack
                    )
                } else {
                    switcher.replaceFragment(
                        fragment = DimenUtils.createGroupHomeFragment(tag, null, fromSearchTag = fromSearchTag, addToBackStack = addToBackStack),
                        addToBackStack = addToBackStack
                    )
                }
            } else {//移除现在的群主页&保留其他页面
                // The entry was found and is now on top. It is replaced only when the current
                // fragment is a home page of the same kind for a different group. For example,
                // with [GroupHome(g1), Post], opening g1 just pops Post, while opening g2 pops
                // Post and then g1 before adding g2.
                val globalFragment = DimenUtils.getCurrentFragment(host)
                val needReplace = if (tag.isSuperGroup) {
                    // A current page whose groupTag is null counts as a different group and is
                    // replaced.
                    globalFragment is SuperGroupHomeFragment && globalFragment.groupTag?.groupId != info.id
                } else {
                    globalFragment is GroupHomeFragment && globalFragment.groupTag?.groupId != info.id
                }
                if (needReplace) {
                    // Removes the old group home page synchronously, so that the switch below
                    // replaces the page beneath it.
                    host.supportFragmentManager.popBackStackImmediate()
                    if (tag.isSuperGroup) {
                        switcher.replaceFragment(
                            fragment = DimenUtils.createSuperGroupFragment(tag, null, null, fromSearchTag, addToBackStack),
                            addToBackStack = addToBackStack
                        )
                    } else {
                        switcher.replaceFragment(
                            fragment = DimenUtils.createGroupHomeFragment(tag, null, fromSearchTag = fromSearchTag, addToBackStack = addToBackStack),
                            addToBackStack = addToBackStack
                        )
                    }
                }
            }
        }
        transaction.commit()

    }

    /**
     * Returns whether the back stack held an entry with this name. When it does, every entry above
     * that one is popped at once and the named entry is kept.
     */
    fun popBackStackIfExists(fragmentName: String): Boolean {
        val index = host.supportFragmentManager.run {
            // An empty back stack gives -1 without searching.
            if (backStackEntryCount > 0) {
                (0 until backStackEntryCount).forEachIndexed { i, _ ->
                    val backStackEntryAt = host.supportFragmentManager.getBackStackEntryAt(i)
                    // Entries are scanned from index 0 upward, and return@run leaves the lambda
                    // with the first match. The index only decides found or not found, because the
                    // pop below is by name.
                    if (TextUtils.equals(fragmentName, backStackEntryAt.name)) {
                        return@run i
                    }
                }
                -1
            } else -1
        }

        if (index != -1) {
            Logger.debug(">>>>>" + fragmentName + " 在回退栈中已存在")
        }
        // -1 代表没有找到 代表不存在
        return if (index == -1) {
            false
        } else {
            // Flag 0 means the named entry itself stays. Because the pop is immediate, the caller
            // sees the new stack right away.
            host.supportFragmentManager.popBackStackImmediate(fragmentName, 0)
            true
        }
    }

    /*
     * The newcomer task pages: the group's own pages open in the group activity (its group_type
     * picks the page: 8 the description editor, 9 the cover setting, fed from the tag's
     * coverId/coverUrl), the others in this activity.
     */
    fun openGroupEditDescForTask(tag: GroupTag) {
        appRouter.build("/app_group_set/group_set").withInt("group_type", 8).withParcelable("group_tag_key", tag).navigation()
    }

    fun openGroupEditBgForTask(tag: GroupTag) {
        // Same route as openGroupEditDescForTask, with group_type 9, the cover setting.
        appRouter.build("/app_group_set/group_set").withInt("group_type", 9).withParcelable("group_tag_key", tag).navigation()
    }

    /**
     * The pact web page is built from the tag and switched in through replaceWithTaskPage.
     */
    fun openGroupPactForTask(tag: GroupTag) = replaceWithTaskPage(newGroupPactWebFragment(tag))

    /**
     * The application page receives the group tag under group_id_key.
     */
    fun showGroupApplyMyPageForTask(tag: GroupTag) =
        replaceWithTaskPage(GroupApplyMyFragment().apply { arguments = bundleOf("group_id_key" to tag) })

    /**
     * The owner's task sheet publishes an activity as the group's activity list does: the list opens
     * beneath the publish page, so the published activity is sent from it and shows in it.
     */
    fun showActivityPublishForTask(tag: GroupTag) {
        // The list is committed first and the publish page second, so the publish page ends up
        // above the list. Swapping the two calls would leave the list on top. Each call checks
        // saved state and commits its own transaction.
        showActivities(tag.groupId, tag.ownerId, RoleEnum.GROUPOWNER)
        showPublishActivity(tag, false)
    }

    /** The post publisher, with no group or activity chosen yet. */
    fun showPublishPage() {
        // No extras are passed, so the publisher receives no tag_key and no edit_post_key.
        appRouter.build("/app_publish/publish_mix").navigation()
    }

    /** The gallery with just this one picture. */
    fun showGallery(image: Image) = openGalleryImage(image.toMixMedia())

    /**
     * The shared guard, replace and commit sequence for the task pages. It is used by
     * openGroupPactForTask and showGroupApplyMyPageForTask.
     */
    private fun replaceWithTaskPage(fragment: androidx.fragment.app.Fragment) {
        if (host.supportFragmentManager.isStateSaved) {
            return
        }
        val transaction = host.supportFragmentManager.beginTransaction()
        // The switcher's default back-stack handling applies, as in the plain page methods above.
        FragmentSwitcher(host.supportFragmentManager, transaction).replaceFragment(fragment = fragment)
        transaction.commit()
    }
}
