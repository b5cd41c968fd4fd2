/*
 * Carries a single group application count that defaults to zero.
 */
package cn.garbevel.syyapp.main.data

data class GroupApplyCount(val Count: Int = 0)
