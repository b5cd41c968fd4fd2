package cn.garbevel.syyapp.main.data

/**
 * 更新回执
 */
data class MessageUpdatingReceiptRequest(
    val UserId: String,
    val AckList: MutableList<MessageUpdatingReceiptItem>
)
