/*
 * Pairs a user id with the IncludeSuper flag; Kotlin names serve as JSON keys.
 */
package cn.garbevel.syyapp.main.data

data class FeedGroupsRequest(val userId: String, val IncludeSuper: Boolean)
