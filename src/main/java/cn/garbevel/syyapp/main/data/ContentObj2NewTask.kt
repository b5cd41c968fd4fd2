/*
 * Groups optional activity, group and post info with an Op integer defaulting to zero.
 */
package cn.garbevel.syyapp.main.data

data class ContentObj2NewTask(
    val ActivityInfo: ActivityInfo? = null,
    val GroupInfo: GroupInfoMessage? = null,
    val Op: Int = 0,
    val PostInfo: PostInfo? = null
)
