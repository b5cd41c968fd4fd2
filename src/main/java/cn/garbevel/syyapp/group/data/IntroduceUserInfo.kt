/*
 * Plain value holder without serialization annotations, where only des must be supplied.
 */
package cn.garbevel.syyapp.group.data

data class IntroduceUserInfo(val groupName: String = "", val userName: String = "", val imageId: Int = 0, val des: String)
