/*
 * One observer type updates a GroupApplyMyFragment, choosing its branch by kind: 1 takes an
 * apply-list page, 0 an action Resource, 2 an agree status, 3 a member-count pair and 4 a removed
 * user id. Target and the emitted value are cast without checks, so kind must match the LiveData
 * being observed. The branches share the fragment's pageToken, applyCount, memberCount,
 * selectedPosition, selectedUser and memberChanged state. Branches 0, 2 and 3 end by calling
 * loadApplyList, and branch 4 ends with autoRefresh. Any other kind throws NullPointerException.
 */
package cn.garbevel.syyapp.group.presentation.apply

import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net.exception.ApiErrorException
import cn.garbevel.syyapp.group.data.ApplyUser
import cn.garbevel.syyapp.group.data.GroupApplyStatue
import cn.garbevel.syyapp.group.data.GroupApplyUserData
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.events.GroupLiveBus
import com.android.base.data.Resource
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.app.base.widget.view.FeedEmptyView

class GroupApplyMyObserver<T>(val kind: Int, val target: Any) : Observer<T> {
    override fun onChanged(t: T) {
        when (kind) {
            1 -> with(target as GroupApplyMyFragment) {
                val data = t as GroupApplyUserData
                // The next load-more request continues from nextID.
                pageToken = data.nextID
                applyCount = data.count.toInt()
                memberCount = data.nums.toInt()
                // 更新群组属性
                groupTagProperty?.apply {
                    nums = memberCount
                    applyCount = this@with.applyCount
                }
                requireView().findViewById<TextView>(R.id.groupApplyMyTvCount).text =
                    "新申请 $applyCount"

                requireView().findViewById<TextView>(R.id.groupApplyMyTvNum).text =
                    "群内成员 $memberCount"
                // The counters and labels above update on every page, but the list changes only
                // when useItems is true.
                if (data.useItems) {
                    if (!data.items.isNullOrEmpty()) {
                        // A load-more page is appended to the list, while a refresh replaces it.
                        if (isLoadingMore()) {
                            adapter.addUsers(data.items)
                            loadMoreCompleted(data.hasNext)
                        } else {
                            adapter.setUsers(data.items)
                            refreshCompleted()
                        }
                        requireView().findViewById<FeedEmptyView>(R.id.groupApplyMyTvNoGroup)
                            .gone()
                    } else if (isLoadingMore()) {
                        loadMoreCompleted(data.hasNext)
                    } else {
                        // An empty refresh clears the list and shows the empty view if the
                        // adapter's list is still null or empty.
                        adapter.setUsers(emptyList())
                        if (adapter.list.isNullOrEmpty())
                            requireView().findViewById<FeedEmptyView>(R.id.groupApplyMyTvNoGroup)
                                .visible()
                        refreshCompleted()
                    }
                    checkShowNoMore(
                        requireView().findViewById<RecyclerView>(R.id.groupApplyMyRvList),
                        loadMoreController, GroupApplyMyCheckNoMoreCallback(data)
                    )
                }
            }
            0 -> with(target as GroupApplyMyFragment) {
                val r = t as Resource<*>
                dismissLoadingDialog()
                val e = r.error()
                // For code 17029, the dialog for the row at selectedPosition is shown and the list
                // is reloaded, bypassing errorHandler.
                if (e is ApiErrorException && e.code == 17029) {
                    showGroupMembersDialog(adapter.getItem(selectedPosition) as ApplyUser)
                    loadApplyList()
                } else {
                    // errorHandler runs only for error results, and refreshCompleted runs in
                    // either case.
                    if (r.isError) errorHandler.onError(e)
                    refreshCompleted()
                }
            }
            2 -> with(target as GroupApplyMyFragment) {
                val data = t as GroupApplyStatue
                val tempUser = this.selectedUser
                if (groupTagProperty != null &&
                    groupTagProperty!!.BZGroupType == 8
                ) {
                    // Group type 8: the selected user is handed to the navigator instead
                    if (tempUser != null) {
                        navigator.openMoveMemberSelector(
                            groupTagProperty!!.groupId,
                            ApplyUser(tempUser.userId, name=tempUser.name), true
                        )
                    }
                } else when (data.result) {
                    // For result 0 the row is marked agreed. For example, applyCount 3 and
                    // memberCount 10 become 2 and 11.
                    0 -> {
                        adapter.markItemAgreed(selectedPosition)
                        // The size check keeps a stale selectedPosition from indexing past the
                        // list.
                        if (adapter.list.size > selectedPosition) {
                            val user = adapter.list[selectedPosition] as ApplyUser
                            user.state = 1
                            user.stateText = "已通过"
                        }
                        memberChanged = true
                        // applyCount stops at zero and never goes below it.
                        if (applyCount > 0) applyCount -= 1
                        memberCount += 1
                        requireView().findViewById<TextView>(R.id.groupApplyMyTvCount).text =
                            "新申请 $applyCount"

                        requireView().findViewById<TextView>(R.id.groupApplyMyTvNum).text =
                            "群内成员 $memberCount"
                        GroupLiveBus.postSetRefresh(true)
                        loadApplyList()
                    }
                    // Result 2 opens the members dialog, and any other result changes nothing.
                    2 -> {
                        showGroupMembersDialog(adapter.getItem(selectedPosition) as ApplyUser)
                    }
                }
            }
            3 ->
                with(target as GroupApplyMyFragment) {
                    val data = t as Pair<*, *>
                    // Only the label changes here and memberCount is left as it was, and the
                    // pair's first value is not used.
                    requireView().findViewById<TextView>(R.id.groupApplyMyTvNum).text =
                        "群内成员 ${(data.second as Number).toInt()}"
                    loadApplyList()
                }
            4 ->
                with(target as GroupApplyMyFragment) {
                    val userId = t as String
                    // This removes every row matched by NameMatchPredicate built from the emitted
                    // id.
                    adapter.removeIf(NameMatchPredicate(userId))
                    memberChanged = true
                    if (applyCount > 0) applyCount -= 1
                    requireView().findViewById<TextView>(R.id.groupApplyMyTvCount).text =
                        "新申请 $applyCount"
                    GroupLiveBus.postSetRefresh(true)
                    autoRefresh()
                }
            else -> throw NullPointerException()
        }
    }
}
