/*
 * Counts super groups through the DAO on the calling thread, then hands the number to onResult on
 * the main dispatcher.
 */
package cn.garbevel.syyapp.main.presentation.mygroup

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 加载超级群组数量
 * 说明：直接从 mainDb 读取超级群组数量，随后在主线程回调。
 */
internal class LoadSuperGroupCount(private val viewModel: GroupManagerViewModel, private val onResult: (Int) -> Unit) {
    fun execute() {
        val count = viewModel.mainDb.groupDetailDao().loadSuperGroupsCount()
        // onResult is skipped if viewModelScope was cancelled before this launch.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            onResult(count)
        }
    }
}
