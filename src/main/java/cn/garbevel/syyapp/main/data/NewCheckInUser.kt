/*
 * Pairs a check-in user's display name with their user id.
 */
package cn.garbevel.syyapp.main.data

data class NewCheckInUser(
    val Name: String,
    val UserId: String
)
