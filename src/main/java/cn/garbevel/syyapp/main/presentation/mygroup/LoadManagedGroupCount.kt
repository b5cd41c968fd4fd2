/*
 * Counts managed groups through the DAO on the calling thread and posts the number to onResult on
 * the main dispatcher.
 */
package cn.garbevel.syyapp.main.presentation.mygroup

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 加载管理的群组数量
 * 说明：直接从 mainDb 读取管理的群组数量，随后在主线程回调。
 */
internal class LoadManagedGroupCount(private val viewModel: GroupManagerViewModel, private val onResult: (Int) -> Unit) {
    fun execute() {
        // The DAO call returns an Int directly, so execute blocks its caller until the count is
        // read.
        val count = viewModel.mainDb.groupDetailDao().loadManagedGroupsCount()
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            onResult(count)
        }
    }
}
