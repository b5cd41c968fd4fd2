/*
 * Drives a group home screen: it registers item binders for a multi-type feed list, wires their
 * callbacks, and reacts to loaded group info, bus events and publish progress. The list taskTypes
 * holds integer task codes shared by most methods: onCountUpdated and postAlbumSucceed add codes,
 * and hasPublishedTask and hasOwnerTasks read them. handleGroupTask uses those answers to either
 * hide the bottom task frame or show the task dialog. Flags in user storage, keyed by group id or
 * by a hash of group and user, stop the task dialog from reappearing on its own once it has been
 * shown. Bus observers are tied to this fragment's lifecycle and funnel back into the same task
 * and feed methods.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.library.net_lib.utils.etag.showStateDialog
import cn.garbevel.library.net_lib.utils.etag.setupFeedList
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.group.data.GroupUserData
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.ActivityEndBinder
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.ActivityStartBinder
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.common.UnknownFeedEvent
import cn.garbevel.syyapp.main.common.getScreenY
import cn.garbevel.syyapp.main.data.CompleteData
import cn.garbevel.syyapp.main.data.IntroActivityList
import cn.garbevel.syyapp.main.events.GroupLiveBus
import cn.garbevel.syyapp.main.events.PublishBus
import cn.garbevel.syyapp.main.widget.StatisticsFeedRecycleView
import cn.garbevel.syyapp.main.widget.dialog.GroupTaskDialog
import cn.lanvabex.lib.collect.AnalyticsCollector
import com.android.base.utils.security.MD5Utils
import com.android.base.adapter.list.BaseLinearLayoutManager
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.data.TransmitModel
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.pressElevationShadow
import com.android.base.utils.android.views.visible
import com.app.base.AppContext
import com.app.base.data.api.RoleEnum
import com.app.base.data.api.StickLabel
import com.app.base.data.models.EmptyViewData
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.PostBlockedInfo
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.livedata.base.ResourceBus
import com.app.base.router.PublishingPostInfo
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.view.EmptyViewBinder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.Logger
import me.bribevan.widget.common.XngConstraintLayout
import javax.inject.Inject

/**
 * 功能：圈子首页
 */

@AndroidEntryPoint
class GroupHomeFragment : Hilt_GroupHomeFragment() {

    /**
     * Injected binder used in several roles: the IntroActivityList item binder, the feed callback,
     * the app-entry host and the source returned by getGroup.
     */
    @Inject
    lateinit var activityItemBinder: GroupActivityItemBinder

    /**
     * Holds the dialog currently being shown so a later call can dismiss it first; the dialog's
     * onDestroy observer sets it back to null.
     */
    var taskDialog: GroupTaskDialog? = null
    /**
     * The view tagged "refresh", looked up in onViewPrepared; stays null if the layout has no such
     * tag, and then setBottomFrameVisible skips the margin change.
     */
    private var refreshView: View? = null
    /**
     * Read from the fragment argument "need_refresh_bulletin"; it is null when the argument is
     * absent, which onViewPrepared treats the same as false.
     */
    private val needRefresh: Boolean? by FragmentArgumentDelegate("need_refresh_bulletin")
    var firstLoad = true

    /**
     * Task codes gathered at runtime: 5 is added on the first positive count and 6 after an album
     * post succeeds. Codes 6 and 9 are treated as a published task. The list may hold duplicates
     * only if added elsewhere, since both adders check contains first.
     */
    var taskTypes = mutableListOf<Int>()


    /**
     * Gives the empty-view binder the on-screen Y of the publish button; it returns 0 when the
     * fragment has no view or the button is absent from it.
     */
    private val bottomOffsetProvider = object : EmptyViewBinder.HeightProvider {
        override fun getHeight(): Int {
            return if (view?.findViewById<ImageView>(R.id.groupIvPublish) != null) {
                getScreenY(view?.findViewById<ImageView>(R.id.groupIvPublish)!!)
            } else {
                0
            }
        }
    }

    /**
     * Runs only when isPageActive or isManager is true and a group id exists. With checkPopUp the
     * last-open time comes from the single key "group_pop_set_show_time". Otherwise it uses the
     * per-group key, e.g. "group_get_apply_mine_time" + "g1". Missing keys default to 0.
     */
    private fun refreshGroupApplyCount(checkPopUp: Boolean) {
        if (isPageActive || isManager) {
            groupTag?.groupId?.let {
                val lastOpenTime: Long
                if (checkPopUp) {
                    lastOpenTime = storageManager.userStorage().getLong("group_pop_set_show_time", 0)
                } else {
                    lastOpenTime = storageManager.userStorage().getLong("group_get_apply_mine_time$it", 0)
                }
                groupInfoViewModel.getGroupApplyJoinMeCount(it, lastOpenTime, pageName, checkPopUp)
            }
        }
    }


    //展示按钮
    fun setBottomFrameVisible(visible: Boolean) {
        // The same frame view is looked up in both branches; only its visibility changes here.
        if (visible) {
            requireView().findViewById<ConstraintLayout>(R.id.groupFrameBottom).visible()
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.groupFrameBottom).gone()
        }
        // Keeps the refresh view 76dp above the bottom while the frame shows and at 0 when hidden,
        // mirroring the frame's visibility.
        this.refreshView?.let { view ->
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            if (visible) {
                params.bottomMargin = DimenUtils.dp2px(76)
            } else {
                params.bottomMargin = 0
            }
        }
    }

    /**
     * With code 6 or 9 present it dismisses any open dialog, hides the frame and stops. Otherwise
     * the first call per group id (key "nc-task-<id>", or "nc-task-null" for a null id) tries to
     * show the dialog. The flag is written before showTaskDialog runs, so if the page is not
     * resumed at that moment the automatic show is not retried from here.
     */
    fun handleGroupTask(groupId: String?) {
        if (hasPublishedTask()) {
            taskDialog?.dismiss()
            setBottomFrameVisible(false)
            return
        }
        val taskKey = "nc-task-$groupId"
        if (!storageManager.userStorage().getBoolean(taskKey, false)) {
            storageManager.userStorage().putBoolean(taskKey, true)
            showTaskDialog(false)
        }
        setBottomFrameVisible(true)
    }

    fun hasPublishedTask(): Boolean {
        return taskTypes.contains(6) || taskTypes.contains(9)
    }

    /**
     * Returns at once unless this page is resumed. A button click (infoClick true) always shows
     * the dialog. An automatic call is skipped once the MD5 key of "host_<groupId>_<userId>" is
     * set, and that key is only written when a dialog is destroyed.
     */
    fun showTaskDialog(infoClick: Boolean) {
        if (!isResumeThisPage()) {
            return
        }
        try {
            taskDialog?.dismiss()
            val userId = appDataSource.user().id

            val taskDialogKey: String = MD5Utils.md5("host_${groupInfo?.id}_${userId}")
            if (!infoClick && storageManager.userStorage().getBoolean(taskDialogKey, false)) {
                return
            }

            if (isResumeThisPage()) {
                // The dialog gets a copy of taskTypes, so codes added later do not change the list
                // it was built with.
                val dialog = GroupTaskDialog.newInstance(groupTag, groupInfo, taskTypes.toMutableList(), isPageActive)
                this.taskDialog = dialog
                dialog.dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                TransmitModel().setFromPage(pageName)

                val activity = checkActivity()
                // The transaction is queued one second later on lifecycleScope and committed with
                // state loss allowed, so it is dropped if this fragment's lifecycle ends first.
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    lifecycleScope.launch {
                        delay(1000L)
                        activity.supportFragmentManager.beginTransaction().add(dialog, "GroupTaskDialog")
                            .commitAllowingStateLoss()
                    }
                    // On dialog destruction the observer removes itself, clears the reference and
                    // marks the dialog as shown. After a click-opened dialog, if owner tasks
                    // exist, it re-runs the task check one second later.
                    dialog.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            owner.lifecycle.removeObserver(this)
                            taskDialog = null
                            storageManager.userStorage().putBoolean(taskDialogKey, true)
                            if (infoClick && hasOwnerTasks()) {
                                lifecycleScope.launch {
                                    delay(1000L)
                                    refreshOwnerTask()
                                }
                            }
                        }
                    })
                }
            }
        } catch (e: Exception) {
            // Any exception while building or showing the dialog is only logged; the page keeps
            // running.
            Logger.error("error: $e")
        }

    }

    fun hasOwnerTasks(): Boolean {
        // && binds tighter than ||, so this reads (5 and 6) or 9. For example [5] gives false, [6]
        // gives false, [5,6] gives true and [9] gives true.
        return taskTypes.contains(5) && taskTypes.contains(6) || taskTypes.contains(9)
    }


    /**
     * Inserts the just-published post, then records code 6. One second later, if the view still
     * exists, refreshTaskState reaches handleGroupTask, which now sees a published task, dismisses
     * the dialog and hides the bottom frame.
     */
    override fun postAlbumSucceed(it: PublishingPostInfo) {
        prepareForNewPost()
        addPublishingPost(it, true)
        //刷新dialog，重新展示请求任务
        if (!taskTypes.contains(6)) {
            taskTypes.add(6)
        }
        lifecycleScope.launch {
            delay(1000L)
            if (view != null) {
                refreshTaskState()
            }
        }
    }

    override fun onPageReady() {
        // Requests the first 10 members; with no group info the id sent is an empty string.
        membersViewModel.postGroupUserList(pageName, groupInfo?.id.orEmpty(), 10)
    }

    /**
     * Both branches end in handleGroupTask. The isPageActive branch takes the id from groupTag
     * inside a coroutine, the other branch takes it from groupInfo directly.
     */
    fun refreshTaskState() {
        if (isPageActive) {
            refreshOwnerTask()
        } else {
            groupInfo?.let {
                handleGroupTask(it.id)
            }
        }
    }

    private fun refreshOwnerTask() {
        // Runs inside lifecycleScope, so it does nothing once this fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch {
            groupTag?.groupId?.let {
                handleGroupTask(it)
            }
        }
    }

    override fun onBoardSelected(BoardId: String) {
        activityItemBinder.onBulletinRemoved(BoardId)
    }

    /**
     * Only the first positive count adds code 5 and re-checks tasks. Later counts are ignored
     * because 5 stays in the list, and zero or negative counts never add it.
     */
    override fun onCountUpdated(count: Int) {
        if (count > 0 && !taskTypes.contains(5)) {
            taskTypes.add(5)
            refreshOwnerTask()
        }
    }

    override fun setManagerMode(isManager: Boolean) {
        activityItemBinder.setCanInvite(isManager)
    }

    override fun getFeedCallback(): BulletinCallback? = activityItemBinder

    /**
     * Called with the loaded group. It first refreshes the pop-up apply count, then, for a known
     * group id, loads activities, 10 members, the per-group apply count and publishing posts. The
     * relation apply list is loaded only when isPageActive is true and the group is not a super
     * group. Title, tip label and right icon visibility follow from info and isPageActive. The
     * method ends with updateGroupViews and onGroupInfoLoaded.
     */
    override fun bindGroupInfo(info: GroupInfo) {
        refreshGroupApplyCount(true)
        if (isPageActive) {
            requireView().findViewById<TextView>(R.id.tvTaskTip).text = "群主任务"
        } else {
            requireView().findViewById<TextView>(R.id.tvTaskTip).text = "新人任务"
        }
        groupTag?.groupId?.let {
            groupInfoViewModel.postActivityMainList(it, pageName = pageName)
            membersViewModel.postGroupUserList(pageName, it, 10)
            refreshGroupApplyCount(false)
            if (isPageActive && !isSuperGroup) {
                val lastOpenTime = AppContext.storageManager().userStorage()
                    .getLong("group_relation_apply_entry_time$it", 0)
                groupSetViewModel.getGroupApplyRelationshipList(pageName, it, 2, lastOpenTime)
            }
            loadPublishingPosts(it)
        }

        requireView().findViewById<AppNavigationBar>(R.id.groupAtl).setTitle(info.name)
        activityItemBinder.enableSuperActivity()
        activityItemBinder.setGroupInfo(info)

        if (isPageActive) {
            requireView().findViewById<AppNavigationBar>(R.id.groupAtl).setRightVisible(true)
        } else {
            requireView().findViewById<AppNavigationBar>(R.id.groupAtl).setRightVisible(false)
        }
        requireView().findViewById<ImageView>(R.id.groupHomeIvSet).visible()
        // Stores info.disableInvite under "group_is_agree_invite<id>" in user storage.
        storageManager.userStorage()
            .putBoolean("group_is_agree_invite${info.id}", info.disableInvite)
        requireView().findViewById<ImageView>(R.id.groupIvPublish).visible()

        updateGroupViews()
        onGroupInfoLoaded()
    }

    /**
     * States 2 and 3 show nothing. State 0 shows the wait-for-review message. Every other state,
     * including -1, shows the no-longer-in-group message, and -1 also asks the view model to exit
     * the group. For example, state 1 shows that message without an exit call.
     */
    override fun setGroupStateDialogObserve(info: GroupInfo) {
        if (info.state == 2 || info.state == 3) {
            return
        }
        val stateText: String = when (info.state) {
            0 -> {
                "请等待群主审核"
            }
            else -> {
                "您已不在本群"
            }
        }
        val dialog = DimenUtils.showStateDialog(this) {
            title = info.name
            message = stateText
        }
        if (info.state == -1) {
            groupInfoViewModel.exitGroup(info.id)
        }
        // The dialog cannot be dismissed by touching outside it. Afterwards false is stored under
        // the bare group id in stable storage.
        dialog?.setCanceledOnTouchOutside(false)
        val stableStore = storageManager.stableStorage()
        stableStore.putBoolean(info.id, false)
    }

    override fun updateShareInfo(info: GroupInfo?) {
        // Keeps the info on GroupTaskDialog.ShareGroupInfo rather than on this fragment; passing
        // null clears it.
        GroupTaskDialog.ShareGroupInfo.mGroupInfo = info
    }

    override fun getAppEntryHost(): GroupAppEntryHost? {
        return activityItemBinder
    }

    override fun getGroup(): GroupInfo? {
        // Reads from activityItemBinder, which bindGroupInfo feeds through setGroupInfo, rather
        // than from the groupInfo property.
        return activityItemBinder.getGroupInfo()
    }

    /**
     * Registers one binder per item class on feedAdapter, wires each binder's callbacks and page
     * name, then attaches the adapter, wrapped by setupLoadMore, to the list. Load-more stays
     * enabled while auto-load is turned off.
     */
    override fun setUpList() {
        emptyItemBinder.heightProvider = bottomOffsetProvider
        feedAdapter.register(IntroActivityList::class.java, activityItemBinder)
        feedAdapter.register(PostVO::class.java, postItemBinder)
        feedAdapter.register(UnknownFeedEvent::class.java, unknownEventBinder)
        feedAdapter.register(EmptyViewData::class.java, emptyItemBinder)
        @Suppress("UNCHECKED_CAST")
        feedAdapter.register(List::class.java as Class<List<StickLabel>>, tagTabBinder)
        @Suppress("UNCHECKED_CAST")
        feedAdapter.register(PostBlockedInfo::class.java as Class<Any>, blockedPostBinder)
        // One item class maps to two binders: an event with isStarted true uses
        // ActivityStartBinder, otherwise ActivityEndBinder.
        feedAdapter.register(ActivityEventVO::class).to(activityStartBinder, activityEndBinder)
            .withKotlinClassLinker { _, item -> if (item.isStarted) ActivityStartBinder::class else ActivityEndBinder::class }

        activityItemBinder.setCallback(newGroupCallback())
        postItemBinder.setOperationCallback(postOperationCallback)

        bulletinOperateCallback.onGroupAction(activityItemBinder)
        postItemBinder.setBulletinCallback(bulletinOperateCallback)
        postItemBinder.setPageName(pageName)
        activityStartBinder.setOperationCallback(postOperationCallback)
        activityStartBinder.setPageName(pageName)
        activityEndBinder.setPageName(pageName)
        activityEndBinder.setEventListener(GroupActivityEventListener())
        tagTabBinder.setListener(tagGroupCallback)
        tagTabBinder.setSelectedTag(groupTag)

        // Points the base class's data operations at this same adapter.
        dataManager = feedAdapter
        requireView().findViewById<StatisticsFeedRecycleView>(R.id.groupFeedRvList).apply {
            layoutManager = BaseLinearLayoutManager(requireContext())
            adapter = setupLoadMore(feedAdapter, false, null, 200)
            clearReported()
            bindPageName(this@GroupHomeFragment.pageName)
        }
        loadMoreController.setLoadMoreEnabled(true)
        loadMoreController.setAutoLoadEnabled(false)
        DimenUtils.setupFeedList(requireView().findViewById<StatisticsFeedRecycleView>(R.id.groupFeedRvList))
    }

    override fun setUpViews() {
        requireView().findViewById<ImageView>(R.id.groupIvPublish).apply {
            pressElevationShadow()
            // Opens group detail first, then sends a "click" analytics event with type, name, page
            // and gid. A tracking failure is logged and does not undo the navigation.
            onClick {
                openGroupDetail()
                val gid = groupInfo?.id.orEmpty()
                try {
                    val params = HashMap<String, String>()
                    params["type"] = "button"
                    params["name"] = "produce"
                    params["page"] = this@GroupHomeFragment.pageName
                    params["gid"] = gid
                    AnalyticsCollector.trackEvent("click", params)
                } catch (e: Exception) {
                    Logger.error("groupClick $e")
                }
            }
        }
        requireView().findViewById<AppNavigationBar>(R.id.groupAtl).apply {
            setBackVisible(true)
            setOnBackClickListener {
                handleBackPress()
            }
            setRightIcon(R.drawable.icon_set_black)
            setRightVisible(true)
            rightImageView.onClick {
                DimenUtils.ifNonNull(groupTag, TitleBarSettingsClickAction(TitleBarSettingsClickHost(this@GroupHomeFragment)))
            }
        }
        requireView().findViewById<ImageView>(R.id.groupHomeIvSet).onClick {

            DimenUtils.ifNonNull(groupTag, SetIconClickAction(SetIconClickHost(this@GroupHomeFragment)))
        }

        // 列表滚动 60dp 内导航栏透明度渐变，超过后完全不透明
        requireView().findViewById<StatisticsFeedRecycleView>(R.id.groupFeedRvList).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // Maps scroll position to nav bar alpha. Any first item beyond index 0 gives 255.
                // Otherwise the first item's hidden height over 60dp is scaled to 0–255. At 3x
                // density (60dp = 180px), top = -90 gives 90/180*255 = 127. A positive top is
                // clamped to 0.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = recyclerView.layoutManager as BaseLinearLayoutManager?
                    if (layoutManager == null) {
                        return
                    }
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val alpha: Int
                    if (firstVisibleItemPosition > 0) {
                        alpha = 255
                    } else {
                        // With an empty list the position is -1, no view is found, and the alpha
                        // is left unchanged.
                        val firstVisibleView = layoutManager.findViewByPosition(firstVisibleItemPosition) ?: return
                        if (-firstVisibleView.top >= DimenUtils.dp2px(60)) {
                            alpha = 255
                        } else {
                            alpha = (-firstVisibleView.top.toFloat() / DimenUtils.dp2px(60) * 255).toInt().coerceAtLeast(0)
                        }
                    }
                    setNavigationBarAlpha(alpha)
                }
            }
        )

        requireView().findViewById<XngConstraintLayout>(R.id.groupLinBottom).onClick {
            // A click passes true, so the dialog opens even when its shown-once key is already
            // set.
            showTaskDialog(true)
        }
    }

    /**
     * A super group is one whose groupInfo has a non-empty superGroups list. The parameter info is
     * only checked for null; the settings data comes from the groupInfo property.
     */
    override fun showGroupUserCallback(info: GroupInfo?) {
        val ownGroupList = groupInfo?.superGroups
        val isSuperGroup = groupInfo != null && ownGroupList != null && ownGroupList.isNotEmpty()
        if (isSuperGroup) {

            DimenUtils.applyIfNotNull(groupTag) {
                requireView().findViewById<View>(R.id.homeItemBadge).gone()
                needHighlight = true
                // The empty-group flag is set only when the feed is empty and loading is enabled.
                setIsEmptyGroup(isFeedEmpty && isLoadEnabled)
                groupMainNavigator.openGroupSettings(this)
            }
        } else {

            DimenUtils.ifNonNull(info) {
                groupTag?.apply {
                    // Defaults to a limit of 50 and a count of 0 when groupInfo lacks them.
                    limitNum = this@GroupHomeFragment.groupInfo?.limitNum ?: 50
                    type = 6
                    skipType = 2
                    nums = this@GroupHomeFragment.groupInfo?.nums ?: 0
                    this@GroupHomeFragment.groupInfo?.let {
                        this.inviteUrl = it.inviteUrl
                        this.inviteQRcodeTip = it.inviteQRcodeTip
                        // isManager takes precedence over isPageActive; when neither is true, role
                        // keeps whatever value groupTag already had.
                        if (isManager) {
                            role = RoleEnum.MANAGER
                        } else if (isPageActive) {
                            role = RoleEnum.GROUPOWNER
                        }
                    }
                    groupMainNavigator.openGroupSettings(this)
                }
            }

        }
    }


    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        // Super group mode is set to false before super.onViewPrepared runs.
        setSuperGroupMode(false)
        super.onViewPrepared(view, savedInstanceState)
        refreshView = view.findViewWithTag("refresh")
        // The click reports task 9 as complete for the current group id from groupTag; nothing is
        // sent without one.
        view.findViewById<TextView>(R.id.tvNeverShown1).onClick {
            if (isPageActive) {
                groupTag?.groupId?.let {
                    groupInfoViewModel.completeTask(it, 9, pageName)
                }
            } else {
                groupTag?.groupId?.let {
                    groupInfoViewModel.completeTask(it, 9, pageName)
                }
            }
        }
        // Only an explicit true argument triggers the content load.
        if (needRefresh == true) {
            lifecycleScope.launch {
                loadContent(getViewIfCreated())
            }
        }
    }

    override fun provideLayout(): Any = R.layout.main_fragment_group_home

    /**
     * Channel keys combine pageName with a class name, for example "groupDetail" +
     * "cn.garbevel.syyapp.group.data.GroupUserData", so each page and data type gets its own
     * channel. All observers stop with this fragment's lifecycle.
     */
    override fun subscribeViewModel() {
        super.subscribeViewModel()
        LiveBusHolder.getChannel("receiver_activity_selected")
            .observe(this) {
                groupInfoViewModel.postActivityMainList(groupInfo?.id.orEmpty(), pageName = pageName)
            }
        val membersListMark = pageName + GroupUserData::class.java.name
        ResourceBus.register(membersListMark, this)
        ResourceBus.getChannel<GroupUserData>(membersListMark).observe(this@GroupHomeFragment, GroupUserObserver(this))

        PublishBus.observePublishingPost("receiver_publishing_from_other").observe(this) {
            loadPublishingPosts(groupInfo?.id.orEmpty())
        }
        // Publish progress for other groups is ignored.
        PublishBus.observePost("receiver_publish_state_from_other").observe(this) { state ->
            if (state.groupId != groupInfo?.id.orEmpty()) {
                return@observe
            }
            processAlbumPublishProgress(state.localId, state.state)
        }
        PublishBus.observeRenderStatus("receiver_publish_render_state_from_other").observe(this) { renderDone ->
            if (feedAdapter.posts.none { it.id2 == renderDone.postId }) {
                return@observe
            }
            processAlbumPublishSucceed(renderDone.postId, false)
        }

        val takeCompletedMark = pageName + CompleteData::class.java.name
        ResourceBus.register(takeCompletedMark, this)
        ResourceBus.getChannel<CompleteData>(takeCompletedMark).observe(this) {
            //任务完成后刷新任务状态
            refreshTaskState()
        }


        val takeActivityListMark = pageName + IntroActivityList::class.java.name
        ResourceBus.register(takeActivityListMark, this)
        ResourceBus.getChannel<IntroActivityList>(takeActivityListMark).observe(
            this
        ) {
            // Activity lists arriving before a group id is known are dropped.
            if (groupInfo?.id.isNullOrEmpty()) return@observe
            GroupHomeFragmentObserver<IntroActivityList>(5, this).onChanged(it)
        }

        ResourceBus.getEventChannel("receiver_net_error_group_activity_list").observe(this) {
            // A network error only redraws the existing rows; no data is reloaded.
            feedAdapter.notifyDataSetChanged()
        }

        // New join requests refresh the per-group apply count only when isPageActive is true.
        GroupLiveBus.getChannel("receiver_group_apply_new_member").observe(this) {
            if (isPageActive) {
                refreshGroupApplyCount(false)
            }
        }

        //编辑圈子通知
        GroupLiveBus.observeEdit().observe(this) { editInfo ->
            if (editInfo.editType == 1001) requireView().findViewById<AppNavigationBar>(R.id.groupAtl).setTitle(editInfo.editStr)
        }
    }

    override fun getPageName(): String {
        // This name also forms the bus channel keys, the member and task request tags and the
        // analytics page field.
        return "groupDetail"
    }
}
