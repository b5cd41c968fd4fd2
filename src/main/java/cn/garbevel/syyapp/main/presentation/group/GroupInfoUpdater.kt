/*
 * Merges freshly loaded group data into a GroupInfo and drives the fragment from it. It copies
 * super groups, sub groups and members from groupInfoData, then updates the feed adapter's pinned
 * labels and reports them to analytics. States 1 to 3 are handled as an ordinary group: the
 * fragment gets the owner flag, the task tip text, the group info and the group tag fields. Any
 * other state is handed to onSuperGroupInfoLoaded.
 */
package cn.garbevel.syyapp.main.presentation.group

import android.widget.TextView
import cn.garbevel.syyapp.home.R
import cn.lanvabex.lib.collect.AnalyticsCollector
import com.app.base.data.api.GroupInfoData
import com.app.base.data.api.StickLabel
import com.app.base.data.models.GroupInfo
import app.log.Logger
import java.util.HashMap

internal class GroupInfoUpdater(
    private val groupInfoData: GroupInfoData,
    private val fragment: GroupBaseFragment
) : Function1<GroupInfo, Unit> {
    override fun invoke(groupInfo: GroupInfo) {
        var selectedLabel: StickLabel?
        groupInfo.superGroups = groupInfoData.superGroups
        groupInfo.subGroups = groupInfoData.subGroups
        groupInfo.groupMembers = groupInfoData.groupMembers
        // A positive labelCount installs the new pinned labels and adds an entry named "全部" at
        // index 0 of labels.
        if (groupInfoData.labelCount > 0) {
            fragment.getFeedAdapter().stickLabels = groupInfoData.stickLabels.toMutableList()
            fragment.getFeedAdapter().labels.add(0, StickLabel("", "全部"))
            selectedLabel = fragment.getFeedAdapter().selectedLabel
            selectedLabel?.let { sel ->
                // Reload when the selected label is no longer in the list
                val idx = fragment.getFeedAdapter().labels.indexOfFirst { it.ID == sel.ID }
                // Matching is done by ID. If the selected label's ID is missing from the new list,
                // the feed is reloaded.
                if (idx == -1) {
                    fragment.reloadFeedList()
                }
            }
            // Sends the exposure event only while the fragment is visible.
            if (fragment.isVisible()) {
                val pageName = fragment.getPageName()
                val groupId = groupInfo.id
                val labels = fragment.getFeedAdapter().labels
                val sb = StringBuffer()
                val iterator = labels.iterator()
                // Joins the names as "#name" with "||" between them. For example, labels 全部 and
                // Math give "#全部||#Math".
                var position = 1
                while (iterator.hasNext()) {
                    val label = iterator.next()
                    if (position == 1) {
                        sb.append("#${label.name}")
                    } else {
                        sb.append("||#${label.name}")
                    }
                    position += 1
                }
                // A failure while building or sending the event is logged and does not stop the
                // rest of the update.
                try {
                    val params = HashMap<String, String>()
                    params["type"] = "label_list"
                    params["name"] = "group_pinned_labels"
                    params["page"] = pageName
                    params["gid"] = groupId
                    params["labels"] = sb.toString()
                    AnalyticsCollector.trackEvent("show", params)
                } catch (e: Exception) {
                    Logger.error("tagsExposure ${e}")
                }
            }
        } else {
            // With no labels, the list is emptied and the feed is reloaded.
            fragment.getFeedAdapter().labels.clear()
            fragment.reloadFeedList()
        }
        // States 1, 2 and 3 take the ordinary group path, and every other state is treated as a
        // super group.
        if (groupInfo.state == 1 || groupInfo.state == 2 || groupInfo.state == 3) {
            // The page counts as active when the current user's id equals the group's ownerId.
            fragment.setPageActive(fragment.appDataSource.user().id == groupInfo.ownerId)
            if (!fragment.isSuperGroup()) {
                // Outside super groups, the owner sees "群主任务" (owner task) and everyone else sees
                // "新人任务" (newcomer task) in tvTaskTip.
                if (fragment.isPageActive()) {
                    val textView = fragment.requireView().findViewById<TextView>(R.id.tvTaskTip)
                    textView.setText("群主任务")
                } else {
                    val textView = fragment.requireView().findViewById<TextView>(R.id.tvTaskTip)
                    textView.setText("新人任务")
                }
            }
            fragment.onGroupInfoLoaded(groupInfo)
            fragment.setGroupInfo(groupInfo)
            // Copies count, cover, description, owner, type and post count onto the group tag, if
            // the fragment has one.
            fragment.groupTag?.let { tag ->
                tag.nums = groupInfo.nums
                tag.coverId = groupInfo.imageId
                tag.des = groupInfo.desc
                tag.ownerId = groupInfo.ownerId
                tag.coverUrl = groupInfo.image
                tag.groupType = groupInfo.groupType
                tag.postNum = groupInfo.postNum
            }
        } else {
            fragment.onSuperGroupInfoLoaded(groupInfo)
        }
    }
}
