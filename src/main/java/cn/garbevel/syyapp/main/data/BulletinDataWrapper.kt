package cn.garbevel.syyapp.main.data

/**
 * Items defaults to an empty list yet stays nullable; succeed alone is mutable.
 */
data class BulletinDataWrapper(
    val ErrorCode : Int = 0,
    val ErrorMsg : String = "",
    //公告集合
    val Items : MutableList<BulletinData>? = ArrayList(),
    var succeed : Boolean = true
)
