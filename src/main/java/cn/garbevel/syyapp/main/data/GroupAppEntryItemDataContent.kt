package cn.garbevel.syyapp.main.data

/**
 * Role falls back to 2 whenever no value is supplied.
 */
data class GroupAppEntryItemDataContent(
    val Role: Int = 2
)
