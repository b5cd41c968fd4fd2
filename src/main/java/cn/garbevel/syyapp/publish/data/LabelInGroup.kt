/*
 * Wraps the single HasLabelItem flag, which defaults to false.
 */
package cn.garbevel.syyapp.publish.data

data class LabelInGroup(val HasLabelItem: Boolean = false)
