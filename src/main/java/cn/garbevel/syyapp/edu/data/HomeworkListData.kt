/*
 * Holds one page of feed items, a has-next flag, an optional label and startId.
 */
package cn.garbevel.syyapp.edu.data

import com.app.base.data.api.LabelBean

data class HomeworkListData(
    // feed 列表
    val feedList: List<Any> = emptyList(),
    // 是否有下一页
    val hasNext: Boolean = false,
    // 打标标签
    var Label: LabelBean? = null,
    var startId: String = ""
)
