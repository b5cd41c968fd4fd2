/*
 * Routes observed values for GroupMemberListFragment through one Observer whose integer action
 * picks a branch, and each branch casts the value and the receiver to the types it expects. The
 * branches cover: finishing a load and reporting errors, updating one member's remark, restarting
 * a load, applying manager data and then requesting the member list, removing a member and posting
 * the running removal count, handling an owner transfer, and rebuilding the whole list. The
 * fragment holds all shared state (members, adapter, role flags, removed count, cursor), and this
 * class only changes it through the fragment.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.text.TextUtils
import androidx.lifecycle.Observer
import cn.garbevel.syyapp.group.data.GroupManagerData
import cn.garbevel.syyapp.group.data.GroupUser
import cn.garbevel.syyapp.group.data.OperatorListData
import cn.garbevel.syyapp.home.R
import com.android.base.data.Resource
import com.android.base.utils.common.removeWhere
import com.app.base.common.GroupOwnerChangedEvent
import com.app.base.data.api.RoleEnum
import com.app.base.data.models.EditEvent
import com.app.base.data.models.User
import com.app.base.widget.AppNavigationBar
import cn.garbevel.syyapp.main.events.GroupLiveBus
import cn.garbevel.syyapp.main.common.fillRemarkNames
import app.log.Logger

/**
 * Handles the member list fragment's observed updates; [action] selects which update this observer handles.
 */
class GroupMemberListObserver<T>(
    private val action: Int,
    private val receiver: Any,
) : Observer<T> {

    /**
     * Each action must be registered on a LiveData that carries the matching type. Otherwise the
     * first cast in the branch throws ClassCastException.
     */
    override fun onChanged(value: T) {
        when (action) {
            0 -> {
                val r = value as Resource<*>
                val fragment = receiver as GroupMemberListFragment
                // The dialog is dismissed and the refresh is ended whether the resource succeeded
                // or failed. Only a failure also goes to the error handler.
                fragment.dismissLoadingDialog()
                if (r.isError) {
                    fragment.errorHandler.handleError(r.error())
                }
                fragment.refreshCompleted()
            }

            1 -> {
                val user = value as User
                val fragment = receiver as GroupMemberListFragment
                // Only GroupUser rows are searched, so rows of other types are skipped. If no row
                // has the user's id, nothing changes.
                fragment.groupMemberListAdapter.getList()
                    .filterIsInstance<GroupUser>()
                    .find { it.userId == user.id }
                    ?.let {
                        // The row object already in the adapter list is changed in place, and then
                        // only that element is redrawn.
                        it.remark = user.remark
                        fragment.groupMemberListAdapter.notifyElementChanged(it)
                    }
            }

            // The Boolean payload is not used; any emission restarts loading.
            2 -> {
                value as Boolean
                (receiver as GroupMemberListFragment).onStartLoad()
            }

            3 -> {
                val data = value as GroupManagerData
                val fragment = receiver as GroupMemberListFragment
                fragment.setManagerData(data)
                // A null or empty owner/admin list takes the run branch, which clears the
                // adapter's members and sets the manager flag to false.
                data.ownerAndAdmins?.takeIf { it.isNotEmpty() }?.let { adminList: List<GroupUser> ->
                    fragment.groupMemberListAdapter.setMembers(adminList)
                    var isManager = false
                    // The flag becomes true only if the current user appears with role MANAGER. If
                    // the user appears with any other role, the flag stays false. The loop checks
                    // every entry.
                    for (member: GroupUser in adminList) {
                        if (member.userId == fragment.appDataSource.user().id && member.role === RoleEnum.MANAGER) {
                            isManager = true
                        }
                    }
                    fragment.setManager(isManager)
                    fragment.groupMemberListAdapter.setShowMore(fragment.isManagerOf())
                } ?: run {
                    fragment.setManager(false)
                    fragment.groupMemberListAdapter.setMembers(null)
                }
                // This member request runs after either branch, but only when the group tag and
                // its id exist. The cursor is reset to an empty string first, so the request uses
                // the reset cursor and not a previous one.
                fragment.groupTagOf()?.groupId?.let { gid: String ->
                    fragment.setNextId("")
                    fragment.requestUserList(gid, fragment.nextId)
                }
            }

            4 -> {
                val removedId = value as String?
                val fragment = receiver as GroupMemberListFragment
                // A null or empty id does nothing, so no edit event is posted.
                if (!TextUtils.isEmpty(removedId)) {
                    // Every member with this id is removed, and then the adapter receives the
                    // whole updated list.
                    fragment.members.removeWhere { groupUser: GroupUser ->
                        removedId == groupUser.userId
                    }
                    fragment.groupMemberListAdapter.replaceAll(fragment.members)
                    // The count builds up across removals on this fragment. For example, after the
                    // third removal the posted EditEvent has editNum 3, not 1.
                    fragment.setRemovedCount(fragment.removedCount + 1)
                    // The title is refreshed only while rows remain.
                    if (fragment.groupMemberListAdapter.itemCount > 0) {
                        fragment.requireView().findViewById<AppNavigationBar>(R.id.appNavBar).setTitleText(fragment.navTitle())
                    }
                    val removedCount = fragment.removedCount
                    // The non-null assertion throws if the fragment has no group tag at this
                    // point.
                    val groupId = fragment.groupTagOf()!!.groupId
                    val editEvent = EditEvent(
                        editNum = removedCount,
                        editType = 1005,
                        groupId = groupId
                    )
                    GroupLiveBus.postEdit(editEvent)
                }
            }

            5 -> {
                val event = value as GroupOwnerChangedEvent
                val fragment = receiver as GroupMemberListFragment
                Logger.debug(">>>>groupMembersManage收到群转让消息")
                // Both role flags are cleared and the new owner id is stored before configure
                // runs. The adapter therefore gets whatever isOwnerOf and isManagerOf report after
                // the transfer.
                fragment.setOwner(false)
                fragment.setManager(false)
                fragment.groupTagOf()?.ownerId = event.ownerId
                fragment.groupMemberListAdapter.configure(
                    fragment,
                    fragment.isOwnerOf(),
                    fragment.isManagerOf()
                )
                fragment.autoRefresh()
                fragment.requireView().findViewById<AppNavigationBar>(R.id.appNavBar).setTitleText(fragment.navTitle())
            }

            6 -> {
                val list = value as OperatorListData?
                val fragment = receiver as GroupMemberListFragment
                // The list is rebuilt from scratch in this order: owner, then admins, then others.
                // A null payload leaves the list empty.
                fragment.members.clear()
                val owner = list?.owner
                if (owner != null) {
                    fragment.members.add(owner)
                }
                val admin = list?.admin
                if (admin != null) {
                    fragment.members.addAll(admin)
                }
                val others = list?.others
                if (others != null) {
                    // The divider row with viewType 2 is added only when others exist, and every
                    // other is tagged viewType 3. For example, an owner, two admins and three
                    // others give seven rows including the divider; with zero others there is no
                    // divider.
                    if (others.size > 0) {
                        fragment.members.add(GroupUser(viewType = 2))
                    }
                    others.forEach {
                        it.viewType = 3
                    }
                    fragment.members.addAll(others)
                }
                fragment.refreshCompleted()
                // Remark names are filled in on the members before the adapter receives them.
                fillRemarkNames(fragment.members)
                fragment.groupMemberListAdapter.replaceAll(fragment.members)
                fragment.dismissLoadingDialog()
            }

            else -> throw NullPointerException()
        }
    }
}
