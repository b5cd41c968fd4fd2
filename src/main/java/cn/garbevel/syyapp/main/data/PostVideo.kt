/*
 * Immutable video record; every field defaults to an empty string or zero.
 */
package cn.garbevel.syyapp.main.data

data class PostVideo constructor(

    val CoverURL: String = "",
    val VideoURL: String = "",
    val Id: String = "",
    val Type: Int = 0
)
