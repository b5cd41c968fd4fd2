/*
 * Shows a group's owner and admins in a list and lets the owner revoke admin rights. The first
 * list comes from a fragment argument. Later lists come from the view model's groupManagers after
 * a refresh event, and revoke results arrive through kickManagerResult. Each change goes through
 * refreshMemberList, which adds placeholder rows by viewType before handing memberList to the
 * adapter. After a successful revoke, pressing back sends a member-refresh event.
 */
package cn.garbevel.syyapp.module_group.presentation.set.memberlist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.module_group.GroupMainNavigator
import cn.garbevel.syyapp.module_group.GroupViewModule
import cn.garbevel.syyapp.module_group.data.GroupEventCenter
import cn.garbevel.syyapp.module_group.data.GroupManagerData
import cn.garbevel.syyapp.module_group.data.GroupUser
import com.android.base.app.fragment.tools.FragmentArgument
import com.app.base.AppContext
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.GroupTag
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.dialog.DialogHelper
import com.blankj.utilcode.util.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class GroupManagerListFragment : Hilt_GroupManagerListFragment<Any>(), GroupManagerListAdapter.OnMemberInfoListener {

    @Inject
    lateinit var groupManagerListAdapter: GroupManagerListAdapter

    /**
     * Starts from the fragment argument. If it is absent, a new instance is created when the first
     * non-empty admin list loads, so the revoke dialog can still look admins up in it.
     */
    private var groupManagerData: GroupManagerData? by FragmentArgument(key = "group_manager_key")

    @Inject
    lateinit var appDataSource: AppDataSource

    @Inject
    lateinit var mNavigator: GroupMainNavigator

    @Inject
    lateinit var groupEventCenter: GroupEventCenter

    private val groupData: GroupTag? by FragmentArgument(key = "group_tag_key")

    /**
     * Set after a successful revoke so that onBackPressed tells other screens to reload member
     * data.
     */
    private var needRefresh = false

    /**
     * Working list handed to the adapter; besides real admins it holds the synthetic rows added by
     * refreshMemberList.
     */
    private val memberList: MutableList<GroupUser> = ArrayList()

    /**
     * Admin whose revoke was confirmed; it is removed from memberList once kickManagerResult
     * reports success.
     */
    private var pendingRemoveUser: GroupUser? = null

    private val groupViewModel by viewModels<GroupViewModule>()

    override fun getLayoutId(): Any = R.layout.group_manager_list_fragment

    override fun onBackPressed(): Boolean {
        // The event is sent before popping, so it goes out on every back press after a revoke.
        // With an empty back stack the method returns false and the host handles back.
        if (needRefresh) {
            groupEventCenter.seedRefreshMemberDataEvent(true)
        }
        return if (requireActivity().supportFragmentManager.backStackEntryCount > 0) {
            requireActivity().supportFragmentManager.popBackStack()
            true
        } else {
            false
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        val appNavigationBar = requireView().findViewById<AppNavigationBar>(R.id.appNavBar)

        appNavigationBar.showBackIcon(true)
        appNavigationBar.setOnBackClickListener { requireActivity().onBackPressed() }
        val rvGroupManagerList = requireView().findViewById<RecyclerView>(R.id.rvGroupManagerList)

        attachAdapter(groupManagerListAdapter)

        rvGroupManagerList.layoutManager = LinearLayoutManager(requireContext())

        groupManagerListAdapter.setOnMemberInfoListener(listener = this)

        rvGroupManagerList.adapter = groupManagerListAdapter

        // Fills the list from the argument once; a missing argument leaves it empty until
        // groupManagers delivers data.
        groupManagerData?.let { data ->
            if (data.ownerAndAdmins.isNullOrEmpty().not()) {
                memberList.addAll(data.ownerAndAdmins!!)
            }
            groupManagerListAdapter.setExplain(data.explain)
            refreshMemberList()
        }

        // On success the list is refreshed, then the confirmed admin is removed, which refreshes
        // it again; a failure only shows the error message.
        groupViewModel.kickManagerResult.observe(this, Observer { result ->
            result?.onSuccess {
                refreshMemberList()
                ToastUtils.showShort("撤销成功")
                removePendingUser()
                needRefresh = true
            }?.onFailure {
                ToastUtils.showShort(it.message)
            }
        })

        // A refresh event reloads admins through the view model, and the result arrives in the
        // groupManagers observer below.
        groupEventCenter.refreshManagerData.observe(this, Observer {
            fetchGroupMembers()
        })

        // A null or empty admin list is ignored, so the shown list stays as it was.
        groupViewModel.groupManagers.observe(this, Observer {
            if (it.ownerAndAdmins.isNullOrEmpty().not()) {
                DimenUtils.ifNull(groupManagerData) { groupManagerData = GroupManagerData() }
                groupManagerData?.ownerAndAdmins = it.ownerAndAdmins!!

                // Clearing also drops the synthetic rows; refreshMemberList adds them back.
                memberList.clear()

                memberList.addAll(it.ownerAndAdmins!!)

                groupManagerListAdapter.setExplain(it.explain)
                refreshMemberList()
            }
        })
    }

    /**
     * Navigates only when the group tag argument is present.
     */
    override fun openGroupDetail() {
        groupData?.let { mNavigator.navigateToGroupDetail(groupTag = it) }
    }

    override fun showItemMoreDialog(item: GroupUser, position: Int) {
        DialogHelper.showListDialog(requireContext()) {
            setItems(options = mutableListOf("撤销管理员"))
            setOnItemSelectedListener { _, text ->
                if (text == "撤销管理员") {
                    // Checked before the confirm dialog, so no request is sent while offline.
                    if (!AppContext.networkState().isConnected()) {

                        ToastUtils.showShort("网络不可用，请稍后重试")

                        return@setOnItemSelectedListener
                    }
                    // Only an admin still present in groupManagerData with the same id can be
                    // revoked; otherwise no confirm dialog appears.
                    groupManagerData?.ownerAndAdmins?.firstOrNull { it.id == item.id }?.let {
                        DialogHelper.showConfirmDialog(this@GroupManagerListFragment) {
                            setTitle("提示")
                            setMessage("撤销此管理员权限？")
                            setOnConfirmListener {
                                groupViewModel.kickManagers(
                                    item.groupId,
                                    arrayOf(item.userId)
                                )
                                // Remembered so the success callback knows which row to drop.
                                pendingRemoveUser = item
                            }
                        }
                    }
                }
            }
        }
    }

    private fun fetchGroupMembers() {
        // Without a group id nothing is loaded.
        groupData?.groupId?.let { groupViewModel.loadGroupManagers(groupId = it) }
    }

    private fun refreshMemberList() {
        // Owner status is recomputed on each refresh by comparing the group's owner id with the
        // signed-in user's id.
        groupManagerListAdapter.setOwner(isOwner = groupData?.ownerId == appDataSource.user().id)
        // For the owner: a leading item of type 0 while the list is below the limit, and an item of
        // type 2 when nothing else is listed; type 100 is the trailing item.
        if (groupData?.ownerId == appDataSource.user().id) {

            if (memberList.size > 0) {
                // Limit for the leading row: 5, or 6 when the list already ends with the type 100
                // row. For example, three admins plus the trailing row give size 4, which is below
                // 6, so a type 0 row is inserted at index 0.
                var maxCountForShowAddIcon = 5
                if (memberList[memberList.size - 1].viewType == 100) maxCountForShowAddIcon++
                if (memberList.size < maxCountForShowAddIcon && memberList[0].viewType != 0) {
                    memberList.add(index = 0, element = GroupUser(viewType = 0))
                } else if (memberList.size >= maxCountForShowAddIcon && memberList[0].viewType == 0) {
                    memberList.removeAt(0)
                }
            } else {
                memberList.add(index = 0, element = GroupUser(viewType = 0))
            }

            // The type 2 row goes at index 1 only when the list holds just the leading row, or
            // just the leading row and the trailing row.
            if (memberList.size == 1 && memberList[0].viewType == 0 || memberList.size == 2 && memberList[1].viewType == 100) {
                memberList.add(
                    index = 1, element = GroupUser(
                        viewType = 2
                    )
                )
            } else {
                // Walks backwards so that removing an index doesn't shift entries not yet checked.
                for (i in (0 until memberList.size).reversed()) {
                    if (memberList[i].viewType == 2) memberList.removeAt(
                        i
                    )
                }
            }
        }

        // The trailing type 100 row is appended once; an empty list, which non-owners can have,
        // gets none.
        if (memberList.size > 0 && memberList[memberList.size - 1].viewType != 100) memberList.add(
            GroupUser(viewType = 100)
        )

        groupManagerListAdapter.replaceAll(memberList)
    }

    private fun removePendingUser() {
        // Removal matches by equality, so the stored item must equal an entry in memberList; if
        // none does, no refresh happens.
        pendingRemoveUser?.let {
            if (memberList.contains(it)) {
                memberList.remove(it)
                refreshMemberList()
            }
        }
    }
}
