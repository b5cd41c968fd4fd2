/*
 * Holds a tag's fields, each defaulting to an empty string or zero.
 */
package cn.garbevel.syyapp.activity.data

data class TagData(
    val id: String = "",  // id
    val mid: Int = 0,
    val groupId:String="",
    val type: Int = 0,
    val name:String="",
    val reId:String="",
    val ct:Int = 0,
)
