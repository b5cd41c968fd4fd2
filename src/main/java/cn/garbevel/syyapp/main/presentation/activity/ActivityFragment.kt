/*
 * Shows one status-filtered page of a group's activities in a refreshable, load-more list, and
 * lets the user create, cancel, pin or reschedule entries. The group and owner ids come once from
 * a parent fragment that implements GroupTagProvider, and every load needs the group id. Loads and
 * item actions go through ActivityViewModule, and the LiveData results are observed in onCreate.
 * Cancelling an item or getting result code 10009 back sets needRefresh, and a later back press
 * then tells mainEventCenter that activities changed.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as CommonUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.MainEventCenter
import com.android.base.app.fragment.BaseListFragment
import com.android.base.app.fragment.tools.FragmentArguments
import com.app.base.AppContext
import com.app.base.data.api.SimpleResponse
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.ActivityData
import com.app.base.data.models.GroupTag
import com.app.base.picker.OnTimeRangeSelectedListener
import com.app.base.picker.TimeRangePicker
import com.app.base.widget.dialog.DialogUtils
import com.blankj.utilcode.util.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.log.Logger

@AndroidEntryPoint
class ActivityFragment : BaseListFragment<Any>(), ActivityItemCallback {

    /**
     * Read from the "status_key" argument. Only 1, 2 and 3 pick a page name and an empty message;
     * any other value gets an empty page name and no empty message.
     */
    private var activityType: Int by FragmentArguments.argument("status_key")

    val title: String by FragmentArguments.argument("title")

    @Inject
    lateinit var mNavigator: MainNavigator

    @Inject
    lateinit var appDataSource: AppDataSource

    /**
     * Set by cancelActivity and read later when the cancel response arrives, so the item removed
     * is whichever item was picked last.
     */
    var currentActivity: ActivityData? = null
        private set

    private var loading: Boolean = false

    @Inject
    lateinit var mainEventCenter: MainEventCenter

    /**
     * Only ever set to true here; handleBackPress reads it.
     */
    private var needRefresh: Boolean = false

    private val viewModule: ActivityViewModule by viewModels()

    /**
     * Sent as the paging cursor only while loading more; a fresh load always sends an empty
     * string.
     */
    internal var status: String = ""

    /**
     * The lazy value is worked out once and kept even when it is null, so a missing provider or
     * tag leaves both load methods doing nothing for the life of the fragment.
     */
    internal val groupId: String? by lazy {
        (parentFragment as? GroupTagProvider)?.currentTag?.groupId
    }

    internal val ownerId: String? by lazy {
        (parentFragment as? GroupTagProvider)?.currentTag?.ownerId
    }

    /**
     * Returns false so the back press is never consumed here; the only effect is the change
     * notice, sent with an empty id.
     */
    override fun handleBackPress(): Boolean {
        if (needRefresh) {
            mainEventCenter.notifyActivityChanged("")
        }
        return false
    }

    override fun getLayoutId(): Any {
        return R.layout.main_list_activity
    }

    override fun requestList() {
        // Each request asks for pages of 20, filtered by activityType.
        val st = if (isLoadingMore()) status else ""
        groupId?.let {
            viewModule.loadActivities(20, it, st, activityType)
        }
    }

    fun refreshList() {
        groupId?.let {
            viewModule.loadActivities(20, it, "", activityType)
        }
    }

    private val adapter: ActivitiesAdapter by lazy {
        ActivitiesAdapter(
            requireContext(),
            activityType
        )
    }

    /**
     * Owner mode is on when the parent tag's owner is the logged-in user.
     */
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        if (ownerId == AppContext.getInstance().user().id) {
            adapter.setOwnerMode(true)
        }
        setDataAdapter(adapter)
        requireView()
            .findViewById<RecyclerView>(R.id.activityRvList).layoutManager =
            LinearLayoutManager(requireContext())

        requireView()
            .findViewById<RecyclerView>(R.id.activityRvList)
            .adapter = setupLoadMore(adapter)

        refreshView().setRefreshEnabled(true)
        adapter.setLoadMoreListener(LoadMoreListener(this))
        autoRefresh()
        adapter.setItemCallback(this)
    }

    override fun getPageName(): String? {
        return when (activityType) {
            1 -> {
                "goingActivityList"
            }
            2 -> {
                "finishedActivityList"
            }
            3 -> {
                "unstartedActivityList"
            }
            else -> ""
        }
    }

    override fun onStateAction(action: Int) {
        // State action 4 is the empty-state action that showEmptyState configures; it opens
        // activity creation with a GroupTag built from the group id alone.
        if (action == 4) {
            groupId?.let {
                val modal = GroupTag(it)
                mNavigator.openActivityCreation(modal)
            }
        } else {
            super.onStateAction(action)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                // Only an OK result with request code 10009 marks the list dirty and reloads it.
                if (requestCode == 10009) {
                    needRefresh = true
                    autoRefresh()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTrackEnabled(true)
        // The IndexedObserver indices 0 to 4 tell the five streams apart; cancel results are
        // handled inline below.
        viewModule.activityListData().observe(this, IndexedObserver(0, this))
        viewModule.refreshStateData().observe(this, IndexedObserver(1, this))
        viewModule.cancelResultData().observe(
            this,
            object : Observer<SimpleResponse> {
                override fun onChanged(response: SimpleResponse) {
                    needRefresh = true
                    loading = false
                    // Inside the block, this and activityId refer to the item chosen in
                    // cancelActivity, so the view shows the empty layout when that item was the
                    // last row.
                    CommonUtils.ifNotNull(currentActivity) {
                        adapter.removeItem(this)
                        adapter.notifyDataSetChanged()

                        if (isEmpty()) {
                            showEmptyLayout()
                        }
                        mainEventCenter.notifyActivityCancelled(activityId)
                    }
                }
            }
        )
        viewModule.updateTimeData().observe(this, IndexedObserver(2, this))
        viewModule.stickyData().observe(this, IndexedObserver(3, this))
        viewModule.operationErrorData().observe(this, IndexedObserver(4, this))
    }

    override fun setCollectData(): Map<String, String>? {
        val data = HashMap<String, String>()
        groupId?.let {
            data["gid"] = it
        }
        getTransmitModel()?.let { bundle ->
            bundle.fromPage?.let {
                data["from_page"] = it
            }
        }
        return data
    }

    override fun showDatePicker(position: Int) {
        // A missing item gives a 0 to 0 range. The picker is in edit mode only for status 3.
        val cancel = adapter.getItem(position) as ActivityData?
        val timeRange =
            longArrayOf(cancel?.startTime ?: 0L, cancel?.endTime ?: 0L)
        timeRange.let {
            CommonUtils.setTimeRange(it)
        }
        val isEdit = cancel != null && cancel.status == 3

        val builder = TimeRangePicker(requireActivity(), object : OnTimeRangeSelectedListener {
            override fun onTimeRangeSelected(dialog: Dialog, timeStart: Long, timeEnd: Long) {
                CommonUtils.setTimeRange(longArrayOf(timeStart, timeEnd))
                // For status 3 the two chosen times are checked against each other. Otherwise the
                // chosen end is checked against the item's current start and then against now, so
                // start 1000 with a chosen end of 900 gives an error toast and the dialog stays
                // open.
                if (cancel != null && cancel.status == 3) {
                    if (timeStart >= timeEnd) {
                        ToastUtils.showShort("活动结束时间必须晚于开始时间")
                        return
                    }
                } else {
                    if ((cancel?.startTime ?: 0L) >= timeEnd) {
                        ToastUtils.showShort("活动结束时间必须晚于开始时间")
                        return
                    }
                    if (timeEnd <= System.currentTimeMillis()) {
                        ToastUtils.showShort("活动结束时间必须晚于当前时间")
                        return
                    }
                }
                // With no item the dialog stays open and nothing is sent.
                if (cancel != null) {
                    dialog.dismiss()
                    val itemId: String = cancel.activityId
                    // Status 1 sends 0 in place of the start, so only the chosen end goes with
                    // that update; every other status sends both chosen times.
                    viewModule.updateActivityTime(
                        itemId,
                        if (cancel.status != 1) timeStart else 0L,
                        timeEnd,
                        0
                    )
                }
            }
        }, isEdit)
        // Status 1 opens the picker at the item's own times; every other case opens it with -1 for
        // both times.
        if (cancel != null && cancel.status == 1) {
            builder.showWithTimes(cancel.startTime, cancel.endTime)
        } else {
            builder.showDefault(-1L, -1L)
        }
    }

    override fun cancelActivity(position: Int) {
        // The item is remembered even if the user dismisses the dialog, and a later cancel result
        // acts on it.
        currentActivity = adapter.getItem(position) as ActivityData?
        Logger.debug(">>>>index=$position,cancelData is NULL =${currentActivity == null}")

        currentActivity?.let { cancel ->
            val activityId = cancel.activityId
            // The user id is captured when the dialog is built, not when the user confirms.
            val userId = appDataSource.user().id

            DialogUtils.showDialog(this) {
                setMessage(
                    getString(
                        R.string.activity_is_cancel
                    )
                )
                onConfirm {
                    viewModule.cancelActivity(
                        activityId,
                        userId
                    )
                }
                onCancel { it.dismiss() }
            }
        }
    }

    override fun toggleSticky(position: Int) {
        val data = adapter.getItem(position) as ActivityData?
        data?.let {
            // Sends 1 to pin an unpinned item and 0 to unpin a pinned one, along with the item's
            // own group id.
            viewModule.setSticky(
                it.activityId,
                if (!it.isSticky) 1 else 0,
                it.groupId
            )
        }
    }

    // Both branches show the same empty message for the current activity type.
    internal fun showEmptyState(isLoadMore: Boolean) {
        // Any other activityType leaves the state config as it was; the action label is set to an
        // empty string.
        when (activityType) {
            1 -> if (isLoadMore) {
                stateLayoutConfig().setStateMessage(4, "还没有进行中的活动")
                    .setStateAction(4, "")
            } else {
                stateLayoutConfig().setStateMessage(4, "还没有进行中的活动")
                    .setStateAction(4, "")
            }
            2 -> if (isLoadMore) {
                stateLayoutConfig().setStateMessage(4, "还没有已结束的活动")
                    .setStateAction(4, "")
            } else {
                stateLayoutConfig().setStateMessage(4, "还没有已结束的活动")
                    .setStateAction(4, "")
            }
            3 -> if (isLoadMore) {
                stateLayoutConfig().setStateMessage(4, "还没有未开始的活动")
                    .setStateAction(4, "")
            } else {
                stateLayoutConfig().setStateMessage(4, "还没有未开始的活动")
                    .setStateAction(4, "")
            }
        }
    }
}
