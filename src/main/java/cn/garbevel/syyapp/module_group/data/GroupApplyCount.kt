/*
 * Holds the pending join-apply count from the count endpoint, defaulting to zero.
 */
package cn.garbevel.syyapp.module_group.data

data class GroupApplyCount(val Count: Int = 0)
