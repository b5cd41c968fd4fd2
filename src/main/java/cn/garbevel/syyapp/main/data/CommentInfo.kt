/*
 * Holds one comment with its author and avatar. @Parcelize generates its Parcelable code.
 */
package cn.garbevel.syyapp.main.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CommentInfo(
    var UserId: String = "",
    var CommentId: String = "",//评论id

    val Name: String = "",
    val Text: String = "",

    val Image: String = "",//头像
) : Parcelable
