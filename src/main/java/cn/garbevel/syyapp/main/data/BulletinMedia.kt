package cn.garbevel.syyapp.main.data

/**
 * Width and Height default to zero, so check them before dividing.
 */
data class BulletinMedia (
    val Type : Int = 0,
    val CoverUrl : String = "",
    val Width : Int = 0,
    val Height : Int = 0
)
