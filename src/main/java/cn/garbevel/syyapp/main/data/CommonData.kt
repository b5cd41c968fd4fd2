package cn.garbevel.syyapp.main.data

/**
 * Dynamic defaults to null rather than an empty map, so check it before lookups.
 */
data class CommonData(val Dynamic: Map<String, String>? = null)
