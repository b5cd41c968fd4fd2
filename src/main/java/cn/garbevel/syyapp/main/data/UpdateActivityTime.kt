package cn.garbevel.syyapp.main.data

/**
 * Start and end time of an edited activity, handed to the page's JS callback as JSON.
 */
data class UpdateActivityTime(val startTime: Long, val endTime: Long)
