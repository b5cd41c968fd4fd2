/*
 * Reads the total group count through the DAO on the calling thread, then passes it to onResult in
 * a viewModelScope coroutine.
 */
package cn.garbevel.syyapp.main.presentation.mygroup

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 加载所有群组数量
 * 说明：直接从 mainDb（本地数据库）读取群组总数，返回后在主线程回调 onResult，不产生网络请求。
 */
internal class LoadAllGroupsCount(private val viewModel: GroupManagerViewModel, private val onResult: (Int) -> Unit) {
    fun execute() {
        // 直接读取本地数据库中的群组总数（同步读取），随后在主线程回调 onResult
        val count = viewModel.mainDb.groupDetailDao().loadAllGroupsCount()
        // If viewModelScope is already cancelled, this launch never runs and onResult is not
        // called.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            onResult(count)
        }
    }
}
