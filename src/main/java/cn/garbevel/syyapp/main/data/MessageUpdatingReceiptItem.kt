package cn.garbevel.syyapp.main.data

/**
 * 更新回执项目
 */
data class MessageUpdatingReceiptItem(
    val Id: String,
    val ChangeList: MutableList<Int>
)
