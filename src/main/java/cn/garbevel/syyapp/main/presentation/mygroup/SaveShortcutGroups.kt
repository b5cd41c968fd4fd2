package cn.garbevel.syyapp.main.presentation.mygroup

import android.text.TextUtils
import com.app.base.data.models.BaseGroupInfo

internal fun GroupManagerViewModel.ShortcutSaver.saveShortcutGroups(ids: List<String>, list: MutableList<BaseGroupInfo>) {
    viewModel.mainDb.groupDetailDao().resetStickyGroups()
    val localList = viewModel.mainDb.groupDetailDao().getGroupsByIds(ids)
    // 从本地数据库中补全角色和未读数
    for (info in list) {
        for (group in localList) {
            if (TextUtils.equals(info.id, group.id)) {
                info.role = group.role
                info.unreadNum = group.unreadNum
                break
            }
        }
    }

    // Both the stored copy and the inserted rows carry the merged values.
    viewModel.storageManager.userStorage().put("short_cut", list)
    viewModel.mainDb.groupDetailDao().insertGroupDetailList(list)
}
