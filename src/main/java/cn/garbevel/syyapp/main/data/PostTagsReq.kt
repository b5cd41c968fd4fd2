/*
 * Parcelable tag request holding group and post ids, a start id and a LimitNum that defaults to
 * 30.
 */
package cn.garbevel.syyapp.main.data

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PostTagsReq(
        val GroupID: String = "",
        val PostID: String = "",
        val LimitNum: Int = 30,
        val StartID: String = ""
): Parcelable
