package cn.garbevel.syyapp.main.data

/**
 * Body stays null unless given; ViewType defaults to an empty string.
 */
data class BulletinState(
    val ViewType : String = "",
    val Body : StateBody? = null
)
