/*
 * Carries the data for a request that renames a group.
 */
package cn.garbevel.syyapp.group.data

/**
 * Name defaults to empty; because UpdateList is an Array, the generated equals compares it by
 * reference.
 */
data class UpdateGroupNameRequest(val UserId: String,
                                 val GroupId: String,//分组id
                                 val Name: String = "",
                                 val UpdateList: Array<String>,
                                 val Qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
)
