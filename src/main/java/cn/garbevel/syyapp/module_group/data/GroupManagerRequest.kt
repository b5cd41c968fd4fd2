/*
 * Request naming a user and a group; ExcludeOwner defaults to false, so the owner stays included
 * unless it is set.
 */
package cn.garbevel.syyapp.module_group.data

data class GroupManagerRequest(
    val ExcludeOwner: Boolean = false,//是否排除群主
    val UserId: String ="",
    val GroupId: String =""
)
