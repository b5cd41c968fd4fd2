/*
 * Parcelable view object for one group-message row, holding sender details, group details, display
 * content and the raw msgContent. No property has a default, so every argument must be supplied.
 * groupName, image, role, isRead, currentInGroup and isSuperGroupEntranceRedDotShown are var and
 * can change after construction. Because this is a data class, those values are part of equals and
 * hashCode, so changing one changes how the instance compares.
 */
package cn.garbevel.syyapp.main.presentation.message

import android.os.Parcelable

import cn.garbevel.syyapp.main.data.MsgContent

import com.app.base.data.api.RoleEnum

import kotlinx.android.parcel.Parcelize

@Parcelize
data class GroupMessageVO constructor(val avatar: String,
                                      val username: String,
                                      val time: String,
                                      val content: CharSequence,
                                      val op: Int,
                                      val link: String,
                                      val groupId: String,
                                      val fromUserId: String,
                                      val createTime: Long,
                                      var groupName: String,
                                      val text: String,
                                      val ownerId: String,
                                      var image: String,
                                      var role: RoleEnum,
                                      var isRead: Boolean,
                                      var currentInGroup: Boolean,
                                      val limitNum: Int,
                                      val isShortcut: Boolean,
                                      val bzGroupType: Int,
                                      val isSuperNoStickyMessage: Boolean,
                                      val msgContent: MsgContent,
                                      var isSuperGroupEntranceRedDotShown: Boolean,
                                      val msgId: String) : Parcelable
