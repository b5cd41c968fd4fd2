/*
 * Result of the idea post count endpoint; Count defaults to 0.
 */
package cn.garbevel.syyapp.admin.data

data class IdeaCount(
    val Count: Long = 0,
)
