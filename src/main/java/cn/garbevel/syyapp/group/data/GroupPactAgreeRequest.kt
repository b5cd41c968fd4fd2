/*
 * Request holding a user, group and text, all required, sent under their capitalized names.
 */
package cn.garbevel.syyapp.group.data

data class GroupPactAgreeRequest(
        val UserId:String,
        val GroupId:String,
        val Text:String
)
