/*
 * Holds a fixed array of IM message type codes, and getTypes returns that same array instance to
 * every caller.
 */
package cn.garbevel.syyapp.im

/**
 * IM message types
 */
object IMMessageTypes {
    private val types: IntArray = intArrayOf(
        101,
        101,
        115,
        1201,
        1203,
        116,
    )

    @JvmStatic
    fun getTypes(): IntArray {
        return types
    }
}
