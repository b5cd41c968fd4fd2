/*
 * Reusable holder of three mutable values that reset returns to their defaults.
 */
package cn.garbevel.syyapp.main.data

data class MutableTriple(
        var first: CharSequence = "",
        var second: Int = -1,
        var third: Boolean = false
) {
    fun reset() {
        first = ""
        second = -1
        third = false
    }
}
