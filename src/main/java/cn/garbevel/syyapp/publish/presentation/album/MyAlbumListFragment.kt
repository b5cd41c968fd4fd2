/*
 * Shows a paged list of the user's albums in the publish flow. Choosing one posts it on
 * PublishEventBus and closes the page. onStartLoad asks the activity-scoped
 * MixPublishDataViewModel for a page, using the lastAlbumId and startTime cursors. Replies arrive
 * through a ResourceBus observer registered in onCreate, which clears or extends the adapter and
 * moves the cursors on. The requested flag stops requests from overlapping: onStartLoad sets it,
 * and each reply clears it after a delay.
 */
package cn.garbevel.syyapp.publish.presentation.album

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger
import cn.garbevel.syyapp.publish.PublishNavigator
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.common.MixPublishDataViewModel
import cn.garbevel.syyapp.publish.data.AlbumWrapper
import cn.garbevel.syyapp.publish.event.PublishEventBus
import cn.garbevel.syyapp.publish.statistical.chooseAlbumClick
import com.android.base.app.fragment.BaseListFragment
import com.android.base.utils.android.views.ViewUtils
import com.android.base.widget.ScrollChildSwipeRefreshLayout
import com.app.base.data.models.AlbumData
import com.app.base.livedata.base.ResourceBus
import com.app.base.widget.AppNavigationBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyAlbumListFragment : Hilt_MyAlbumListFragment<AlbumData>() {

    /**
     * Paging cursor taken from each reply's next_t. It is -1 for a fresh load. A positive reply
     * value means the page is valid; zero or below ends paging.
     */
    private var startTime: Long = 0

    /**
     * album_id of the last appended item, sent as the next-page cursor; reset to 0 on refresh.
     */
    private var lastAlbumId: Long = 0

    /**
     * True from the moment a request is sent until 500 ms after its reply arrives.
     */
    private var requested: Boolean = false

    /**
     * Consumes the back press and closes the page like the toolbar back button, but without
     * reporting a click.
     */
    override fun handleBackPress(): Boolean {
        publishNavigator.exitPage(false)
        return true
    }

    @Inject
    lateinit var publishNavigator: PublishNavigator

    override fun getPageName(): String = "selectAlbum"

    private val adapter: AlbumListAdapter by lazy {
        AlbumListAdapter(requireContext())
    }

    /**
     * Scoped to the activity, so this state is shared with other fragments of that activity.
     */
    private val publishDataViewModel: MixPublishDataViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key joins the page name with the class name; the same pageName is passed to
        // requestAlbumList in onStartLoad.
        val eventName = pageName + AlbumWrapper::class.java.name
        ResourceBus.register(eventName, this)
        ResourceBus.observe<AlbumWrapper>(eventName).observe(this, object : Observer<AlbumWrapper> {
                override fun onChanged(wrapper: AlbumWrapper) {
                    // 延迟重置请求标记
                    lifecycleScope.launch {
                        // Load triggers within 500 ms of a reply are answered by onStartLoad,
                        // which completes the indicators instead of sending a new request.
                        delay(500)
                        requested = false
                    }
                    startTime = wrapper.next_t
                    // A negative status shows the empty placeholder only if no items are loaded;
                    // otherwise it ends load-more.
                    if (wrapper.status < 0) {
                        updateEmptyState()
                        Logger.log(">>>>>>>>>>>RESP:startTime=$startTime,size=${wrapper.list?.size ?: 0},status=${wrapper.status},hasMore=false1111111")
                    } else {
                        if (startTime > 0) {
                            // A refresh discards the previous items before the new page is added;
                            // load-more keeps them.
                            if (!isLoadingMore) {
                                refreshCompleted()
                                adapter.clearData()
                            }
                            val data = wrapper.list
                            if (data.isNullOrEmpty()) {
                                // An empty page during load-more leaves the list as is and only
                                // nudges the first visible item 100 ms later.
                                if (isLoadingMore) {
                                    // 无更多数据时微调首个可见条目的位置
                                    requireView().findViewById<RecyclerView>(R.id.rvTemplateVideos).postDelayed(
                                        object : Runnable {
                                            override fun run() {
                                                requireView().findViewById<RecyclerView>(R.id.rvTemplateVideos).run {
                                                    val layoutManager = layoutManager as LinearLayoutManager
                                                    val firstItem = layoutManager.findFirstVisibleItemPosition()
                                                    val view = layoutManager.findViewByPosition(firstItem)
                                                    if (null != view) {
                                                        // The offset is 30 px minus the distance the first
                                                        // view sits outside the top. For example, a view at
                                                        // top -50 gives -20, scrolling it back down 30 px; a
                                                        // view at top 0 gives 30.
                                                        val top = 30 - Math.abs(view.top)
                                                        layoutManager.scrollToPositionWithOffset(firstItem, top)
                                                    }
                                                }
                                            }
                                        },
                                        100
                                    )
                                }
                            } else {
                                if (data.isNotEmpty()) {
                                    adapter.addData(data)
                                    // The last item's id becomes the cursor for the next request.
                                    lastAlbumId = data.last().album_id
                                }
                            }
                            // Any positive next_t completes with true, even when the page was
                            // empty.
                            loadMoreCompleted(true)
                        } else {
                            loadMoreCompleted(false)
                            updateEmptyState()
                        }
                    }
                }
            })
    }

    /**
     * With no items, hides the list and shows the placeholder; otherwise completes load-more with
     * false.
     */
    private fun updateEmptyState() {
        if (adapter.data.isEmpty()) {
            ViewUtils.hide(requireView().findViewById<ScrollChildSwipeRefreshLayout>(R.id.base_refresh_layout))
            ViewUtils.show(requireView().findViewById<TextView>(R.id.tvEmptyPlaceHolder))
            refreshCompleted()
        } else {
            loadMoreCompleted(false)
        }
    }

    override fun setCollectData(): MutableMap<String, String> {
        return publishDataViewModel.getCollectData(fromPage)
    }

    override fun onStartLoad() {
        super.onStartLoad()
        // A refresh restarts from album id 0 and time -1, while load-more reuses the cursors from
        // the previous reply.
        lastAlbumId = if (isLoadingMore) lastAlbumId else 0
        startTime = if (isLoadingMore) startTime else -1
        // While a request is pending, both indicators are stopped so their spinners do not hang.
        if (requested) {
            loadMoreCompleted(true)
            refreshCompleted()
        } else {
            requested = true
            publishDataViewModel.requestAlbumList(pageName, lastAlbumId, startTime)
        }
    }

    override fun provideLayout(): Any = R.layout.publish_dialog_fragment_albums

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        with(view.findViewById<AppNavigationBar>(R.id.publishAtl)) {
            setBackVisible(true)
            setOnBackClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        reportClick("top_left_back")
                        publishNavigator.exitPage(false)
                    }
                }
            )
        }
        adapter.setAlbumSelectListener(
            object : AlbumSelectListener {
                override fun onAlbumSelected(album: AlbumData) {
                    reportClick("select")
                    // Publishes the album under its class name as the key, then closes the page.
                    PublishEventBus.bus.publish<AlbumData>(AlbumData::class.java.name).postValue(album)
                    publishNavigator.exitPage(false)
                }

                override fun onAlbumClicked(album: AlbumData, clickView: View) {
                    publishNavigator.openAlbumVideoPlayer(album, clickView)
                }
            }
        )
        setDataManager(adapter)
        view.findViewById<RecyclerView>(R.id.rvTemplateVideos).run {
            layoutManager = LinearLayoutManager(requireContext())
            // this@MyAlbumListFragment is needed because inside run, adapter refers to the
            // RecyclerView's own property. setupLoadMore wraps the list adapter.
            adapter = setupLoadMore(this@MyAlbumListFragment.adapter)
            loadMoreController.setLoadMoreEnabled(true)
            loadMoreController.setNoMoreTipsVisible(false)
        }
        lifecycleScope.launch {
            // The first load runs 200 ms after the view is prepared, once the observer from
            // onCreate is in place.
            delay(200)
            onStartLoad()
        }
    }

    /**
     * Sends a click event named by clickId together with header data; a missing group gives an
     * empty group id.
     */
    private fun reportClick(clickId: String) {
        with(publishDataViewModel.headerData) {
            chooseAlbumClick(
                name = clickId,
                fromPage = processEntryPage,
                groupId = groupInfo?.id ?: "",
                activityId = activityId,
                processType = processType,
                processId = processId
            )
        }
    }
}
