package cn.garbevel.syyapp.main.data

/**
 * Data stays null unless supplied; only IsShowRed and Data can be reassigned.
 */
data class GroupAppEntryItemData(
    val Name: String = "",
    var IsShowRed: Boolean = false,
    var Data: GroupAppEntryItemDataContent? = null
)
