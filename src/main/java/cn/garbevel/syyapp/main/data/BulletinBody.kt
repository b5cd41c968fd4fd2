/*
 * Bulletin content made of a title, tagged text segments, media and a state; only the title is
 * non-null, defaulting to empty.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

import com.app.base.data.models.TextTag

data class BulletinBody (
    @SerializedName("Title") val title: String = "",
    @SerializedName("Text") val text:List<TextTag>? = null,
    @SerializedName("Medias") val medias: List<BulletinMedia>? = null,
    @SerializedName("State") val state: BulletinState? = null
)
