/*
 * Carries one group edit event: text, image resource or URL, a number, and a required type.
 */
package cn.garbevel.syyapp.module_group.data

class EditEvent(
    val editStr: String = "",
    val editImgResId: Int = 0,
    val editImgUrl: String = "",
    val editNum: Int = 0,
    val editType: Int
)
