/*
 * Result of the album-published check; the flag defaults to true.
 */
package cn.garbevel.syyapp.publish.data

data class ShouldBlock(
    val ShouldBlock: Boolean = true,
)
