/*
 * Carries what a reply targets: post, user or comment ids, plus the name, text, image and type to
 * show.
 */
package cn.garbevel.syyapp.main.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReplayInfoTag(var PostId: String = "",
                         /*可选*/
                         var UserId: String = "",
                         /*可选*/
                         var CommentId: String = "",
                         /*可选*/
                         val Name: String = "",
                         val Text: String = "",
                         val Image: String = "",
                         val Type: String = "",
                         val isActivity: Boolean = false) : Parcelable
