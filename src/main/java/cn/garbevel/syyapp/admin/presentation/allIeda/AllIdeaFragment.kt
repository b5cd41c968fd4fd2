/*
 * Connects the activity-scoped AdminViewModule to AllIdeaAdapter with paged loading. onStartLoad
 * asks the view model for a page, starting from id 0 on refresh or from lastId when loading more.
 * The ideaList LiveData then replaces or extends the adapter's rows, and ideaError ends the
 * pending load and passes the error to ErrorHandler. newAllIdeaFragment supplies the group id that
 * the detail link needs.
 */
package cn.garbevel.syyapp.admin.presentation.allIeda

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.admin.AdminNavigator
import cn.garbevel.syyapp.admin.AdminViewModule
import cn.garbevel.syyapp.admin.R
import cn.garbevel.syyapp.admin.common.IDEA_LIST_POSITION
import cn.garbevel.syyapp.admin.data.AdminEventCenter
import cn.garbevel.syyapp.main.presentation.activity.data.IdeaData
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.app.base.AppContext
import com.app.base.app.ErrorHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

private const val IDEA_KEY = "group_id_key"

/**
 * 全部创意: the ideas an admin may publish as an activity of the group, a page at a time (the
 * cached first page shows at once). "详情" opens the idea's page; a tap on a row checks the idea
 * (its id is kept in the user's storage), hands it to the publish page through the event center
 * and opens that page.
 */
@AndroidEntryPoint
class AllIdeaFragment : Hilt_AllIdeaFragment<Any>() {

    @Inject
    lateinit var admiinNavigator: AdminNavigator

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var eventCenter: AdminEventCenter

    /**
     * Set by newAllIdeaFragment; empty when the fragment is built without that argument.
     */
    private val groupId: String by FragmentArgumentDelegate(IDEA_KEY, "")

    /**
     * Scoped to the host activity rather than to this fragment.
     */
    private val viewModel by activityViewModels<AdminViewModule>()

    private val adapter by lazy { AllIdeaAdapter(requireContext()) }

    override fun getLayoutId(): Any = R.layout.admin_fragment_all_idea

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        adapter.setOnDetailClickListener(object : AllIdeaAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, mData: IdeaData) {
                admiinNavigator.openDetailFragment(groupId, mData.originalId)
            }
        })
        adapter.setOnChecklickListener(object : AllIdeaAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, mData: IdeaData) {
                // The id is saved before setCheck so the redraw reads the new selection; the idea
                // then reaches the publish page through the event center before that page opens.
                AppContext.storageManager().userStorage().putString(IDEA_LIST_POSITION, mData.originalId)
                adapter.setCheck(position)
                eventCenter.seedIdeaEvent(mData)
                admiinNavigator.openPublishActivityFragment()
            }
        })
        val list = view.findViewById<RecyclerView>(R.id.adminRvIdea)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = setupLoadMore(adapter)
        viewModel.ideaList.observe(viewLifecycleOwner) {
            val infos = it.infos.orEmpty()
            // Copying into an ArrayList satisfies the adapter's cast and keeps the adapter from
            // holding the LiveData's own list.
            if (isLoadingMore) adapter.addAll(infos) else adapter.replaceActivity(ArrayList(infos))
            refreshCompleted()
            // A full page means more may follow: 20 items keep load-more on, while 13 turn it off.
            loadMoreCompleted(infos.size >= PAGE_SIZE)
        }
        viewModel.ideaError.observe(viewLifecycleOwner) {
            refreshCompleted()
            // Only a load-more failure is reported to the loader; a failed refresh just stops.
            if (isLoadingMore) loadMoreFailed()
            errorHandler.handleError(it)
        }
        autoRefresh()
    }

    override fun onStartLoad() {
        // 0L starts from the first page; lastId continues after the last page loaded.
        viewModel.loadIdeas(if (isLoadingMore) viewModel.lastId else 0L, PAGE_SIZE)
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}

fun newAllIdeaFragment(
    groupId: String
): AllIdeaFragment {
    val fragment = AllIdeaFragment()
    // Stored under the same key that groupId's delegate reads.
    fragment.arguments = bundleOf(IDEA_KEY to groupId)
    return fragment
}
