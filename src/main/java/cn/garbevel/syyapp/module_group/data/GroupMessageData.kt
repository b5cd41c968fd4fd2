package cn.garbevel.syyapp.module_group.data

/**
 * Text is the only mutable field; Text and UserId must always be given.
 */
data class GroupMessageData(
    val CreateTime: Long = 0L,
    var Text: String,
    val UserId: String,

    val Name: String = "",
    val Image: String = "",
    val Role : Int = 0
)
