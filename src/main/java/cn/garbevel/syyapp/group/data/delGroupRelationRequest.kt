/*
 * Holds the ids for removing a group's relation to SuperGroupId.
 */
package cn.garbevel.syyapp.group.data

/**
 * All three fields default to empty, so it can be built with no arguments.
 */
data class delGroupRelationRequest(val SuperGroupId: String = "",
                                 val GroupId: String = "",//分组id
                                 val UserId: String = "")
