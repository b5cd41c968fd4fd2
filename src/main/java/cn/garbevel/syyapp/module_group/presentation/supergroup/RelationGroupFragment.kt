/*
 * Shows a paged list of groups linked to the current group, loaded through GroupViewModule and
 * drawn by GroupRelationListAdapter inside BaseListFragment's refresh and load-more handling.
 * onCreate reads the group tag argument to set the mode and admin flags, which onViewPrepared
 * later hands to the title and adapter. Pages pile up in mGroupList, with mNextId as the cursor
 * for the next request. Unlinking runs from a list dialog to a confirm dialog to
 * deleteGroupRelation, and the delRelationData observer then removes the chosen group; onDestroy
 * sends a refresh event through GroupEventCenter.
 */
package cn.garbevel.syyapp.module_group.presentation.supergroup

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.module_group.GroupMainNavigator
import cn.garbevel.syyapp.module_group.GroupViewModule
import cn.garbevel.syyapp.module_group.data.GroupEventCenter
import com.android.base.app.fragment.BaseListFragment
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.app.base.AppContext
import com.app.base.common.AppEventCenter
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.GroupTag
import com.app.base.widget.dialog.showConfirmDialog
import com.app.base.widget.dialog.showListDialog
import com.blankj.utilcode.util.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.group_relation_group_list_fragment.*
import javax.inject.Inject

/**
 * 关联超群 / 关联子群列表
 */
@AndroidEntryPoint
class RelationGroupFragment : BaseListFragment<Any>(), GroupRelationListAdapter.GroupItemListener {

    private val mViewModel by viewModels<GroupViewModule>()

    @Inject
    lateinit var navigator: GroupMainNavigator

    /**
     * Read from the fragment arguments; when it is null both flags stay false and loadData sends
     * no request.
     */
    private val groupTag: GroupTag? by FragmentArgumentDelegate("group_tag_key")

    @Inject
    lateinit var groupEventCenter: GroupEventCenter

    @Inject
    lateinit var appEventCenter: AppEventCenter

    @Inject
    lateinit var groupRelationListAdapter: GroupRelationListAdapter

    /**
     * True when the tag's group is not a super group; it then picks the 关联超群 title and is passed
     * to the adapter as its relation mode.
     */
    private var mIsNotSuperGroup: Boolean = false
    private var mIsAdmin: Boolean = false
    private var mSelectedGroup: GroupInfo? = null

    /**
     * Cursor from the last loaded page; an empty string asks for the first page.
     */
    private var mNextId: String = ""
    /**
     * Separate copy of the loaded groups, searched by id when unlinking, so it must track each
     * page the adapter receives.
     */
    private val mGroupList = ArrayList<GroupInfo>()
    override fun getLayoutId(): Any? {
        return R.layout.group_relation_group_list_fragment
    }

    override fun loadData() {
        // Offline, it ends any refresh and shows the empty view so no spinner is left running.
        if (!AppContext.networkModule.isAvailable) {
            stopLoading()
            finishRefresh(true)
            showEmptyView()
            ToastUtils.showShort("网络不可用，请稍后重试")
            return
        }
        // anything but loading more starts again from the first page
        if (!isLoadingMore()) {
            mNextId = ""
        }
        // Skips the request when the tag or its group id is null.
        groupTag?.groupId?.run {
            mViewModel.loadRelationGroupList(this, mNextId, mIsNotSuperGroup)
        }
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        val nav = appNavBar
        nav.showNavigationBack(true)
        nav.setOnNavigationBackListener { activity?.onBackPressed() }
        nav.setNavigationTitle(if (mIsNotSuperGroup) "关联超群" else "关联子群")
        val rvGroupRelationList = rvGroupRelationList
        setupAdapter(groupRelationListAdapter)
        rvGroupRelationList.layoutManager = LinearLayoutManager(requireContext())
        groupRelationListAdapter.setItemListener(this)
        groupRelationListAdapter.setSuperRelation(mIsNotSuperGroup)
        groupRelationListAdapter.setAdmin(mIsAdmin)
        rvGroupRelationList.adapter = wrapAdapter(groupRelationListAdapter, false)
        refreshLayout.enableRefresh(true)
        refreshLayout.enableLoadMore(false)
        setupRefreshList()
        mViewModel.groupList.observe(this) {
            // A refresh replaces the list and a load-more appends: after a page of 20 and a next
            // page of 20, mGroupList holds 40.
            if (!isLoadingMore()) {
                mGroupList.clear()
            }
            mNextId = it.nextId
            mGroupList.addAll(it.list)
            // hasNext from the response tells the base list whether another page can be requested.
            handleListData(it.list) { it.hasNext }
        }
        mViewModel.delRelationData.observe(this) {
            // Depends on onMoreClick having stored mSelectedGroup before the delete was confirmed;
            // removal from both lists goes by GroupInfo equality.
            mSelectedGroup?.let { group ->
                mGroupList.remove(group)
                val position = groupRelationListAdapter.data.indexOf(group)
                if (position >= 0) {
                    groupRelationListAdapter.removeAt(position)
                }
            }
            // Shows the empty view once the last row is gone.
            if (groupRelationListAdapter.data.isEmpty()) {
                showEmptyView()
            }
        }
        appEventCenter.refreshSetDataEvent.observe(this) { groupId ->
            groupRelationListAdapter.data.removeAll {
                it is GroupInfo && TextUtils.equals(it.id, groupId)
            }
            groupRelationListAdapter.notifyDataSetChanged()
        }
        appEventCenter.networkEvent.observe(this) {
            // Reloads only when the event reports the network as available again.
            if (it) {
                loadData()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        groupTag?.let {
            mIsNotSuperGroup = !it.isSuperGroup
            // Admin needs role 60 and a group that is not a super group.
            mIsAdmin =
                it.role == 60 && !it.isSuperGroup
        }
    }

    override fun onDestroy() {
        // Sent before super.onDestroy so listeners can refresh their group data.
        groupEventCenter.seedRefreshSetDataEvent(true)
        super.onDestroy()
    }

    override fun onItemClick(item: GroupInfo, position: Int) {
        navigator.openGroupDetail(item)
    }

    override fun onMoreClick(item: GroupInfo, position: Int) {
        requireContext().showListDialog {
            val operate = "解除与\"${item.name}\"超群的关联"
            items(mutableListOf(operate))
            onItemSelected { _, content ->
                if (content == operate) {
                    // Finding by id keeps the instance held in mGroupList; with no match the
                    // confirm dialog is skipped. Because apply returns the group, mSelectedGroup
                    // is set even if the user then cancels.
                    mSelectedGroup = mGroupList.find { it.id == item.id }?.apply {
                        val group = item.id
                        this@RelationGroupFragment.showConfirmDialog {
                            title("解除关联")
                            message("将从双方群关系中去除，未来无法接收该超群消息，无法参与该超群活动")
                            positiveListener {
                                // Removes the link between the current group id and the chosen
                                // item's id.
                                groupTag?.groupId?.let {
                                    mViewModel.deleteGroupRelation(
                                        it,
                                        group
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Only calls super; no view cleanup is done here.
        super.onDestroyView()
    }
}
