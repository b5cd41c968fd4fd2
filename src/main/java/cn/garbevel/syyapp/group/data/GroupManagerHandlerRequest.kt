/*
 * Body for addManger and kickManger. The property names double as the JSON keys.
 */
package cn.garbevel.syyapp.group.data

data class GroupManagerHandlerRequest(
    val OwnerId: String,
    val GroupId: String,
    val UserIds: Array<String>
)
