/*
 * Shows the groups the user manages in a paged RecyclerView list and requests data through the
 * activity-scoped FeedViewModule. loadData sends loadGroups requests, and the results come back to
 * the groupListData and groupListStatus observers registered in onCreate. Those observers fill the
 * adapter, toggle the no-group layout and finish the load states. The loading flag and the lastId
 * cursor are shared between loadData and the observers.
 */
package cn.garbevel.syyapp.main.presentation.mygroup

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.observe
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.GroupEventCenter
import cn.garbevel.syyapp.main.presentation.feed.FeedViewModule
import com.android.base.app.fragment.BaseListFragment
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.show
import com.app.base.app.ErrorHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GroupMineMangerFragment : Hilt_GroupMineMangerFragment<Any>() {
    private val feedViewModel by activityViewModels<FeedViewModule>()
    /**
     * Set true just before loadGroups and cleared 500 ms after either observer fires, so calls to
     * loadData in that window send no new request.
     */
    private var loading: Boolean = false
    /**
     * Cursor taken from every groupListData emission, including empty ones, and sent to loadGroups
     * only when isRefresh() is true.
     */
    private var lastId: Long = 0

    override fun getPageName(): String = "myManagingGroups"


    /**
     * The map stays empty unless both the transmit model and its fromPage are non-null.
     */
    override fun setCollectData(): MutableMap<String, String> {
        return mutableMapOf<String, String>().apply {
            getTransmitModel()?.fromPage?.apply {
                put("from_page", this)
            }
        }
    }


    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject
    lateinit var groupEventCenter: GroupEventCenter
    /**
     * Lazy so that requireContext() runs only at first use in onViewPrepared, when the fragment is
     * attached.
     */
    private val adapter by lazy { GroupMineMangerAdapter(requireContext()) }

    override fun getLayoutId(): Any? {
        return R.layout.main_group_list_fragment
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        val desView = requireView().findViewById<TextView>(R.id.main_group_tv_des)
        desView.setText("您没有管理任何群， 您可以建立一个自己的群")


        initAdapter(adapter)
        val listView = requireView().findViewById<RecyclerView>(R.id.groupListRvList)
        listView.layoutManager = LinearLayoutManager(requireContext())

        val listView2 = requireView().findViewById<RecyclerView>(R.id.groupListRvList)
        listView2.adapter = createLoadMoreAdapter(adapter)
        getLoadStateAdapter().setAutoLoadMore(true)
        getLoadStateAdapter().setEnableLoadMore(false)

        val viewCreate = requireView().findViewById<TextView>(R.id.groupListTvCreate)
        viewCreate.setOnClickListener(CreateGroupClickListener(this))


        adapter.clickListener = AdapterItemListener(this)

        autoRefresh()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as owner, so these observers outlive view recreation;
        // requireView() below throws if an emission arrives while there is no view.
        feedViewModel.groupListData.observe(this) {
            lifecycleScope.launch {
                delay(500L)
                loading = false
            }

            lastId = it.lastId

            if (!it.infos.isNullOrEmpty()) {
                // When isRefresh() is true, the items are appended after the current ones;
                // otherwise loadResult runs and newData replaces the list.
                if (isRefresh()) {
                    adapter.addData(it.infos)
                } else {
                    loadResult()
                    adapter.newData = it.infos
                }
                completeLoadMore(true)
                requireView().findViewById<LinearLayout>(R.id.groupListLinNoGroup).gone()
            } else if (it.infos.isNullOrEmpty()) {
                if (isRefresh()) {
                    if (adapter.data.isNullOrEmpty()) {
                        requireView().findViewById<LinearLayout>(R.id.groupListLinNoGroup).show()
                    }
                } else {
                    adapter.clearData()
                    requireView().findViewById<LinearLayout>(R.id.groupListLinNoGroup).show()
                }
                completeLoadMore(false)
                loadResult()
            }
        }
        // Any status emission, error or not, clears loading after the delay and finishes both load
        // states; only errors reach errorHandler.
        feedViewModel.groupListStatus().observe(this) {

            lifecycleScope.launch {
                delay(500L)
                loading = false
            }
            loadResult()
            completeLoadMore(true)
            if (it.isError) {
                errorHandler.handleError(it.error())
            }
        }
        groupEventCenter.groupEvents().observe(this, GroupEventObserver(this))
    }


    override fun onPause() {
        super.onPause()
        Log.e("this", "0000---onPause")
    }

    override fun onResume() {
        super.onResume()
        Log.e("this", "0000---onResume")
        // Runs on every resume, so returning to the screen reloads unless a request is still
        // pending.
        loadData()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun loadData() {
        // Local that shadows the field: it is the stored cursor when isRefresh() is true, else 0,
        // which starts from the beginning.
        val lastId = if (isRefresh()) {
            this.lastId
        } else {
            0L
        }
        // A request is still running: just finish the current load state
        if (loading) {
            completeLoadMore(true)
            loadResult()
            return
        }
        loading = true
        // Page 1 with 20 items; the result reaches the observers in onCreate, not this method.
        feedViewModel.loadGroups(1, 20, lastId)
    }
}
