/*
 * Lists two steps, each carrying a fixed Int.
 */
package cn.garbevel.syyapp.main.data.models

/**
 * The stored value differs from the ordinal: SETP1 has ordinal 0 but value 3.
 */
enum class RemindStep(val value: Int) {
    SETP1(3),
    SETP2(7)
}
