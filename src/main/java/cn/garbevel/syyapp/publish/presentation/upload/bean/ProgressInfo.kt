/*
 * Pairs an integer progress, default 0, with a state string that can be reassigned.
 */
package cn.garbevel.syyapp.publish.presentation.upload.bean

data class ProgressInfo(val progress: Int = 0, var state: String)
