package cn.garbevel.syyapp.group.data

/**
 * Text and UserId have no defaults and must always be given. Text is var so it can be changed
 * later.
 */
data class GroupMessageData(
        val CreateTime: Long = 0,
        var Text: String,
        val UserId: String,
        val Name:String = "",
        val Image:String = "",
        val Role:Int = 0
)
