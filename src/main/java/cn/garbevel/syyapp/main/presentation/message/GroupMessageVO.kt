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
                                      val CreateTime: Long,
                                      var groupName: String,
                                      val text: String,
                                      val ownerId: String,
                                      var image: String,
                                      var Role: RoleEnum,
                                      var IsRead: Boolean,
                                      var currentInGroup: Boolean,
                                      val LimitNum: Int,
                                      val IsShortcut: Boolean,
                                      val BZGroupType: Int,
                                      val isSuperNoStickyMessage: Boolean,
                                      val MsgContent: MsgContent,
                                      var superGroupEntranceRedDotShown: Boolean,
                                      val msgId: String) : Parcelable
