/*
 * Shows a bottom-sheet dialog that lists a group's activities page by page and reports the one the
 * user picks over a live bus. onCreate resets the paging cursor and subscribes to the join-result
 * and join-error events. onViewCreated wires the list, its scroll listener and click handlers,
 * then loads the first page. An item click asks the shared view model to join, sometimes after a
 * confirm dialog. The result comes back through the event bus to onActivitySelected, and failures
 * go to handleError; hasNext, viewModel.mStartId and selectedActivity carry state between these
 * steps.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net.exception.ApiErrorException
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.closePage
import cn.garbevel.library.net_lib.utils.etag.dpToPx
import cn.garbevel.library.net_lib.utils.etag.showConfirmDialog
import cn.garbevel.syyapp.home.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.setBoldStyle
import com.android.base.utils.android.views.visible
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.app.ApiErrorCode
import com.app.base.app.ErrorCallback
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.GroupTag
import com.app.base.data.models.SimpleActivityData
import com.app.base.event.PostEventBus
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.livedata.base.ResourceBus
import com.app.base.widget.view.FeedEmptyView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import dagger.hilt.android.AndroidEntryPoint
import app.log.Logger
import javax.inject.Inject

@AndroidEntryPoint
@Route(path = "/app_home/select_activity")
class SelectGroupActivityListFragment : Hilt_SelectGroupActivityListFragment() {

    /**
     * When null, loadActivityList does nothing and item clicks send no join request.
     */
    private var groupTag by FragmentArgumentDelegate<GroupTag?>("group_tag_key")

    private var postId by FragmentArgumentDelegate<String?>("post_id")

    /**
     * Sent as 0 when absent.
     */
    private var postTime by FragmentArgumentDelegate<Long?>("post_time")

    /**
     * Only compared with "postDetail" in handleError.
     */
    private var fromPageName by FragmentArgumentDelegate<String?>("from_page_name")

    @Inject
    lateinit var appDataSource: AppDataSource

    @Inject
    lateinit var errorHandler: ErrorCallback

    /**
     * Scoped to the host activity, so values such as mStartId can outlive this fragment; that is
     * why onCreate clears it.
     */
    internal val viewModel: ActivityViewModel by activityViewModels()

    private val activityListAdapter by lazy { ActivityListAdapter(requireContext()) }

    /**
     * Overwritten from every successful response; once false, callLoadActivities stops asking for
     * pages.
     */
    internal var hasNext: Boolean = true

    /** The list, under the name the paging listener reads it by. */
    internal val adapter: ActivityListAdapter get() = activityListAdapter

    /** The next page, while there is one. */
    internal fun callLoadActivities() {
        if (hasNext) {
            loadActivityList()
        }
    }

    /**
     * Remembered at join time so a later deleted-activity error can find and remove the same row.
     */
    private var selectedActivity: SimpleActivityData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.main_BottomSheetEdit)
        // An empty start id makes the next loadActivityList take the first-page branch.
        viewModel.mStartId = ""
        // Join results posted by the view model arrive here; null payloads are ignored.
        PostEventBus.liveDataOf<SimpleActivityData?>("receiver_join_activity").observe(this) {
            it?.let { onActivitySelected(it) }
        }
        ResourceBus.observeEvent("receiver_net_error__join_activity").observe(this) {
            it.error()?.let { handleError(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.group_activity_list_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            val window = dialog.window
            window?.let {
                window.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                    ?.setBackgroundResource(android.R.color.transparent)
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                // setLayout below overwrites the width and height set here, so gravity is the
                // setting from this block that remains in effect.
                window.attributes.apply {
                    width = ScreenUtils.getScreenWidth()
                    height = WindowManager.LayoutParams.MATCH_PARENT
                    gravity = Gravity.BOTTOM
                }
                val statusHeight = BarUtils.getStatusBarHeight()

                // Height is screen height minus status bar minus 55.dpToPx(); for a 2340 px
                // screen, a 96 px status bar and 165 px from dpToPx, the sheet is 2079 px tall.
                window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getScreenHeight() - statusHeight - 55.dpToPx()
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvTitle).setBoldStyle()

        requireView().findViewById<TextView>(R.id.tvLeftClose).onClick {
            dismiss()
        }

        requireView().findViewById<RecyclerView>(R.id.rvGroupActivityList).let { recyclerView ->
            val linerLayoutManager =
                LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
            recyclerView.layoutManager = linerLayoutManager
            recyclerView.adapter = activityListAdapter
            recyclerView.addOnScrollListener(
                ActivityListScrollListener(
                    if (DisplayAdapter.isCustomScale()) 5 else 8,
                    linerLayoutManager,
                    linerLayoutManager,
                    this@SelectGroupActivityListFragment
                )
            )
        }

        // If the confirm dialog is shown it does the join itself, so this path joins only when no
        // prompt is needed.
        activityListAdapter.setOnItemClickListener(object : ActivityListAdapter.OnItemClickListener {
            override fun onItemClick(item: SimpleActivityData) {
                if (promptJoinIfFromPost(item)) {
                    return
                }
                selectedActivity = item
                groupTag?.let { tag ->
                    viewModel.postJoinActivity(item.activityId, postId.orEmpty(), tag.groupId)
                }
            }
        })

        // The "no activity" row posts a blank selection (empty id and title, zero times, status 0)
        // on the same channel onActivitySelected uses, and sends no join request.
        requireView().findViewById<LinearLayout>(R.id.containerNoJoinActivity).onClick {
            LiveBusHolder.liveBus.of("receiver_activity_selected")
                .postValue(
                    SimpleActivityData(
                        activityId = "",
                        title = "",
                        startTime = 0L,
                        endTime = 0L,
                        status = 0
                    )
                )
            dismiss()
        }

        // Offline, the sheet closes before any request is made.
        if (!NetworkUtil.isConnected()) {
            dismiss()
            return
        }

        loadActivityList()
    }

    /**
     * Commits with state loss allowed, so showing after the host saved its state does not throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction()
            .add(this, tag)
            .commitAllowingStateLoss()
    }

    /**
     * An error message is shown, but the selection is still posted and the sheet still closes.
     */
    fun onActivitySelected(data: SimpleActivityData) {
        if (data.errorMsg.isNotEmpty()) {
            BaseTipsManager.showMessage(data.errorMsg)
        }
        // Stamps the current post id (empty when none) so receivers know which post the choice
        // belongs to.
        data.postId = postId ?: ""
        LiveBusHolder.liveBus.of("receiver_activity_selected").postValue(data)
        dismiss()
    }

    internal fun promptJoinIfFromPost(item: SimpleActivityData): Boolean {
        // Prompts only when a post id exists and the item has a title; otherwise returns false and
        // the caller joins at once.
        if (!postId.isNullOrEmpty() && item.title.isNotEmpty()) {
            requireContext().showConfirmDialog(true) {
                title("提醒")
                contentText("确认参与「${item.title}」活动吗？确认后将不支持修改")
                negativeText("取消")
                // Cancelling only closes the dialog; nothing is joined and selectedActivity is
                // unchanged.
                onCancel { dialog ->
                    dialog.dismiss()
                }
                positiveText("确定")
                onConfirm { dialog ->
                    dialog.dismiss()
                    selectedActivity = item
                    groupTag?.let { tag ->
                        viewModel.postJoinActivity(item.activityId, postId.orEmpty(), tag.groupId)
                    }
                }
            }
            return true
        }
        return false
    }

    private fun loadActivityList() {
        groupTag?.let { group ->
            activityListAdapter.setGroupName(group.name)
            // Captured before the request so the callback branches on the cursor that was sent,
            // not on any later value.
            val startId = viewModel.mStartId
            viewModel.getPostActivityList(
                group.groupId,
                group.type,
                postTime ?: 0L,
                appDataSource.user().id,
                startId
            ) { response, code ->
                if (code > 0) {
                    // Cast to a mutable list so the end marker row can be appended.
                    val feedList = response.feedList as MutableList<SimpleActivityData>

                    // First page: an empty result shows the empty state; otherwise the list and
                    // the "no activity" row become visible.
                    if (startId.isEmpty()) {
                        // Cleared so updateActivityList inserts the divider row again for this
                        // fresh first page.
                        activityListAdapter.setHeaderVisible(false)
                        if (feedList.isNullOrEmpty()) {
                            showEmptyState()
                        } else {
                            view?.findViewById<RecyclerView>(R.id.rvGroupActivityList)
                                ?.visible()
                            requireView().findViewById<LinearLayout>(R.id.containerNoJoinActivity)
                                .visible()
                            // Appends a viewType 100 row after the real items before they reach
                            // the adapter.
                            feedList.add(SimpleActivityData(viewType = 100))
                            updateActivityList(feedList)
                        }
                    } else {
                        // Later page: an empty result marks the list fully loaded, otherwise rows
                        // are appended and the loading footer hidden.
                        if (feedList.isNullOrEmpty()) {
                            activityListAdapter.setAllLoaded(true)
                        } else {
                            activityListAdapter.addAllData(feedList)
                            activityListAdapter.hideLoading()
                        }
                    }
                    // Only reached when code is positive; on other codes hasNext and the list stay
                    // as they were.
                    hasNext = response.hasNext
                }
            }
        }
    }

    private fun updateActivityList(feedList: MutableList<SimpleActivityData>) {
        // Finds the first row with status 2; the divider row (viewType 1) goes in front of it.
        val firstEndIndex = feedList.indexOfFirst { it.status == 2 }
        // With rows of status 1, 1, 2, 2 the index is 2, giving 1, 1, divider, 2, 2; when no row
        // has status 2 the list is passed on unchanged.
        if (firstEndIndex >= 0) {
            val newList = mutableListOf<SimpleActivityData>()
            newList.addAll(feedList.subList(0, firstEndIndex))
            val endList = feedList.subList(firstEndIndex, feedList.size)
            // The header flag keeps the divider from being added twice.
            if (!activityListAdapter.isHeaderVisible()) {
                activityListAdapter.setHeaderVisible(true)
                newList.add(SimpleActivityData(status = 0, viewType = 1))
            }
            newList.addAll(endList)
            // The caller's list is rewritten in place before being put at the front of the
            // adapter.
            feedList.clear()
            feedList.addAll(newList)
        }
        activityListAdapter.prependData(feedList)
    }

    fun handleError(it: Throwable) {
        // Every error goes to the shared handler first; the codes below add local handling on top.
        errorHandler.onError(it)
        (it as? ApiErrorException)?.also { apiError ->
            when (apiError.code) {
                // Deleted activity: removes the row whose id matches the last join attempt, and
                // shows the empty state if no rows remain; failures are only logged.
                ApiErrorCode.EQ_ACTIVITY_DEL_ERROR_530044.code -> {
                    try {
                        val findItem = activityListAdapter.getItems()
                            .find { it.activityId == selectedActivity?.activityId }
                        findItem?.let {
                            activityListAdapter.removeItem(findItem)
                            if (activityListAdapter.getItems().isEmpty()) {
                                showEmptyState()
                            }
                        }
                    } catch (e: Exception) {
                        Logger.error("error: $e")
                    }
                }
                ApiErrorCode.EQ_POST_DEL_ERROR_570027.code -> {// 帖子已删除
                    // Broadcasts the post id on "receiver_post_del", closes the sheet, and also
                    // closes the host page when opened from "postDetail".
                    PostEventBus.postString(
                        postId.orEmpty(),
                        "receiver_post_del"
                    )
                    dismiss()
                    if (fromPageName == "postDetail") {
                        closePage()
                    }
                }
            }
        }
    }

    private fun showEmptyState() {
        // Every lookup goes through view?, so this does nothing once the view is gone; the list
        // and the "no activity" row are hidden while the empty view shows its text.
        view?.findViewById<FeedEmptyView>(R.id.llActivityEmpty)?.apply {
            visible()
            setContent("暂无可参与的活动")
        }
        view?.findViewById<LinearLayout>(R.id.containerNoJoinActivity)?.gone()
        view?.findViewById<RecyclerView>(R.id.rvGroupActivityList)?.gone()
    }
}
