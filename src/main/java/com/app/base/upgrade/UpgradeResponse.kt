/*
 * Version-check reply fields, each defaulting to an empty string or false.
 */
package com.app.base.upgrade

data class UpgradeResponse(
    val Version: String = "",
    val ForceUpdate: Boolean = false,
    val IsUpdate: Boolean = false,
    val UpdateLog: String = "",
    val Durl: String = ""
) {
}
