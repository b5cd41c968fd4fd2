/*
 * Shows a group's owner and administrators in a list, and lets the group owner add or revoke
 * administrators. The admin list comes from the fragment arguments and is copied into groupUsers;
 * updateList then wraps it in placeholder rows and hands it to the adapter. A revoke goes from a
 * bottom sheet to a confirm dialog to kickManager, and the chosen user waits in selectedUser until
 * the delete event on GroupLiveBus removes that row. A refresh event asks for the list again, the
 * result arrives through ResourceBus, and memberChanged makes the back press ask the member list
 * to refresh.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.ifNull
import cn.garbevel.library.net_lib.utils.etag.pageNameOf
import cn.garbevel.library.net_lib.utils.etag.showBottomSheet
import cn.garbevel.library.net_lib.utils.etag.showHintSnackbar
import cn.garbevel.library.net_lib.utils.etag.showMessageDialog
import cn.garbevel.syyapp.group.GroupFragmentNavigator
import cn.garbevel.syyapp.group.GroupSetViewModel
import cn.garbevel.syyapp.group.data.GroupManagerData
import cn.garbevel.syyapp.group.data.GroupUser
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.fillRemarkNames
import cn.garbevel.syyapp.main.events.GroupLiveBus

import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.GroupTag
import com.app.base.livedata.base.ResourceBus
import com.app.base.widget.AppNavigationBar

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class GroupManagerListFragment : Hilt_GroupManagerListFragment<Any>(),
        GroupManagerListAdapter.ManagerActionListener {
    @Inject
    lateinit var appDataSource: AppDataSource

    @Inject
    lateinit var mNavigator: GroupFragmentNavigator

    /**
     * Set when a revoke is confirmed and read by removeSelectedMember when the delete event
     * arrives; nothing clears it.
     */
    private var selectedUser: GroupUser? = null
    /**
     * Either bus event sets this, and only handleBackPress reads it.
     */
    private var memberChanged = false

    @Inject
    lateinit var groupManagerListAdapter: GroupManagerListAdapter

    private var groupManagerData: GroupManagerData? by FragmentArgumentDelegate("group_manager_key")

    private val groupData: GroupTag? by FragmentArgumentDelegate("group_tag_key")

    /**
     * The working copy the adapter shows: real members plus placeholder rows with viewType 0, 2 or
     * 100, which updateList adds and removes.
     */
    private val groupUsers: MutableList<GroupUser> = mutableListOf()
    private val groupSetViewModel: GroupSetViewModel by viewModels()
    private val membersViewModel: MembersViewModel by viewModels()

    override fun provideLayout() = R.layout.group_manager_list_fragment


    /**
     * The row is dropped only if it is still in groupUsers, so a repeated delete event changes
     * nothing.
     */
    private fun removeSelectedMember() {
        selectedUser?.let { index ->
            if (groupUsers.contains(index)) {
                groupUsers.remove(index)
                updateList()
            }
        }
    }

    private fun requestManagerList() {
        // Nothing is requested when groupData or its groupId is null.
        membersViewModel.postGroupManagerList(getPageName(), groupData?.groupId ?: return)
    }

    /**
     * Edits the placeholder rows in place, so it can run again on the same list. Only the group
     * owner gets the add-admin row (viewType 0) and the description row (viewType 2). Every
     * non-empty list ends with a viewType 100 row.
     */
    private fun updateList() {
        val owner = groupData?.ownerId
        groupManagerListAdapter.canManage = owner == appDataSource.user().id
        if (owner == appDataSource.user().id) {
            if (groupUsers.size > 0) {
                // maxCount is one higher when the trailing row is already present. Example:
                // [owner, a1, a2] has no trailing row, so maxCount is 5 and size 3; row 0 is
                // inserted and later 100 is appended, giving [0, owner, a1, a2, 100].
                val maxCount =
                        if (groupUsers[groupUsers.size - 1].viewType == 100)
                            6
                        else
                            5
                if (groupUsers.size < maxCount && groupUsers[0].viewType != 0) {
                    groupUsers.add(0, GroupUser(viewType = 0))// 添加添加管理员按钮
                } else if (groupUsers.size >= maxCount && groupUsers[0].viewType == 0) {
                    groupUsers.removeAt(0) // 移除添加人员按钮
                }
            } else {
                groupUsers.add(0, GroupUser(viewType = 0))// 添加添加管理员按钮
            }
            // The description row goes in at index 1 only when the add-admin row is alone,
            // optionally followed by the trailing row. Otherwise every viewType 2 row is removed.
            // The loop runs backwards so a removal doesn't shift indices it has yet to check.
            if (groupUsers.size == 1 && groupUsers[0].viewType == 0 || groupUsers.size == 2 && groupUsers[1].viewType == 100) {
                groupUsers.add(1, GroupUser(viewType = 2))// 添加管理员说明
            } else {// 移除管理员说明
                for (i in groupUsers.indices.reversed()) {
                    if (groupUsers[i].viewType == 2) {
                        groupUsers.removeAt(i)
                    }
                }
            }
        }

        // A non-owner's non-empty list gets only this trailing row. An empty list gets no rows at
        // all.
        if ((groupUsers.size > 0) && (groupUsers[groupUsers.size - 1].viewType != 100)) {
            groupUsers.add(GroupUser(viewType = 100))// 添加添加按钮
        }

        fillRemarkNames(groupUsers)
        groupManagerListAdapter.replaceAll(groupUsers)
    }


    /**
     * Nothing opens without groupData.
     */
    override fun onAddClick() {
        groupData ?.let { group ->
            mNavigator.openAddManager(group)
        }
    }

    /**
     * The sheet offers one action. It goes on only with a network connection and only if the
     * tapped user's id is in groupManagerData.ownerAndAdmins; any other row gets no dialog.
     */
    override fun onMemberClick(item: GroupUser, index: Int) {
        requireContext().showBottomSheet {
            val delManager = "撤销管理员"
            setItems(mutableListOf(delManager))
            setOnItemClick { _, text ->
                when (text) {
                    delManager -> {
                        if (!NetworkUtil.isConnected()) {
                            showHintSnackbar(R.string.base_error_network_unavailable)
                            return@setOnItemClick
                        }

                        groupManagerData?.ownerAndAdmins?.firstOrNull { it.id == item.id }
                                ?.let {
                                    showConfirmDialog(item)
                                }
                    }
                }
            }
        }
    }

    /**
     * Confirming doesn't remove the row here. It stores selectedUser, and removeSelectedMember
     * runs when "receiver_group_set_manager_del" is posted.
     */
    private fun showConfirmDialog(groupUser: GroupUser) {
        showMessageDialog {
            setTitle("提示")
            setContentText("撤销此管理员权限？")
            setOnConfirm {
                membersViewModel.kickManager(groupUser.groupId, arrayOf(groupUser.userId))
                selectedUser = groupUser
            }
        }
    }

    override fun getPageName(): String {
        return pageNameOf(this)
    }

    /**
     * Pops the activity's back stack and returns true when it has entries; otherwise the base
     * class decides.
     */
    override fun handleBackPress(): Boolean {
        if (memberChanged) {
            // 更新群成员列表
            GroupLiveBus.getMutableLiveData<Boolean>("receiver_group_set_member_list_refresh").postValue(true)
        }
        return if (requireActivity().supportFragmentManager.backStackEntryCount > 0) {
            requireActivity().supportFragmentManager.popBackStack()
            true
        } else {
            super.handleBackPress()
        }
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        val appNavBar: AppNavigationBar = requireView().findViewById(R.id.appNavBar)
        appNavBar.setBackVisible(true)
        appNavBar.setOnBackClickListener(GroupManagerListBackClickListener(this))

        val rvGroupManagerList = requireView().findViewById<RecyclerView>(R.id.rvGroupManagerList)
        setDataManager(groupManagerListAdapter)
        rvGroupManagerList.setLayoutManager(LinearLayoutManager(requireContext()))
        groupManagerListAdapter.listener = this
        rvGroupManagerList.setAdapter(groupManagerListAdapter)
        // Argument data fills the list once. Without it the adapter stays empty until a
        // ResourceBus result arrives.
        groupManagerData?.let {
            if (!it.ownerAndAdmins.isNullOrEmpty())
                groupUsers.addAll(it.ownerAndAdmins!!)
            groupManagerListAdapter.managerDesc = it.explain
            updateList()
        }
        // 注册删除管理员事件
        GroupLiveBus.observeSimpleData("receiver_group_set_manager_del").observe(this, Observer<Any?> {
            removeSelectedMember()
            memberChanged = true
        })
        // 注册刷新管理员列表事件
        GroupLiveBus.getLiveData<Any?>("receiver_group_set_manager_list_refresh").observe(this, Observer<Any?> {
            requestManagerList()
            memberChanged = true
        })

        // Joins the page name with the GroupManagerData class name, so only results posted under
        // this same key reach the observer below.
        val key = StringBuilder().append(pageName)
                .append(GroupManagerData::class.java.name)
                .toString()
        ResourceBus.register(key, this)// 注册管理员列表回调
        ResourceBus.getLiveData<Any?>(key).observe(this, Observer<Any?> { value
            ->
            val response = value as GroupManagerData
            // 更新管理员列表
            if (!response.ownerAndAdmins.isNullOrEmpty()) {
                // A null or empty ownerAndAdmins leaves the list as it was. Otherwise
                // groupManagerData is created if missing and gets the new list, so onMemberClick's
                // check sees the refreshed admins.
                ifNull(groupManagerData) {
                    groupManagerData = GroupManagerData()
                }
                groupManagerData?.ownerAndAdmins = response.ownerAndAdmins!!

                // Clearing also drops the old placeholder rows; updateList adds them again.
                groupUsers.clear()
                groupUsers.addAll(response.ownerAndAdmins!!)
                groupManagerListAdapter.managerDesc = response.explain
                updateList()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        // The page's steps under the names GroupManagerListObserver uses.
        @JvmStatic
        fun removeSelectedMember(fragment: GroupManagerListFragment) = fragment.removeSelectedMember()

        @JvmStatic
        fun requestManagerList(fragment: GroupManagerListFragment) = fragment.requestManagerList()

        /**
         * Passing true makes the next handleBackPress post the member-list refresh.
         */
        @JvmStatic
        fun setMemberChanged(fragment: GroupManagerListFragment, changed: Boolean) {
            fragment.memberChanged = changed
        }
    }
}
