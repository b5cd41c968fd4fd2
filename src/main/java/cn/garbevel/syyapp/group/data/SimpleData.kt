/*
 * Mutable pair of an empty-data flag and an integer type, defaulting to false and zero.
 */
package cn.garbevel.syyapp.group.data

data class SimpleData (
        var isNullData: Boolean = false,
        var type: Int = 0,
)
