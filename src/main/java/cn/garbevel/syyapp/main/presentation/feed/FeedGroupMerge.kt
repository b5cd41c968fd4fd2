/*
 * Merges a freshly fetched group list with the stored group rows, saves the merged list to user
 * storage under short_cut, then resets sticky groups and writes the list into the group table.
 */
package cn.garbevel.syyapp.main.presentation.feed

import android.text.TextUtils
import com.app.base.data.models.BaseGroupInfo

internal fun mergeFeedGroups(
    viewModel: FeedViewModel,
    ids: List<String>,
    groupDetailList: List<BaseGroupInfo>
) {
    val cachedMap = viewModel.mainDb.groupDetailDao().getGroupsByIds(ids)
    // keep the locally stored role and unread count of each group
    groupDetailList.forEach { group ->
        cachedMap.firstOrNull { TextUtils.equals(group.id, it.id) }?.also {
            group.role = it.role
            group.unreadNum = it.unreadNum
        }
    }
    viewModel.storageManager.userStorage().put("short_cut", groupDetailList)
    viewModel.mainDb.groupDetailDao().resetStickyGroups()
    viewModel.mainDb.groupDetailDao().insertGroupDetailList(groupDetailList)
}
