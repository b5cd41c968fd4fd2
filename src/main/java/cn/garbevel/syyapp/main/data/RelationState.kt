/*
 * Holds a relation type code and a tip text; both have defaults, so it can be built with no
 * arguments.
 */
package cn.garbevel.syyapp.main.data

data class RelationState(
    val RelationType: Int = 0,
    val Tip: String = ""
)
