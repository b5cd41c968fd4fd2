package cn.garbevel.syyapp.main.data

import com.app.base.data.models.ActivityNode

/**
 * Every field has a default, so an instance can be built with no arguments; BoardID is the only
 * var.
 */
data class NewActivityInfo(
    val ActivityId: String = "",
    val GroupId: String = "",
    val UserId: String = "",
    val Title: String = "",
    val ImageId: String = "",
    val StartTime: Long = 0,
    val EndTime: Long = 0,
    val CreateTime: Long = 0,
    val Status: Int = 0,
    val infos: List<ActivityNode>? = null,
    var BoardID: String = ""
)
