/*
 * Pairs a user id with a friend id as one immutable value.
 */
package cn.garbevel.syyapp.main.data

data class CoOwnGroupRequest(
    val UserId: String, val FriendID: String
)
