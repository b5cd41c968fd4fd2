/*
 * Shows a paged list of groups so the user can pick one to publish to. onViewPrepared sets up the
 * navigation bar, the list, the load-more footer and a ResourceBus channel keyed by page name plus
 * the LptGroupData class name. GroupDataObserver fills the list from that channel, and
 * GroupSelectHandler handles picks. onStartLoad asks the activity-scoped view model for 20 groups
 * after the cursor nextId, and the observer advances that cursor.
 */
package cn.garbevel.syyapp.publish.presentation.group

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.common.MixPublishDataViewModel
import cn.garbevel.syyapp.publish.data.LptGroupData
import com.android.base.app.fragment.BaseListFragment
import com.app.base.data.models.GroupInfo
import com.app.base.livedata.base.ResourceBus
import com.app.base.widget.AppNavigationBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LptGroupFragment : BaseListFragment<GroupInfo>() {
    @SuppressLint("FragmentLiveDataObserve")
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        requireView().findViewById<AppNavigationBar>(R.id.appNavBar).apply {
            setBackVisible(true)
            setOnBackClickListener(NavigationBackListener(this@LptGroupFragment))
        }

        // Setup RecyclerView
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvAllGroups).run {
            setLayoutManager(layoutManager)
        }
        // A group already held in the header data is shown as selected, and its white-list config
        // is set before any load.
        viewModel.headerData.groupInfo?.apply {
            adapter.setSelectedGroupId(id)
            adapter.setWhiteListConfig(viewModel.getWhiteListConfigById(id, true))
        }
        setDataManager(adapter)
        requireView().findViewById<RecyclerView>(R.id.rvAllGroups).run {
            setAdapter(setupLoadMore(this@LptGroupFragment.adapter, false))
        }
        loadMoreController.run {
            setLoadMoreEnabled(true)
            setAutoHiddenWhenNoMore(false)
        }
        adapter.setListener(GroupSelectHandler(this))

        // Setup LiveBus
        ResourceBus.run {
            register("$pageName${LptGroupData::class.java.name}", this@LptGroupFragment)
            c<Any>("$pageName${LptGroupData::class.java.name}")
        }.observe(this@LptGroupFragment, GroupDataObserver(this@LptGroupFragment))
        // 延时200ms后开始加载
        lifecycleScope.launch {
            delay(200)
            onStartLoad()
        }
    }

    /**
     * The adapter is created on first access and calls requireActivity(), so it must not be
     * touched before the fragment is attached.
     */
    private val adapterLazy = lazy {
        LptGroupAdapter(requireActivity())
    }
    internal val adapter: LptGroupAdapter by adapterLazy

    private val viewModelLazy = activityViewModels<MixPublishDataViewModel>()
    internal val viewModel: MixPublishDataViewModel by viewModelLazy

    override fun getPageName(): String = "selectGroupToPublish"
    internal var nextId: String = ""
    override fun onStartLoad() {
        super.onStartLoad()
        // A first load or refresh clears the cursor to fetch from the start. A load-more keeps
        // nextId, so the next page follows on.
        if (!isLoadingMore) {
            nextId = ""
        }
        // 加载群列表
        viewModel.ltpGroups(pageName, nextId, 20, viewModel.tag?.superGroupId ?: "")
    }

    override fun provideLayout(): Any = R.layout.publish_lpt_group_fragment

    override fun setCollectData(): Map<String, String> =
        viewModel.getCollectData(fromPage)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
