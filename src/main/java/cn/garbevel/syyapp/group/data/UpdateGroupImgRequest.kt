/*
 * Carries the data for a request that sets a group's image from ImageResId.
 */
package cn.garbevel.syyapp.group.data

/**
 * Only Qs has a default, so the other four fields must always be passed.
 */
data class UpdateGroupImgRequest(val UserId: String,
                                 val GroupId: String,//分组id
                                 val ImageResId: String,
                                 val UpdateList: Array<String>,
                                 val Qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
)
