/*
 * Groups a UserInfo with type and name strings; all three are required.
 */
package com.app.base.data.api

data class JsToViewCardData(
    val user: UserInfo,
    val type: String,
    val name: String
)
