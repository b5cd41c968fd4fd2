/*
 * Holds a group name, a user name, a drawable resource id and a required description text.
 */
package cn.garbevel.syyapp.module_group.data

import androidx.annotation.DrawableRes

data class IntroduceUserInfo(
    val GroupName: String = "",
    val UserName: String = "",
    @DrawableRes val ImageId: Int = 0,
    val Des: String
)
