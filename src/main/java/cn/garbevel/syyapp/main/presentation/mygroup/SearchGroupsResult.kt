package cn.garbevel.syyapp.main.presentation.mygroup

/**
 * 搜索群组结果
 * 说明：当搜索返回时，将结果列表回调给 onResult。
 */
internal class SearchGroupsResult(private val onResult: (List<Any?>) -> Unit, private val resultList: List<Any?>) {
    /**
     * Runs on the caller's thread and passes the same list instance, not a copy.
     */
    fun execute() {
        // 将搜索出来的 group 列表交给 onResult
        onResult(resultList)
    }
}
