package cn.garbevel.syyapp.group.data

/**
 * The empty default lets it be built without an ID.
 */
data class SuperGroupUserRequest (val SuperGroupID: String = "")
