/*
 * Turns the group page's top-area events into dialogs, navigation calls and view-model requests on
 * the owning fragment. A bulletin load opens a sort dialog. Its result either saves a new board
 * order or updates the list, and its removals go through OnSortItemRemove. Each dialog is shown
 * only when checkActivity yields an activity.
 */
package cn.garbevel.syyapp.main.presentation.group

import app.log.Logger
import cn.lanvabex.lib.collect.AnalyticsCollector
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.BulletinData
import cn.garbevel.syyapp.main.data.GroupAppEntryItemData
import cn.garbevel.syyapp.main.widget.StatisticsFeedRecycleView
import cn.garbevel.syyapp.main.widget.dialog.BulletinSortDialog
import cn.garbevel.syyapp.main.widget.dialog.GroupInviteDialog
import cn.garbevel.syyapp.main.widget.dialog.OnTextSubmitListener
import com.android.base.data.TransmitModel
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import com.app.base.data.api.RoleEnum
import com.app.base.data.api.toRole
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.SimpleActivityData
import com.app.base.utils.GroupRoleHelper
import cn.garbevel.syyapp.main.widget.GroupDesDialog

internal class NewGroupCallback(val fragment: GroupBaseFragment) : GroupTopCallback {

    override fun onBulletinsLoaded(list: List<BulletinData>, id: String, fromSupergroup: Boolean) {
        // A non-empty sorted list is saved as an ordered ID list, while an empty one goes straight
        // to updateBulletinList.
        val dialog = BulletinSortDialog(id, list, fromSupergroup, fragment.feedViewModel.getCommonConfigByKey("board_explain_v1")) {
            if (!it.isEmpty()) {
                // Without group info, a non-empty result is dropped.
                fragment.groupInfo?.let { group ->
                    fragment.groupInfoViewModel.saveBoardRank(group.id, ArrayList<String>(it.size).apply {
                        // IDs keep the dialog's order: bulletins reordered to C, A, B save the IDs
                        // of C, A, B.
                        for (b in it) {
                            add(b.ID)
                        }
                    }, SortedBulletinAction(fragment, list, it))
                }
            } else {
                fragment.updateBulletinList(it)
            }
        }
        dialog.listener = object : OnTextSubmitListener {
            override fun onTextSubmitted(boardId: String) {
                // The removed ID is returned to OnSortItemRemove, which clears the matching post's
                // board mark.
                fragment.groupInfoViewModel.removeBoard(boardId, false, OnSortItemRemove(fragment, boardId))
            }
        }
        fragment.checkActivity()?.let {
            dialog.show(it.supportFragmentManager, "bulletin")
        }
    }

    override fun onGroupLoaded(group: GroupInfo?) = fragment.refreshGroupInfo(group)

    override fun onGroupUpdated(info: GroupInfo?) {
        // Null info is ignored, and so are updates that arrive while this page is not resumed.
        if (info == null || !fragment.isResumeThisPage()) return
        // With no group, role defaults to 0. Operator rights need both the OPERATOR role and
        // hasPermission104 on the group's perms.
        val operator = (fragment.groupInfo?.role ?: 0).toRole() == RoleEnum.OPERATOR && GroupRoleHelper.instance.hasPermission104(fragment.groupInfo?.perms)
        val isManager = fragment.isPageActive || fragment.isManager || operator
        val dialog = GroupDesDialog(info, isManager, GroupDesAction(info, fragment))
        fragment.checkActivity()?.let {
            dialog.show(it.supportFragmentManager,"des")
        }
    }

    override fun onRefresh() {
        // the block runs with the group tag as its receiver
        DimenUtils.runWithGroupTag(fragment.groupTag) {
            // groupId, ownerId and role come from the tag receiver. Unlike onActivityFallback,
            // this call passes true as the fourth argument.
            fragment.navigator.showActivities(groupId, ownerId, role, true, extraBoardId = fragment.groupInfo?.perms)
        }
    }

    override fun onActivityFallback() {
        DimenUtils.runWithGroupTag(fragment.groupTag) {
            fragment.navigator.showActivities(groupId, ownerId, role, false, isSuperGroup, false, fragment.groupInfo?.perms)
        }
    }

    override fun showGroupInfo(groupInfo: GroupInfo?) {
        // Null info does nothing. A group whose member count equals its limit only gets a message,
        // with no invite dialog.
        groupInfo?.let { info ->
            if (info.nums == info.limitNum) {
                BaseTipsManager.showMessage("群已满，暂不可邀请好友")
            } else {
                // report the invite button click
                val page = fragment.pageName
                val gid = info.id
                // Tracking failures are only logged, so they never block the invite dialog.
                try {
                    val map = HashMap<String, String>()
                    map["type"] = "button"
                    map["name"] = "invite_group_member"
                    map["page"] = page
                    map["gid"] = gid
                    AnalyticsCollector.track("click", map)
                } catch (e: Exception) {
                    Logger.error("inviteClick $e")
                }
                // The same timestamp goes into params and into InviteUserAction; params reads
                // ofmid=<mid>&ftime=<millis>.
                val timestamp = System.currentTimeMillis()
                val params = "ofmid=${AppContext.get().user().mid}&ftime=$timestamp"
                val dialog = GroupInviteDialog(fragment.requireContext(), info, fragment.pageName, InviteUserAction(info, params, timestamp, fragment))
                fragment.checkActivity()?.let {
                    dialog.show(it.supportFragmentManager, "invite")
                }
            }
        }
    }

    override fun showActivity(item: SimpleActivityData) {
        // Both the group tag and its groupId must be present, or nothing is opened.
        val tag = fragment.groupTag ?: return
        val groupId = tag.groupId ?: return
        TransmitModel().setFromPage(fragment.pageName)
        fragment.navigator.openPostH5(item.h5Url, item.activityId, groupId, item.status, 2, "", fragment.isSuperGroup)
        // The per-user flag keyed by activityId is set on the first open only. As a result, the
        // adapter refresh posted 800 ms later runs once per activity.
        if (!fragment.storageManager.userStorage().getBoolean(item.activityId, false)) {
            fragment.storageManager.userStorage().putBoolean(item.activityId, true)
            fragment.requireView().findViewById<StatisticsFeedRecycleView>(R.id.groupFeedRvList).postDelayed(NotifyAdapterRunnable(this,item),800)
        }
    }

    override fun onGroupAppEntryClick(unit: GroupAppEntryItemData) {
        GroupBaseFragment.handleGroupAppEntryClick(fragment, unit)
    }

}
