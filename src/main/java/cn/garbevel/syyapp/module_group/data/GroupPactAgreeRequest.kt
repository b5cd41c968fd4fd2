/*
 * Carries a user id, group id and text for agreeing to a group pact.
 */
package cn.garbevel.syyapp.module_group.data

data class GroupPactAgreeRequest(
    val UserId: String, val GroupId: String, val Text: String
)
