/*
 * Names the post and user for a render retry; both ids default to empty strings.
 */
package cn.garbevel.syyapp.main.data

data class RenderRetryRequest(
    val PostId: String = "",
    val UserId: String = ""
)
