package cn.garbevel.syyapp.main.data

/**
 * State and StateTime both default to zero when not supplied.
 */
data class GroupState(
    val State: Int = 0,
    val StateTime: Long = 0
)
