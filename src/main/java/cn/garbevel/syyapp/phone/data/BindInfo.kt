/*
 * Binding info. Every field defaults to 0 or an empty string when absent.
 */
package cn.garbevel.syyapp.phone.data

data class BindInfo (
    val mid: Int = 0,
    val wx_name: String = "", // 微信昵称
    val phone_num: String = "" // 手机号
)
