/*
 * Shows a group's activity list, with the activities this device is still publishing placed above
 * the server's rows. Group flags come from the Tag argument and are read in onViewPrepared, which
 * wires the adapter and event subscriptions and then calls autoRefresh. onStartLoad starts the
 * load chain: checkPublishingActivity, then getActivityList, which merges the server page with
 * local publishing rows and updates the empty view and the tip. Helper classes (callbacks,
 * observers, click listeners) get this fragment and call back into it through the internal members
 * and companion accessors. Pending cancels sit in cancelData until delActivityHandle clears them
 * and reloads.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.observe
import androidx.recyclerview.widget.LinearLayoutManager
import app.log.Logger
import cn.garbevel.library.net.utils.NetworkUtil
import com.android.base.app.aac.observeNew
import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.library.net_lib.utils.etag.handleListResult
import cn.garbevel.library.net_lib.utils.etag.ifNotNull
import cn.garbevel.library.net_lib.utils.etag.setTimeRange
import cn.garbevel.library.net_lib.utils.etag.showCancelDialog
import cn.garbevel.library.net_lib.utils.etag.showNoNetworkTip
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.toAddBulletinData
import cn.garbevel.syyapp.main.data.NewActivityResponse
import cn.garbevel.syyapp.main.events.ActivityLiveBus
import cn.garbevel.syyapp.main.events.GroupBulletinLiveBus
import cn.garbevel.syyapp.main.presentation.activity.publish.ActivityUploadViewModel
import cn.garbevel.syyapp.main.presentation.group.GroupInfoViewModel
import com.android.base.app.fragment.BaseListFragment
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.applyGravity
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.setPadding
import com.android.base.utils.android.views.setTopMargin
import com.android.base.utils.android.views.visible
import com.android.base.utils.common.forEachSafe
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import com.app.base.app.ErrorCallback
import com.app.base.data.api.FeedHasMoreResponse
import com.app.base.data.api.RoleEnum
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.GroupTag
import com.app.base.data.models.SimpleActivityData
import com.app.base.data.models.Tag
import com.app.base.data.models.toGroupTag
import com.app.base.livedata.base.ResourceBus
import com.app.base.router.RouterPath
import com.app.base.utils.GroupRoleHelper
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_activity_container.*
import kotlinx.coroutines.launch

/**
 * 描述: 活动列表
 */
@AndroidEntryPoint
class ActivitiesFragment : Hilt_ActivitiesFragment<Any>(), ActivityPageListener {

    /**
     * Injected by Hilt, so none of these may be read before the fragment is attached.
     */
    @Inject lateinit var mNavigator: MainNavigator
    @Inject lateinit var appDataSource: AppDataSource
    @Inject lateinit var errorCallback: ErrorCallback

    /**
     * The row whose cancel dialog was last opened; it stays set until delActivityHandle clears it
     * and reloads the list.
     */
    internal var cancelData: SimpleActivityData? = null
    private var refreshView: View? = null
    /** 是否是超级群 */
    private var superActivity = false
    // 是否来自超级群群聊
    private var fromSuperGroupHome = false

    /**
     * Scoped to the host activity through ownerProducer, so other screens in the same activity see
     * the same edit data and start ID.
     */
    internal val activityViewModel by viewModels<ActivityViewModel>(ownerProducer = { requireActivity() })

    /** The list's view model: the activities still kept on this device, sticky, delete. */
    private val listViewModel by viewModels<ActivityViewModule>()

    /**
     * Shared with the host activity; addBoard and removeBoard results reach the rows through the
     * callbacks passed in.
     */
    private val groupInfoViewModel by activityViewModels<GroupInfoViewModel>()

    /**
     * Shared with the host activity, so isPublishing reflects uploads started from any page of it.
     */
    private val uploadViewModel by activityViewModels<ActivityUploadViewModel>()

    /**
     * Lazy because it needs a Context, so it must not be touched before the fragment is attached.
     */
    internal val adapter: ActivitiesAdapter by lazy {
        ActivitiesAdapter(requireContext())
    }

    /**
     * Read from the fragment arguments under "group_id_key"; a null tag leaves the flags false and
     * skips loading, since most calls here bail out on a missing groupId.
     */
    private val mTag: Tag? by FragmentArgumentDelegate("group_id_key")

    /**
     * Starts as an empty list and is only replaced for ordinary groups; for super-group pages it
     * keeps whatever it last held.
     */
    private var publishingActivities: MutableList<SimpleActivityData>? = mutableListOf()

    override fun getPageName(): String = "activityList"

    fun getAdapter(): ActivitiesAdapter = adapter

    internal fun getActivityTag(): Tag? = mTag

    fun getViewModel(): ActivityViewModule = listViewModel

    /** The upload of the activities published from here. */
    internal fun getPublishStore(): ActivityUploadViewModel = uploadViewModel

    internal val currentTag: Tag? get() = mTag

    fun getCurrentTag(): Tag? = mTag

    internal val isSuperGroup: Boolean get() = superActivity

    internal val navigator: MainNavigator get() = mNavigator

    /** The activities kept on this device and the one being written, as the publish steps name them. */
    internal val publishRepository: ActivityViewModel get() = activityViewModel

    /** The upload of the published activities, under the name the publish steps read it by. */
    internal val viewModel: ActivityUploadViewModel get() = uploadViewModel

    override fun provideLayout(): Any? = R.layout.fragment_activity_container

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        // Set before any list wiring, ahead of the first load.
        isOpenCollect = false
        // The flags must be read here, before the title, adapter mode and first load, which all
        // depend on them.
        mTag?.let {
            superActivity = it.superActivity
            fromSuperGroupHome = it.fromSuperGroupHomeToActivityDetail
        }
        with(navBar) {
            setOnNavigationClickListener { activity?.onBackPressed() }
            setTitle(
                if (!superActivity && !fromSuperGroupHome) "群活动" else "超群活动"
            )
            hasRightButton("发布活动")
            setRightMenu(true)
            setOnRightClickListener {
                mTag?.groupId?.let { mNavigator.openAdminPublishActivity(GroupTag(it)) }
            }
            // Publishing is offered to the group owner, a manager, or anyone whose perms pass
            // hasPermission103.
            setRightButtonVisible(
                mTag?.role == RoleEnum.GROUPOWNER ||
                    mTag?.role == RoleEnum.MANAGER || GroupRoleHelper.getInstance()
                    .hasPermission103(mTag?.perms)
            )
            setTip("")
            // Under a custom display scale the button is shrunk: 55dp/20dp padding, 6dp top margin
            // and 10sp text.
            if (DisplayAdapter.isCustomScale()) {
                rightButton?.run {
                    setPadding(context.dp(55), context.dp(20))
                    setTopMargin(context.dp(6))
                    textSize = 10f
                    applyGravity(0)
                }
            }
        }
        // 调整导航栏
        adjustAppNavBar(navBar)
        // The pull-to-refresh view is found by its "refresh" tag; it can be null, hence the safe
        // calls below.
        refreshView = view.findViewWithTag("refresh")
        adapter.simpleMode = fromSuperGroupHome
        // Super-group pages give OPERATOR to members with permission 103; the owner and manager
        // checks run afterwards and take priority over it.
        when {
            superActivity || fromSuperGroupHome -> {
                if (GroupRoleHelper.getInstance().hasPermission103(mTag?.perms)) {
                    adapter.setRole(
                        RoleEnum.OPERATOR
                    )
                }
            }
        }
        when {
            // Compared against the signed-in user, so the owner gets GROUPOWNER even when the
            // tag's role says otherwise.
            mTag?.ownerId == AppContext.appDataSource().user().id -> adapter.setRole(RoleEnum.GROUPOWNER)
            mTag?.role == RoleEnum.MANAGER -> adapter.setRole(RoleEnum.MANAGER)
        }
        adapter.operateMenu = this
        adapter.setCallback(ActivityActionCallback(this))
        setDataManager(adapter)
        activityRvList.layoutManager = LinearLayoutManager(requireContext())
        // Wrapping with setupLoadMore lets the base class page the list; the indicator stays
        // hidden.
        activityRvList.adapter = setupLoadMore(adapter)
        loadMoreController.enable(true)
        loadMoreController.showIndicator(false)
        adapter.setOnItemClickListener(ActivityItemClickListener(this))
        // Each subscription gets its own numeric code, 0 to 6, which ActivitiesObserver switches
        // on; they are all tied to this fragment's lifecycle.
        with(ActivityLiveBus) {
            observeEditContent("receiver_activity_edit").observe(
                this@ActivitiesFragment,
                ActivitiesObserver(0, this@ActivitiesFragment)
            )
            // The activity just published here (its SimpleActivityData) goes on top of the list and to the server.
            observeEditContent("receiver_activity_publish_local_data").observeNew(
                this@ActivitiesFragment,
                PublishedActivityObserver(this@ActivitiesFragment)
            )
            observeEditContent(NewActivityResponse::class.java.name).observe(
                this@ActivitiesFragment,
                ActivitiesObserver(1, this@ActivitiesFragment)
            )

            // 网络错误事件
            ResourceBus.observeEvent("receiver_net_error_activity_list").observe(
                this@ActivitiesFragment,
                ActivitiesObserver(2, this@ActivitiesFragment)
            )

            observeUpdateInfo(null).observe(
                this@ActivitiesFragment,
                ActivitiesObserver(3, this@ActivitiesFragment)
            )

            subscribe("receiver_activity_del").observe(
                this@ActivitiesFragment,
                ActivitiesObserver(4, this@ActivitiesFragment)
            )
        }
        // 添加公告、移除公告事件
        with(GroupBulletinLiveBus) {
            // Bulletin add and remove events use codes 5 and 6 so rows can follow changes to the
            // board.
            observeEditContent("bulletin_added_event").observe(
                this@ActivitiesFragment,
                ActivitiesObserver(5, this@ActivitiesFragment)
            )
            observeEditContent("bulletin_removed_event").observe(
                this@ActivitiesFragment,
                ActivitiesObserver(6, this@ActivitiesFragment)
            )
        }
        // 仅在 AppBarLayout 完全展开时允许下拉刷新
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            refreshView?.isEnabled = verticalOffset >= 0
        })
        // Runs last, so the adapter, flags and observers are in place before the first page
        // arrives.
        autoRefresh()
    }

    /**
     * Tapping a row that is a SimpleActivityData with saved local data reopens it for editing;
     * other rows do nothing.
     */
    override fun onPageSelected(index: Int) {
        // 发布过程中不允许重新编辑
        if (uploadViewModel.isPublishing()) return
        // ReEditLocalDataAction receives the tag, this fragment and the row index.
        val tag = mTag ?: return
        // 从本地数据重新编辑
        (adapter.getItem(index) as? SimpleActivityData)?.run {
            activityViewModel.getLocalData(tag.groupId, localId).ifNotNull {
                ReEditLocalDataAction(tag, this@ActivitiesFragment, index)(it)
            }
        }
    }

    override fun onStartLoad() {
        // Offline loads stop both refresh and load-more indicators and show a tip, without calling
        // the base loader.
        if (!NetworkUtil.isConnected()) {
            refreshCompleted()
            loadMoreCompleted(true)
            dismissLoadingDialog()
            showNoNetworkTip()
            return
        }
        super.onStartLoad()
        // Checked after super.onStartLoad, so a detached fragment or a destroyed manager never
        // reaches the ViewModels.
        if (this@ActivitiesFragment.isDetached ||
            this@ActivitiesFragment.fragmentManager?.isDestroyed == true
        ) {
            return
        }
        // A refresh starts from an empty ID; load-more continues from mStartId, which the view
        // model holds between pages.
        val startId = if (isLoadingMore) activityViewModel.mStartId else ""
        checkActivities(startId)
    }

    private fun checkActivities(startId: String) {
        lifecycleScope.launch {
            mTag?.groupId?.let { checkPublishingActivity(it, startId) }
        }
    }

    /**
     * Runs inside a coroutine from checkActivities. When local publishing rows exist, the empty
     * view is hidden at once so they never flash the empty tip.
     */
    internal fun checkPublishingActivity(groupId: String, lastId: String) {
        // Only ordinary group pages read local publishing rows; super-group pages skip this step.
        if (!superActivity && !fromSuperGroupHome) {
            publishingActivities = activityViewModel.getPublishingActivity(groupId)
        }
        try {
            if (publishingActivities.isNullOrEmpty()) {
                if (!isDetached) {
                    getActivityList(groupId, lastId)
                }
            } else {
                llActivityEmpty.gone()
                refreshView?.visible()
                lifecycleScope.launch {
                    getActivityList(groupId, lastId)
                }
            }
        } catch (e: Exception) {
            // Failures while reaching views or ViewModels are logged and the load is dropped.
            Log.e("ActivitiesFragment", "Can't access ViewModels from detached fragment", e)
        }
    }

    /**
     * Requests one page; the callback runs only when count > 0, so a zero count leaves the list,
     * empty view and tip unchanged.
     */
    internal fun getActivityList(groupId: String, lastId: String) {
        activityViewModel.postActivityList(
            "activityList", groupId, lastId, superActivity, fromSuperGroupHome
        ) { data: FeedHasMoreResponse, count: Long ->
            if (count > 0L) {
                data.feedList.forEach {
                    // Rows shown on the super-group home have superType forced to 0.
                    if (it is SimpleActivityData && fromSuperGroupHome) {
                        it.superType = 0
                    }
                }
                // Load-more appends the server page alone. A first page with local publishing rows
                // places them first, then the server rows, e.g. 2 publishing and 10 fetched give
                // 12 rows.
                @Suppress("UNCHECKED_CAST")
                if (isLoadingMore) {
                    handleListResult(this, data.feedList as List<SimpleActivityData>, { data.hasNext })
                } else if (publishingActivities.isNullOrEmpty()) {
                    handleListResult(this, data.feedList as List<SimpleActivityData>, { data.hasNext })
                } else {
                    val list = publishingActivities!!
                    list.addAll(data.feedList as List<SimpleActivityData>)
                    handleListResult(this, list, { data.hasNext })
                }
                // The no-more footer follows data.hasNext for this page.
                checkShowNoMore(activityRvList, loadMoreController) { data.hasNext }
                // Requires mTag with a groupId; the key below is built from its hashCode.
                val currentGroupId = mTag?.groupId!!
                // Only the newest page (empty startId) stores the first row's createTime, and only
                // for status 1 or 3, under a per-group key.
                if (TextUtils.isEmpty(data.startId)) {
                    val first = data.feedList.firstOrNull()
                    if (first is SimpleActivityData) {
                        if (first.status == 1 || first.status == 3) {
                            AppContext.storageManager().userStorage().putLong(
                                "last_activity_create_time_${currentGroupId.hashCode()}",
                                first.createTime
                            )
                        }
                    }
                }
                // Runs after the list is replaced, so the tip and selection follow the new rows.
                refreshNoRunningTip()
                if (adapter.list.isNotEmpty()) {
                    llActivityEmpty.gone()
                    refreshView?.visible()
                } else {
                    showEmptyLayout()
                    refreshView?.gone()
                }
            }
        }
    }

    /**
     * Selects the first row with status 2 (-1 when none). The tip shows only when that row is at
     * index 0; a later row or none hides it.
     */
    internal fun refreshNoRunningTip() {
        val index = adapter.list.indexOfFirst { it.status == 2 }
        adapter.setSelectedPosition(index)
        if (index == 0) {
            tvNoRunningActivity.visible()
        } else {
            tvNoRunningActivity.gone()
        }
    }

    /** The activity's detail page (ActivitiesActivity's page 2). */
    internal fun openActivityDetail(tag: Tag) {
        // Opens ActivitiesActivity on its detail page with the tag as a parcelable.
        AppContext.appRouter().build(RouterPath.Activity.PATH)
            .withInt("page_key", RouterPath.Activity.PAGE_ACTIVITY_DETAIL)
            .withParcelable(RouterPath.Activity.TAG_ID_KEY, tag)
            .navigation()
    }

    /** An activity whose cancel is waiting for the server's answer. */
    internal fun getPendingTag(): SimpleActivityData? = cancelData

    /**
     * Retrying only reloads when a cancel is pending; otherwise nothing happens.
     */
    internal fun retryPending() = delActivityHandle()

    /** The bulletin board is full: 2 offers to go and remove one, 1 only tells. */
    internal fun showDialogOf(buttons: Int) = showBoardFullDialog(buttons)

    internal fun getEmptyView(): View? = view?.findViewById(R.id.llActivityEmpty)

    /** The empty tip shows while the list has no rows. */
    internal fun updateEmptyView() {
        // Only checks row count; it does not clear an error tip already on the empty view.
        if (adapter.list.isEmpty()) showEmptyLayout() else llActivityEmpty.gone()
    }

    /** A list that failed to load shows the empty view with what went wrong. */
    internal fun showErrorLayout() = showErrorTip(getString(R.string.activity_list_error))

    internal fun showNetErrorLayout() = showErrorTip(getString(R.string.activity_list_net_error))

    internal fun showServerErrorLayout() = showErrorTip(getString(R.string.activity_list_server_error))

    /**
     * With no rows, the tip replaces the empty view's content; with rows, it shows as a message so
     * the list stays visible.
     */
    private fun showErrorTip(tip: String) {
        if (adapter.list.isEmpty()) {
            llActivityEmpty.visible()
            llActivityEmpty.setContent(tip)
        } else {
            showMessage(tip)
        }
    }

    internal fun showEmptyLayout() {
        llActivityEmpty.visible()
        llActivityEmpty.showEmptyTip("还没有进行中的活动~")
    }

    /**
     * A row without a groupId takes the page's group ID, which must then exist.
     */
    internal fun add2Bulletin(data: SimpleActivityData, refreshList: Boolean = true, showLoading: Boolean = true) {
        if (TextUtils.isEmpty(data.groupId)) {
            data.groupId = mTag?.groupId!!
        }
        // AddBulletinCallback is built before the request and is only called back when refreshList
        // is true.
        val bulletinData = data.toAddBulletinData()
        // The row takes the new board ID (its menu then offers removal); a full board gets the
        // page's board-full dialog.
        val added = AddBulletinCallback(this, data, true)
        groupInfoViewModel.addBoard(bulletinData, showLoading) { bulletin, code ->
            if (refreshList) added(bulletin, code)
        }
    }

    internal fun removeFromBulletin(data: SimpleActivityData, showLoading: Boolean = true) {
        // The row's boardID identifies which board entry to remove; RemoveFromBulletinCallback
        // handles the answer.
        groupInfoViewModel.removeBoard(data.boardID, showLoading, RemoveFromBulletinCallback(this, data))
    }

    internal fun clearEditData() {
        // Clears only when edit data exists.
        activityViewModel.editData.ifNotNull {
            activityViewModel.clearEditData()
        }
    }

    /**
     * Clearing cancelData before autoRefresh lets one pending cancel trigger one reload.
     */
    internal fun delActivityHandle() {
        cancelData.ifNotNull {
            cancelData = null
            autoRefresh()
        }
    }

    /**
     * Re-uploading needs a network connection, no upload already running and an end time still
     * ahead. An endTime equal to now counts as expired; an upload already running drops the
     * request without a message.
     */
    internal fun reUpload(data: SimpleActivityData, index: Int) {
        if (!NetworkUtil.isConnected()) {
            showNoNetworkTip()
        } else if (!uploadViewModel.isPublishing()) {
            if (data.endTime <= System.currentTimeMillis()) {
                BaseTipsManager.showMessage("活动时间已过期，请修改时间")
            } else {
                // A null material list is passed as empty.
                ReUploadCallback(this, data, index)(data.activityMaterial.orEmpty())
            }
        }
    }

    /**
     * Runs showBoardFull in lifecycleScope, so it is cancelled if the fragment is destroyed first.
     */
    internal fun showBoardFullDialog(maxCount: Int) {
        lifecycleScope.launch {
            showBoardFull(maxCount)
        }
    }

    /** The rows and their empty state, as the extracted steps name them. */
    internal fun isEmpty(): Boolean = adapter.list.isEmpty()

    /**
     * Same as updateEmptyView, under the name other callers use.
     */
    internal fun updateEmptyState() = updateEmptyView()

    /**
     * Redraws every row, not just the changed one.
     */
    internal fun notifyActivityChanged() = adapter.notifyDataSetChanged()

    /** The spinner shown until the first page is in. */
    internal val loadingView: View? get() = view?.findViewById(R.id.loadingView)

    /** The list loads itself: [loadData] with more = false starts again at the first page. */
    internal val listPresenter: ActivitiesFragment get() = this

    /**
     * The tag is ignored: more = true loads the next page with the current start ID, false reloads
     * from the top.
     */
    internal fun loadData(@Suppress("UNUSED_PARAMETER") tag: GroupTag, more: Boolean) {
        if (more) onStartLoad() else autoRefresh()
    }

    /** A row's detail page (its H5 page), as a tap on the row opens it. */
    internal fun openDetail(item: SimpleActivityData) {
        // Builds the detail tag from the row's activity ID and H5 URL with the page's group ID and
        // role.
        val tag = mTag ?: return
        openActivityDetail(Tag(item.activityId, groupId = tag.groupId, type = 8, role = tag.role, h5Url = item.h5Url))
    }

    /** A row's preview page. */
    internal fun openPreview(item: SimpleActivityData) {
        // A null page tag passes null to the navigator.
        mNavigator.showActivityPreview(mTag?.toGroupTag()?.also { it.activityId = item.activityId })
    }

    /**
     * Sets the time range from the row before opening the settings page; a missing row gives 0 to
     * 0. The group tag carries fromSuperGroupHome so the next page knows its origin.
     */
    override fun onItemUpdated(index: Int) {
        val data = adapter.getItem(index) as? SimpleActivityData
        setTimeRange(data?.startTime ?: 0L, data?.endTime ?: 0L)
        val group = mTag?.toGroupTag()
        group?.fromSuperGroupHomeToActivityDetail = fromSuperGroupHome
        mNavigator.showPublishActivitySet(group, data)
    }

    /**
     * Stores the row first, so the pending cancel survives until delActivityHandle. The dialog's
     * confirm sends the row's publishStatus, activity ID and the current user's ID.
     */
    override fun onItemRemoved(index: Int) {
        cancelData = adapter.getItem(index) as? SimpleActivityData
        Logger.log(">>>>index=$index,cancelData is NULL =" + (cancelData == null))
        val data = cancelData
        if (data != null) {
            val id: String = data.activityId
            val uid: String = appDataSource.user().id
            val status = data.publishStatus

            showCancelDialog(this@ActivitiesFragment) {
                activityViewModel.cancelActivity(status, id, uid)
            }
        }
    }

    /**
     * Status 4 opens the publish page for the group; every other status gets the base class's
     * retry.
     */
    override fun onRetry(status: Int) {
        if (status == 4) {
            mTag?.groupId?.run {
                mNavigator.openAdminPublishActivity(GroupTag(this))
            }
        } else {
            super.onRetry(status)
        }
    }

    /**
     * Static accessors that let helper classes reach this fragment's members.
     */
    companion object {
        @JvmStatic
        internal fun getCurrentTag(fragment: ActivitiesFragment): Tag? = fragment.mTag

        /** The upload of the activities published from the list. */
        @JvmStatic
        internal fun getPublishController(fragment: ActivitiesFragment): ActivityUploadViewModel = fragment.uploadViewModel

        /**
         * A null lastId becomes empty, which requests the first page.
         */
        @JvmStatic
        internal fun fetchActivityList(fragment: ActivitiesFragment, groupId: String, lastId: String?) =
            fragment.getActivityList(groupId, lastId.orEmpty())

        /**
         * Same null handling, but goes through the publishing-row check first.
         */
        @JvmStatic
        internal fun fetchPublishingActivity(fragment: ActivitiesFragment, groupId: String, lastId: String?) =
            fragment.checkPublishingActivity(groupId, lastId.orEmpty())

        /** The header over the rows (the "no running activity" tip) follows the rows. */
        @JvmStatic
        internal fun refreshCount(fragment: ActivitiesFragment) = fragment.refreshNoRunningTip()

        @JvmStatic
        internal fun showEmptyState(fragment: ActivitiesFragment) = fragment.showEmptyLayout()

        @JvmStatic
        internal fun getEmptyView(fragment: ActivitiesFragment): View? = fragment.getEmptyView()

        /** The activities still being published from this device and shown before the server's. */
        @JvmStatic
        internal fun getActivityRequest(fragment: ActivitiesFragment): List<SimpleActivityData> =
            fragment.publishingActivities.orEmpty()

        /**
         * Writes into the activity-scoped view model, so the edit data is seen by every user of
         * that model.
         */
        @JvmStatic
        internal fun setCurrentEditData(fragment: ActivitiesFragment, data: SimpleActivityData?) {
            fragment.activityViewModel.editData = data
        }

        @JvmStatic
        internal fun getAdapter(fragment: ActivitiesFragment): ActivitiesAdapter = fragment.adapter

        /**
         * The activity-scoped model, not the fragment's own listViewModel.
         */
        @JvmStatic
        internal fun getActivityViewModel(fragment: ActivitiesFragment): ActivityViewModel = fragment.activityViewModel

        /** The bulletin board is full: 2 offers to go and remove one, 1 only tells. */
        @JvmStatic
        internal fun navigateToStep(fragment: ActivitiesFragment, step: Int) = fragment.showBoardFullDialog(step)
    }
}
