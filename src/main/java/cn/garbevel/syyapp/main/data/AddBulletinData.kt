/*
 * Data for adding a bulletin. Only GroupID can be reassigned after construction.
 */
package cn.garbevel.syyapp.main.data

data class AddBulletinData(
    var GroupID: String = "",
    val RelationID: String = "",
    val Type: Int = 0
)
