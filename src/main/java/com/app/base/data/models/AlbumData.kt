/*
 * Holds one album entry as a Parcelable data class; every field has a default, and only w, h, vw
 * and vh are var, so they can change after construction.
 */
package com.app.base.data.models

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AlbumData(
    val album_id: Long = 0L,
    val album_type: Int = 0,
    val ban: Int = 0,
    val ck_status: Int = 0,
    val cover_original_url: String = "",
    val cover_url: String = "",
    val first_frame: String = "",
    val v_url: String = "",
    val title: String = "",
    val story: String = "",
    val s: Int = 0,
    val type: Int = 0,
    val vid: String = "",
    var w: Int = 0,
    var h: Int = 0,
    var vw: Int = 0,
    var vh: Int = 0
) : Parcelable
