package cn.garbevel.syyapp.main.presentation.mygroup

import androidx.lifecycle.viewModelScope
import com.app.base.data.models.BaseGroupInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 用拼音搜索
 * @param allGroups 是否搜索所有群
 */
internal fun GroupManagerViewModel.searchGroupsByPinyin(text: String, allGroups: Boolean, pinyin: String, pySimple: String, onResult: (List<BaseGroupInfo>) -> Unit) {
    // Length is taken from text, not pinyin; a one-character query matches by pySimple only, so
    // pinyin is ignored then.
    val groups = if (text.length > 1) {
        if (allGroups) {
            mainDb.groupDetailDao().searchGroupsWithPinyin(pinyin, pySimple)
        } else {
            mainDb.groupDetailDao().searchManagedGroupsWithPinyin(pinyin, pySimple)
        }
    } else {
        // 只有一个字符，可能搜的是首字母
        if (allGroups) {
            mainDb.groupDetailDao().searchGroupsWithSingleChar(pySimple)
        } else {
            mainDb.groupDetailDao().searchManagedGroupsWithSingleChar(pySimple)
        }
    }
    // Results are handed to the main thread after the query has already run.
    viewModelScope.launch(Dispatchers.Main) {
        onResult.invoke(groups)
    }
}
