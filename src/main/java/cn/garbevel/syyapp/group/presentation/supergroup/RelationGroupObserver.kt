/*
 * Observer for a RelationGroupFragment that handles four kinds of result, chosen by type: a page
 * of groups, a removed relation, an exited group and changed group info. It keeps the fragment's
 * groupList and relationAdapter in step, uses selectedGroup for relation removal and the view
 * model for exit bookkeeping, and posts events on CommonLiveBus, GroupBulletinLiveBus and
 * GroupLiveBus. target must be a RelationGroupFragment or the first cast throws. Any type outside
 * 0 to 3 throws NullPointerException when the first value arrives.
 */
package cn.garbevel.syyapp.group.presentation.supergroup

import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.group.data.DelGroupRelationData
import cn.garbevel.syyapp.group.data.GroupListData
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.events.CommonLiveBus
import cn.garbevel.syyapp.main.events.GroupBulletinLiveBus
import cn.garbevel.syyapp.main.events.GroupLiveBus
import com.app.base.data.models.ChangedGroupInfo
import com.app.base.data.models.GroupInfo

// type: 0 group list loaded, 1 relation removed, 2 group exited, 3 group info changed
class RelationGroupObserver<T : Any?>(val type: Int, val target: Any) : Observer<T> {
    override fun onChanged(it: T) {
        val fragment = target as RelationGroupFragment
        when (type) {
            0 -> {
                val groupListData = it as GroupListData
                // nextId is stored for every page, whether it came from a refresh or a load-more.
                fragment.nextId = groupListData.nextID
                // Load-more appends to groupList and reports hasNext, while a refresh clears the
                // list first. For example, a 20-item list refreshed with a 5-item page ends with 5
                // items, while a load-more of the same page ends with 25.
                if (fragment.isLoadingMore()) {
                    val items = groupListData.items
                    if (!items.isNullOrEmpty()) {
                        fragment.groupList.addAll(items)
                    }
                    fragment.loadMoreCompleted(groupListData.hasNext)
                } else {
                    fragment.groupList.clear()
                    val items = groupListData.items
                    if (!items.isNullOrEmpty()) {
                        fragment.groupList.addAll(items)
                    }
                    fragment.refreshCompleted()
                }
                // The whole list goes to the adapter after either branch. A null or empty page on
                // refresh therefore leaves the adapter empty.
                fragment.relationAdapter.replaceAll(fragment.groupList)
                // The no-more check gets a lambda that is true when hasNext is false.
                fragment.checkShowNoMore(
                    fragment.requireView().findViewById<RecyclerView>(R.id.rvGroupRelationList),
                    fragment.loadMoreController,
                    { !groupListData.hasNext }
                )
                fragment.dismissLoadingDialog()
            }
            1 -> {
                val delGroupRelationData = it as DelGroupRelationData
                // A result flagged isNullData is ignored entirely, and selectedGroup stays set.
                if (!delGroupRelationData.isNullData) {
                    // Falls back to an empty id when no group is selected.
                    val id = fragment.selectedGroup?.id ?: ""
                    // Only when inSuperGroup is false is the id recorded in relationGoneGroups,
                    // exited through the view model, and announced on GroupLiveBus under two keys.
                    if (!delGroupRelationData.inSuperGroup) {
                        fragment.viewModel.relationGoneGroups.add(id)
                        fragment.viewModel.exitSuperGroups(mutableListOf(id))
                        GroupLiveBus.postText(id, "receiver_group_set_group_exit")
                        GroupLiveBus.eventLiveData("remove_relation_with_super").postValue(id)
                    }
                    CommonLiveBus.postStringValue()
                    GroupBulletinLiveBus.postGroupRefresh()
                    // The selected GroupInfo is removed from groupList by equality and then set to
                    // null, before the list is handed to the adapter.
                    fragment.selectedGroup?.apply {
                        fragment.groupList.remove(this)
                    }
                    fragment.selectedGroup = null
                    fragment.relationAdapter.replaceAll(fragment.groupList)
                }
            }
            // Type 2 receives a bare group id string. Both the adapter and groupList drop matching
            // entries, because groupList is passed to replaceAll later and would otherwise bring
            // the group back.
            2 -> {
                val groupId = it as String
                fragment.relationAdapter.removeIf { element -> element is GroupInfo && element.id == groupId }
                fragment.groupList.removeAll { element -> element is GroupInfo && element.id == groupId }
                // The id is recorded in relationGoneGroups before exitGroup runs, matching the
                // order used in the type 1 path.
                fragment.viewModel.relationGoneGroups.add(groupId)
                fragment.viewModel.exitGroup(groupId)
                CommonLiveBus.postStringValue()
            }
            // Type 3 edits in place the first adapter element that is a GroupInfo with a matching
            // id: it copies the name, desc and image from changedInfo and sends one element
            // notification. With no match nothing changes.
            3 -> {
                val changedInfo = it as ChangedGroupInfo
                fragment.relationAdapter.list.iterator().apply {
                    var element: Any? = null
                    while (true) {
                        if (!hasNext()) {
                            break
                        }
                        element = next()
                        if (element is GroupInfo && TextUtils.equals(element.id, changedInfo.id)) {
                            break
                        }
                        // Reset so that a list with no match leaves element null instead of the
                        // last item scanned.
                        element = null
                    }
                    (element as? GroupInfo)?.apply {
                        this.name = changedInfo.name
                        this.desc = changedInfo.desc
                        this.image = changedInfo.img
                        fragment.relationAdapter.notifyElementChanged(this)
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
