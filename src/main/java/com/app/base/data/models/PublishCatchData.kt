/*
 * Holds a post draft's text, location, media, album, tags and article in one Parcelable, so it can
 * be passed between Android components.
 */
package com.app.base.data.models

import android.os.Parcelable
import com.app.base.AppContext
import com.app.base.router.PublishMedia
import com.app.base.router.XngArticle
import kotlinx.android.parcel.Parcelize

/**
 * Without an explicit user, each construction reads the current user from AppContext.
 */
@Parcelize
data class PublishCatchData(
    var location: String = "",
    var text: String = "",
    var type: Int = 8,
    val user: User = AppContext.getInstance().user(),
    var medias: MutableList<PublishMedia> = arrayListOf(),
    var album: AlbumData? = null,
    var isDelAndRepost: Boolean = false,
    var selectMediaType: Int = -1,
    var isCanSelectGroup: Boolean = true,
    var showLocation:Boolean = true,
    var isLocManualSelected:Boolean = false,
    var richContent:MutableList<TextTag>? = null,
    val article:XngArticle? = null
) : Parcelable
