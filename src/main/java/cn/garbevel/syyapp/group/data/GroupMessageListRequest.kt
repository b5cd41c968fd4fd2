/*
 * Message page request; without @SerializedName, Gson writes these capitalized property names
 * verbatim as JSON keys.
 */
package cn.garbevel.syyapp.group.data

data class GroupMessageListRequest(
        val UserId:String = "",
        val GroupId:String= "",
        val StartID:String = "",
        val LimitNum:Int,
        val NeedOwner:Boolean = true)
