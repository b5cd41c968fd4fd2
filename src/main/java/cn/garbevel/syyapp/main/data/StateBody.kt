package cn.garbevel.syyapp.main.data

/**
 * Every field has a default. Avatar may be null rather than an empty list.
 */
data class StateBody(val Avatar: List<String>? = null,
					 val Text: String = "",
					 val StartTime: Long = 0,
					 val EndTime: Long = 0,
					 val SuffixText: String = "",
					 val Status: Int = 0)
