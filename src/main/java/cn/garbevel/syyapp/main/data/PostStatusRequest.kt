/*
 * Pairs a post id with a user id, both empty by default.
 */
package cn.garbevel.syyapp.main.data

data class PostStatusRequest (
    val PostId : String = "",
    val UserId : String = ""
)
