/*
 * Picks one DAO query by the numeric type, runs it on the calling thread, and then delivers the
 * resulting list to onResult on the main dispatcher.
 */
package cn.garbevel.syyapp.main.presentation.mygroup

import androidx.lifecycle.viewModelScope
import com.app.base.data.models.BaseGroupInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 加载本地数据库群组
 * 说明：根据 type（1=管理的 2=超级，3=普通，4=置顶，其他=全部群）从 mainDb 读取群组列表，
 * 读取完成后在主线程回调给 onResult。
 */
internal class LoadGroupsFromDb(
    private val viewModel: GroupManagerViewModel,
    private val type: Int,
    private val onResult: (List<BaseGroupInfo>) -> Unit
) {
    fun execute() {
        val dao = viewModel.mainDb.groupDetailDao()
        // Any type outside 1 to 4, such as 0 or 7, falls through to the full group list.
        val list: List<BaseGroupInfo> = when (type) {
            1 -> dao.loadManagedGroups()
            2 -> dao.loadSuperGroups()
            3 -> dao.loadNormalGroups()
            4 -> dao.loadStickyGroups()
            else -> dao.loadGroupList()
        }
        // The list is fetched before launching, so only the callback, not the query, depends on
        // the scope still being active.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            onResult(list)
        }
    }
}
