/*
 * Carries the data for a request that sets a group's description, identified by UserId and
 * GroupId.
 */
package cn.garbevel.syyapp.group.data

/**
 * Desc defaults to empty, and Qs defaults to a fixed image-processing query string.
 */
data class UpdateGroupDesRequest(val UserId: String,
                                 val GroupId: String,//分组id
                                 val Desc: String = "",//分组Description
                                 val UpdateList: Array<String>,
                                 val Qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
)
