package cn.garbevel.syyapp.main.data

/**
 * Items starts as an empty list but is nullable, so check for null.
 */
data class GroupAppEntryData(
 var Items: MutableList<GroupAppEntryItemData>? = arrayListOf(),
 var isSuc: Boolean = true,
)
