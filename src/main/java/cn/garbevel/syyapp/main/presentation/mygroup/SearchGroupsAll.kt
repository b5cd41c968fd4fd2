package cn.garbevel.syyapp.main.presentation.mygroup

import androidx.lifecycle.viewModelScope
import com.app.base.data.models.BaseGroupInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 按名称搜索所有群或仅搜索管理的群
 */
internal fun GroupManagerViewModel.searchGroupsAll(allGroups: Boolean, text: String, onResult: (List<BaseGroupInfo>) -> Unit) {
    // The query runs on the caller's thread; only the callback is posted to the main thread.
    val groups = if (allGroups) {
        mainDb.groupDetailDao().searchGroupsWithChinese(text)
    } else {
        mainDb.groupDetailDao().searchManagedGroupsWithChinese(text)
    }

    viewModelScope.launch(Dispatchers.Main) {
        onResult.invoke(groups)
    }
}
