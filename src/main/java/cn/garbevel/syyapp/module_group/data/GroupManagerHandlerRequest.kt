/*
 * Request naming an owner, a group and the target users.
 */
package cn.garbevel.syyapp.module_group.data

/**
 * The generated equals and hashCode compare UserIds by reference, not by contents.
 */
data class GroupManagerHandlerRequest(
        val OwnerId: String,
        val GroupId: String,
        val UserIds: Array<String>
)
