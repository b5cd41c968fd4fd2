package cn.garbevel.syyapp.main.presentation.group

/**
 * Flags class for Group state.
 */
object GroupStateFlags {
    /**
     * Shared by the whole process; both flags start false.
     */
    var pendingRefresh: Boolean = false

    var pendingSync: Boolean = false
}
