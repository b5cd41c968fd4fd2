/*
 * Parcelable set of identifiers and display data for a comment or reply, so it can be written to a
 * Parcel such as an Intent extra. Every property has a default, so it can be built with only the
 * named arguments a caller has.
 */
package cn.garbevel.syyapp.main.presentation.message

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CommentParams constructor(val PostId: String = "",
                                     val CommentId: String = "",
                                     val ReplyId: String = "",
                                     val isSelfFirstLevel: Boolean = false,
                                     val isNeedReplay: Boolean = false,
                                     val postImage: String = "",
                                     val CreateTime: Long = 0,
                                     val FromUserHurl: String = "",
                                     val FromUserName: String = "",
                                     val FromUserId: String = "",
                                     val ToUserId: String = "",
                                     val MsgId: String = "",
                                     val SeqId: Int = 0,
                                     val BZGroupType: Int = 0) : Parcelable
