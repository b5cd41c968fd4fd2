/*
 * Holds an image URL and update time, defaulting to empty and zero.
 */
package cn.garbevel.syyapp.main.data

data class UpdateUserData(
    val ImageUrl: String = "",
    val UpdateTime: Long = 0
)
