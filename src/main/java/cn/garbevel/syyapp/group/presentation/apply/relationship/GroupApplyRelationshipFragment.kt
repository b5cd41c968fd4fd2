/*
 * Shows relationship applications for the group passed in the fragment arguments, loading them
 * through GroupSetViewModel and receiving the results on ResourceBus live data keyed by page name
 * plus data class name. onCreate registers every observer, onViewPrepared wires the list, adapter
 * and load-more controller, and onResume and onStartLoad both start a load through loadApplyList.
 * Each load sends the time stored under "group_relation_apply_time" plus the group id.
 * recordApplyTime rewrites that time whenever a non-empty page arrives. Invitation responses on a
 * second key either open the invitation screen or show a tip.
 */
package cn.garbevel.syyapp.group.presentation.apply.relationship

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.group.GroupFragmentNavigator
import cn.garbevel.syyapp.group.GroupSetViewModel
import cn.garbevel.syyapp.group.data.GroupRelationshipData
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.events.GroupLiveBus
import cn.garbevel.syyapp.main.presentation.message.MessageViewModel

import com.android.base.app.fragment.BaseListFragment
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.utils.android.views.ViewUtils
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import com.app.base.app.ErrorCallback
import com.app.base.data.api.SuperGroupRelationInvitationResponse
import com.app.base.data.models.GroupTag
import com.app.base.livedata.base.ResourceBus
import com.app.base.widget.AppNavigationBar

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class GroupApplyRelationshipFragment : Hilt_GroupApplyRelationshipFragment<Any>() {

    @Inject
    lateinit var mNavigator: GroupFragmentNavigator

    @Inject
    lateinit var appConfig: ErrorCallback

    private val groupViewModel: GroupSetViewModel by viewModels()

    private val messageViewModel: MessageViewModel by activityViewModels()

    private val groupTag: GroupTag? by FragmentArgumentDelegate("group_id_key")

    private val adapter: GroupApplyRelationshipAdapter by lazy {
        GroupApplyRelationshipAdapter(requireContext())
    }

    /**
     * 加载申请列表 - 读取本地的时间
     */
    private fun loadApplyList() {
        // With no argument or a null groupId no request is made.
        groupTag?.groupId?.let { id ->
            val userStorage = AppContext.getStorageManager().userStorage()
            // The time defaults to 0L until recordApplyTime has stored one for this group, for
            // example under "group_relation_apply_time42" for group 42.
            val time = userStorage.getLong("group_relation_apply_time" + id, 0L)
            groupViewModel.getGroupApplyRelationshipList(getPageName(), id, 2, time)
        }
    }


    override fun getPageName(): String = DimenUtils.pageNameOf(this)

    // The tag, the message view model and the error handler under the names the extracted listeners use.
    internal fun groupTagOf(): GroupTag? = groupTag
    internal fun messageViewModelOf(): MessageViewModel = messageViewModel
    internal val errorHandler: ErrorCallback get() = appConfig

    /**
     * Pops the activity's back stack while it has entries and only otherwise falls back to the
     * base behaviour.
     */
    override fun handleBackPress(): Boolean {
        val fragmentManager = requireActivity().supportFragmentManager
        return if (fragmentManager.getBackStackEntryCount() > 0) {
            requireActivity().supportFragmentManager.popBackStack()
            true
        } else {
            super.handleBackPress()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(ResourceBus) {
            observeEvent(getPageName())
                .observe(this@GroupApplyRelationshipFragment, ApplyRelationshipObserver(0, this@GroupApplyRelationshipFragment))

            // The key registered here must match the one passed to liveDataOf on the next line, or
            // the observer listens on a different channel.
            register(getPageName() + GroupRelationshipData::class.java.name, this@GroupApplyRelationshipFragment)
            liveDataOf<GroupRelationshipData>(getPageName() + GroupRelationshipData::class.java.name)
                .observe(this@GroupApplyRelationshipFragment) { it ->
                    if (it.items.isNullOrEmpty().not()) {
                        // Load-more pages are appended, and any other result replaces the whole
                        // list.
                        if (isLoadingMore()) {
                            val items = it.items
                            adapter.addItems(items)
                            loadMoreCompleted(true)
                        } else {
                            adapter.setItems(it.items)
                            refreshCompleted()
                        }
                        // The count label shows the untreated count from the result, replacing the
                        // "未处理 0" set in onViewPrepared.
                        requireView().findViewById<TextView>(R.id.groupRelationshipApplyTvCount)
                            .text = "未处理 " + it.untreatedCount
                        requireView().findViewById<TextView>(R.id.groupRelationshipTvNoApply).visibility = View.GONE
                        // The time is recorded only after a non-empty result, so an empty response
                        // leaves the previously stored time in place for the next load.
                        recordApplyTime()
                    } else {
                        // 为空或者无数据
                        if (adapter.list.isNullOrEmpty()) {
                            ViewUtils.visible(requireView().findViewById<TextView>(R.id.groupRelationshipTvNoApply))
                        }
                        if (isLoadingMore()) {
                            // The empty branch passes false to loadMoreCompleted, while the
                            // non-empty branch passes true.
                            loadMoreCompleted(false)
                        } else {
                            refreshCompleted()
                        }
                    }
                    checkShowNoMore(
                        requireView().findViewById<RecyclerView>(R.id.groupApplyRelationshipRvList),
                        loadMoreController
                    ) { false }
                }
        }

        with(ResourceBus) {
            register(getPageName() + SuperGroupRelationInvitationResponse::class.java.name, this@GroupApplyRelationshipFragment)
            liveDataOf<SuperGroupRelationInvitationResponse>(getPageName() + SuperGroupRelationInvitationResponse::class.java.name)
                .observe(this@GroupApplyRelationshipFragment) { it ->
                    if (it.relationType == 3) {
                        DimenUtils.ifPresent(it.superGroup) { _ ->
                            mNavigator.openRelationInvitation(it)
                        }
                    } else {
                        if (TextUtils.isEmpty(it.tip).not()) {
                            BaseTipsManager.showMessage(it.tip)
                        }
                    }
                }
        }

        // Refresh events use the same observer class as the page event above, constructed with 1
        // instead of 0.
        GroupLiveBus.observeSetRefresh()
            .observe(this@GroupApplyRelationshipFragment, ApplyRelationshipObserver(1, this@GroupApplyRelationshipFragment))
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        requireView().findViewById<AppNavigationBar>(R.id.group_apply_relationship_titleLy)
            .run {
                setBackVisible(true)
                setOnBackClickListener(ApplyBackClickListener(this@GroupApplyRelationshipFragment))
            }
        // The adapter is set as the data manager before it is wrapped by setupLoadMore below.
        setDataManager(adapter)
        requireView().findViewById<RecyclerView>(R.id.groupApplyRelationshipRvList).run {
            layoutManager = LinearLayoutManager(requireContext())
            // Inside run, a bare adapter would mean RecyclerView.adapter, so the fragment's
            // adapter must be qualified.
            adapter = setupLoadMore(this@GroupApplyRelationshipFragment.adapter)
        }
        loadMoreController.setLoadMoreEnabled(true)
        loadMoreController.setNoMoreVisible(false)
        requireView().findViewById<TextView>(R.id.groupRelationshipApplyTvCount).run {
            ViewUtils.visible(this)
            text = "未处理 0"
        }
        adapter.setOnItemClickListener(ApplyItemClickHandler(this@GroupApplyRelationshipFragment))

        autoRefresh()
    }

    override fun onResume() {
        super.onResume()
        // onStartLoad also calls loadApplyList, so each of the two callbacks issues its own
        // request.
        loadApplyList()
    }

    override fun onStartLoad() {
        super.onStartLoad()
        loadApplyList()
    }

    override fun provideLayout(): Any = R.layout.group_fragment_relationship_confirm

    /**
     * 记录申请处理的时间
     */
    private fun GroupApplyRelationshipFragment.recordApplyTime() {
        "group_relation_apply_time".apply {
            // This key is the one loadApplyList reads. For group 42 it is
            // "group_relation_apply_time42".
            AppContext.getStorageManager().userStorage().putLong(
                this + groupTag?.groupId,
                System.currentTimeMillis()
            )
            // The entry-time key gets its own currentTimeMillis call, so the two stored values can
            // differ slightly. This fragment never reads the entry-time key.
            AppContext.getStorageManager().userStorage().putLong(
                "group_relation_apply_entry_time" + groupTag?.groupId,
                System.currentTimeMillis()
            )
        }
    }
}
