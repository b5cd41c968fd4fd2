/*
 * Pairs a required activity ID with its title; neither has a default.
 */
package cn.garbevel.syyapp.main.data

data class ActivityInfo(val ActivityId: String, val Title: String)
