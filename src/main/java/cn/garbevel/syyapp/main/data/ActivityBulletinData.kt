/*
 * Pairs a board ID with a nullable activity ID, both defaulting to empty.
 */
package cn.garbevel.syyapp.main.data

data class ActivityBulletinData(
        val BoardID: String = "",
        val ActivityId: String? = ""
)
