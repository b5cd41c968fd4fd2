/*
 * Holds the id and name of one ranking list. Both are empty by default.
 */
package cn.garbevel.syyapp.main.data

data class FeedGroupInfo(
    val GroupId: String = "",//榜单id
    val Name: String = ""//榜单名称
)
