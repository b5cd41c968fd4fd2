/*
 * Runs a super-group home screen: an injected SuperGroupTopBinder supplies the group info and
 * serves as both the app-entry host and the event host. setUpList registers the item binders on
 * feedAdapter by data type and connects their callbacks before the adapter is attached to
 * groupFeedRvList. setUpViews connects the title bar, the publish and settings buttons, and a
 * scroll listener that fades the navigation bar in. Group info, manager changes and publish
 * results come back through the base-class overrides. Three PublishBus streams reach the screen
 * through EventObserver, which chooses its handling by an integer type fixed when
 * subscribeViewModel creates it.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.library.net_lib.utils.etag.notifyRenderComplete
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.ActivityEndBinder
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.ActivityStartBinder
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.common.UnknownFeedEvent
import cn.garbevel.syyapp.main.data.IntroActivityList
import cn.garbevel.syyapp.main.data.RenderStatus
import cn.garbevel.syyapp.main.events.GroupLiveBus
import cn.garbevel.syyapp.main.events.PublishBus

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.base.adapter.list.BaseLinearLayoutManager
import com.android.base.utils.android.views.ViewUtils
import com.app.base.data.api.RoleEnum
import com.app.base.data.api.StickLabel
import com.app.base.data.models.EmptyViewData
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.PostBlockedInfo
import com.app.base.router.PublishingPostInfo

import dagger.hilt.android.AndroidEntryPoint

import app.log.Logger as L
import app.ui.clicks.setOnDoubleClickListener

import javax.inject.Inject

import kotlin.ranges.coerceAtLeast

import kotlinx.android.synthetic.main.main_fragment_super_group_home.*

@AndroidEntryPoint
@Route(path = "/app_main/group_home_super")
class SuperGroupHomeFragment : Hilt_SuperGroupHomeFragment() {

    // One binder object plays several roles: it holds the group info, it is the app-entry host, it
    // is the event host, and it renders IntroActivityList items. Since it is lateinit, reading it
    // before injection throws.
    @Inject
    lateinit var activityItemBinder: SuperGroupTopBinder

    // The binder receives its group info in onGroupInfoLoaded through setGroupInfo, so this
    // returns whatever that call last stored.
    override fun getGroupInfo(): GroupInfo? {
        return activityItemBinder.getGroupInfo()
    }

    override fun getGroupAppEntryCallback(): GroupAppEntryHost? {
        return activityItemBinder
    }

    override fun getEventBinder(): GroupEventHost? {
        return activityItemBinder
    }


    override fun getPageName(): String {
        return "superGroupDetail"
    }

    // The board id is only forwarded to the binder, and nothing is reloaded here.
    override fun onBoardChanged(BoardId: String) {
        activityItemBinder.boardId = BoardId
    }


    // The adapter maps each data class to a binder. ActivityEventVO items are split by isStarted,
    // so started events go to activityStartBinder and the rest go to activityEndBinder. All
    // registrations and callbacks are set up before setupLoadMore attaches the adapter.
    override fun setUpList() {
        // register post operation callback
        activityStartBinder.setPostOperationCallback(postOperationCallback)
        emptyItemBinder.setMatchParent(true)

        feedAdapter.register(IntroActivityList::class.java, activityItemBinder)

        feedAdapter.register(PostVO::class.java, postItemBinder)

        feedAdapter.register(UnknownFeedEvent::class.java, unknownEventBinder)

        feedAdapter.register(EmptyViewData::class.java, emptyItemBinder)

        // Generics are erased, so this registration is keyed on List itself. The cast only
        // satisfies the compiler's typing of the binder.
        @Suppress("UNCHECKED_CAST")
        feedAdapter.register(List::class.java as Class<List<StickLabel>>, tagTabItemBinder)

        @Suppress("UNCHECKED_CAST")
        feedAdapter.register(PostBlockedInfo::class.java as Class<Any>, blockedPostBinder)


        /** event item view binder */
        feedAdapter.register(ActivityEventVO::class)
            .to(activityStartBinder, activityEndBinder)
            .withKotlinClassLinker { _: Int, activityEventVO: ActivityEventVO ->
                if (activityEventVO.isStarted) ActivityStartBinder::class else ActivityEndBinder::class
            }

        // The top binder needs newGroupCallback, and bulletinOperateCallback is handed the same
        // binder before it reaches postItemBinder.
        activityItemBinder.groupCallback = newGroupCallback

        bulletinOperateCallback.onGroupAction(activityItemBinder)
        postItemBinder.setBulletinCallback(bulletinOperateCallback)

        // register post operation callback
        postItemBinder.setPostOperationCallback(postOperationCallback)
        postItemBinder.setPageName(pageName)

        activityStartBinder.setPostOperationCallback(postOperationCallback)
        activityStartBinder.setPageName(pageName)
        activityEndBinder.setPageName(pageName)
        activityEndBinder.setEventListener(GroupActivityEventListener())

        tagTabItemBinder.setListener(tagGroupCallback)

        // The tag binder starts with the current groupTag marked as selected.
        tagTabItemBinder.setSelectedTag(groupTag)

        setDataManager(feedAdapter)
        // feed adapter
        groupFeedRvList.apply {
            // The scroll listener in setUpViews casts the layout manager to
            // BaseLinearLayoutManager, so swapping in another class here would make that cast
            // throw.
            layoutManager = BaseLinearLayoutManager(requireContext())
            // 设置适配器
            adapter = setupLoadMore(feedAdapter, false, preloadCount = 200)
        }
        // Reporting state is cleared before the page name is bound. Load-more stays enabled but
        // does not fire automatically.
        groupFeedRvList.clearReported()
        groupFeedRvList.bindPageName(pageName)
        loadMoreController.setLoadMoreEnabled(true)
        loadMoreController.setAutoLoadMore(false)

        DimenUtils.initRecyclerView(groupFeedRvList)
    }

    override fun setUpViews() {
        // The publish button opens the group app entry. onGroupInfoLoaded decides whether the
        // button is shown.
        groupIvPublish.also {
            ViewUtils.setPressedAlpha(it)
            ViewUtils.onClick(it) {
                showGroupAppEntry()
            }
        }

        groupAtl.also {
            // Double-tapping the title jumps the feed back to its first item.
            it.titleTv.setOnDoubleClickListener {
                groupFeedRvList.scrollToPosition(0)
            }
            it.setBackVisible(true)

            it.setOnBackClickListener(View.OnClickListener {
                handleBackPress()
            })
            it.setRightIcon(R.drawable.icon_set_black)
            it.setRightVisible(true)

            // Before opening settings, the block configures groupTag: it hides the badge, turns
            // highlighting off, marks the group as a super group, and flags it as empty only when
            // the feed is empty and refresh is enabled. Nothing happens while groupTag is null.
            ViewUtils.onClick(it.rightImageView) {
                DimenUtils.applyIfNotNull(groupTag) {
                    ViewUtils.gone(homeItemBadge)
                    needHighlight = false
                    isSuperGroup = true
                    setIsEmptyGroup(isFeedEmpty && isRefreshEnabled)
                    groupMainNavigator.openGroupSettings(this)
                }
            }
        }

        // This repeats the title-bar settings action, but onGroupInfoLoaded makes this icon
        // invisible.
        groupHomeIvSet.also {
            ViewUtils.onClick(it) {
                DimenUtils.applyIfNotNull(groupTag) {
                    ViewUtils.gone(homeItemBadge)
                    isSuperGroup = true
                    setIsEmptyGroup(isFeedEmpty && isRefreshEnabled)
                    needHighlight = false
                    groupMainNavigator.openGroupSettings(this)
                }
            }
        }
        /**找出当前可视的第一条Item index
        根据上滑scrollY值计算透明度
         */
        groupFeedRvList.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // The navigation bar is fully opaque once any item other than the first is at the top.
            // Otherwise its alpha follows how far the first item has scrolled up, over a range of
            // 60dp.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager =
                    recyclerView.layoutManager as BaseLinearLayoutManager?
                layoutManager?.let {
                    val firstVisibleItemPosition = it.findFirstVisibleItemPosition()
                    if (firstVisibleItemPosition > 0) {
                        setNavigationBarAlpha(255)
                        return
                    }
                    // When the list is empty the first visible position is not a real item and
                    // this lookup has no view to return, so the handler returns early.
                    val viewItem = it.findViewByPosition(firstVisibleItemPosition) ?: return
                    // i is how far the first item's top has moved above the list top.
                    val i = -viewItem.top
                    if (i >= DimenUtils.dp(60)) {
                        setNavigationBarAlpha(255)
                    } else {
                        // For example, if dp(60) is 180px and top is -90, alpha is 90/180*255 =
                        // 127.5, which becomes 127. A positive top, such as 10, gives a negative
                        // value that is clamped to 0.
                        val alpha = -(viewItem.top).toFloat() / DimenUtils.dp(60) * 255
                        setNavigationBarAlpha(alpha.toInt().coerceAtLeast(0))
                    }
                }
            }
        })
    }

    // Publishing posts are loaded only when both groupTag and its groupId are present. This runs
    // on every group info load, so initView and loadBoardList run again each time.
    override fun onGroupInfoLoaded(info: GroupInfo) {

        groupTag?.let{ tag ->

            tag.groupId?.let {groupId ->
                loadPublishingPosts(groupId)
            }

        }

        groupAtl.setTitle(info.name)

        activityItemBinder.setGroupInfo(info)

        // The right icon shows only when isPageActive is true. The publish button shows when the
        // page is active or the user is a manager.
        if (isPageActive) {
            groupAtl.setRightVisible(true)
        } else {
            groupAtl.setRightVisible(false)

        }
        groupHomeIvSet.run {
            ViewUtils.invisible(this)
        }

        initView()
        loadBoardList()

        ViewUtils.visibleOrGone(groupIvPublish,(isPageActive || isManager))
    }

    // The post-count state is checked before the publish result is processed.
    override fun onPublishingPostEvent(it: PublishingPostInfo) {
        L.debug(">>>>>postAlbumSucceed")
        checkPostNumsState()

        processAlbumPublishSucceed(it, false)
    }

    override fun onManagerChanged(isManager: Boolean) {
        activityItemBinder.manager = isManager
    }

    override fun showGroupUserCallback(info: GroupInfo?) {

        val groupInfo = this.groupInfo
        // When the group has sub-groups, settings open with highlighting on. Otherwise the tag is
        // filled from the group info, with limitNum defaulting to 50, nums to 0 and BZGroupType to
        // 0. The manager role takes precedence over the owner role, and if neither applies the tag
        // keeps its existing role.
        if (groupInfo?.subGroups?.isNotEmpty() == true) {

            DimenUtils.applyIfNotNull(groupTag) {
                ViewUtils.gone(homeItemBadge)
                needHighlight = true
                isSuperGroup = true
                setIsEmptyGroup(isFeedEmpty && isRefreshEnabled)

                groupMainNavigator.openGroupSettings(this)
            }
        } else {
            groupTag?.also { tag ->
                tag.limitNum = groupInfo?.limitNum ?: 50
                tag.type = 6

                tag.skipType = 2
                tag.nums = groupInfo?.nums ?: 0
                tag.BZGroupType = groupInfo?.BZGroupType ?: 0
                groupInfo?.let {
                    tag.inviteUrl = it.inviteUrl
                    tag.inviteQRcodeTip = it.inviteQRcodeTip
                    if (isManager) {
                        tag.role = RoleEnum.MANAGER
                    } else if (isPageActive) {
                        tag.role = RoleEnum.GROUPOWNER
                    }
                }

                groupMainNavigator.openGroupSettings(tag)
            }
        }
    }

    // States 2 and 3 show no dialog. Confirming navigates back only for state 0. For state -1 or
    // any other state, confirming posts the "gone" and "exit" bus events for the group instead.
    override fun setGroupStateDialogObserve(info: GroupInfo) {
        if (info.state != 2 && info.state != 3) {
            val title = if (info.state == 0) {
                "请等待群主审核"
            } else if (info.state == -1) {
                "由于您的群变动，已与本超群无关联"
            } else {
                "您已不在本群"
            }
            val dialog = DimenUtils.showMessageDialog(this) {
                setTitle(title)
                setMessage("")
                setPositiveText("我知道了")
                setOnConfirm { dialog ->
                    if (!title.contains("无关联") && !title.contains("不在")) {
                        super@SuperGroupHomeFragment.onBackPressed()
                    } else {
                        GroupLiveBus.postName(info.id, "receiver_group_set_group_gone")
                        GroupLiveBus.postText(info.id, "receiver_group_set_group_exit")
                    }
                    dialog.dismiss()
                }
                setCancelable(false)
            }
            // For state -1, exitGroup is called as soon as the dialog is shown, not on confirm.
            if (info.state == -1) {
                groupInfoViewModel.exitGroup(info.id)
            }
            dialog?.setCanceledOnTouchOutside(false)
            // Each time a dialog is shown, false is stored under the group id.
            storageManager.stableStorage().putBoolean(info.id, false)
        }
    }

    // type 0: publishing post, 1: publish state, 2: render state
    private class EventObserver<T>(
        private val type: Int,
        private val fragment: SuperGroupHomeFragment
    ) : Observer<T> {
        /**
         * Each cast trusts the type number chosen in subscribeViewModel, and a mismatched value
         * would throw a ClassCastException.
         */
        override fun onChanged(it: T) {

            when (type) {
                0 -> {
                    it as PublishingPostInfo
                    L.info(">>>>GroupHomeFragment publishingPostEvent publish data")
                    fragment.onPostPublished(it)

                }
                // Nothing happens when the post is null or the feed has no posts.
                1 -> {
                    it as PostVO?
                    L.warn(">>>>uploadPostState = $it")
                    it?.let { post ->
                        if (fragment.feedAdapter.posts.isNotEmpty()) {

                            fragment.publishMediaType = post.postType

                            // For postType 7 in state 1, a status request is started only if
                            // rendering is not already in progress. The state is then set to 3, so
                            // the autoRefresh below is skipped for that post.
                            if (post.state == 1) {
                                if (post.postType != 7) {
                                    fragment.postItemBinder.updatePost(post)
                                    fragment.feedAdapter.notifyElementChanged(post)
                                    fragment.refreshRecycleViewStatistics()
                                } else {
                                    if (!fragment.isRendering) {
                                        fragment.setRendering(true)
                                        fragment.requestPostStatus(post.postId)
                                    }
                                    post.state = 3
                                }
                            }

                            // The post is matched by localId. If an element is not a PostVO, the
                            // cast throws, the exception is logged, and no replacement is made.
                            val posts = fragment.feedAdapter.posts
                            val len = posts.size
                            var i = 0
                            try {
                                while (i < len) {
                                    if ((posts[i] as PostVO).localId == post.localId) {
                                        break
                                    }
                                    i++
                                }
                                if (i < len) {
                                    // A missing userId is filled in with the current user's id
                                    // before the post replaces the old entry, first in the adapter
                                    // and then in the list.
                                    if (post.userId.isEmpty()) {
                                        post.userId = fragment.appDataSource.user().id
                                    }
                                    fragment.feedAdapter.replace(posts[i], post)
                                    posts[i] = post
                                }
                            } catch (e: Exception) {
                                L.debug(e.toString())
                            }
                            // Only a post still in state 1 after the steps above triggers a
                            // refresh.
                            if (post.state == 1) {
                                fragment.autoRefresh()
                            }
                        }
                    }
                }
                2 -> {
                    it as RenderStatus
                    // The post detail is fetched and render completion is announced only for
                    // status 0 on request code 7. handleRenderStatus runs for every status.
                    if (it.status == 0 && fragment.pageRequestCode == 7) {
                        fragment.feedViewModel.getPostDetail(
                            it.postId,
                            fragment.pageName
                        )
                        DimenUtils.notifyRenderComplete()
                    }
                    fragment.handleRenderStatus(it)
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }


    // Each stream is observed with this fragment as the lifecycle owner, and each observer gets
    // its own type number: 0 for publishing, 1 for publish state, 2 for render state.
    override fun subscribeViewModel() {
        super.subscribeViewModel()

        with(PublishBus) {
            observePublishingPost("receiver_publishing_from_other").observe(
                this@SuperGroupHomeFragment,
                EventObserver(0, this@SuperGroupHomeFragment)
            )

            observePost("receiver_publish_state_from_other").observe(
                this@SuperGroupHomeFragment,
                EventObserver(1, this@SuperGroupHomeFragment)
            )

            observeRenderStatus("receiver_publish_render_state_from_other").observe(
                this@SuperGroupHomeFragment,
                EventObserver(2, this@SuperGroupHomeFragment)
            )
        }
    }

    // Super-group mode is set before the base call, so the base setup already runs in that mode.
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {

        setSuperGroupMode(true)
        super.onViewPrepared(view, savedInstanceState)
    }

    // The synthetic view properties used above, such as groupFeedRvList and groupAtl, come from
    // this layout.
    override fun provideLayout() = R.layout.main_fragment_super_group_home
}
