/*
 * Bundles the text, media, images, group type, album and template of a post so the whole set can
 * be passed between Android components as a Parcelable.
 */
package cn.garbevel.syyapp.publish.data

import android.os.Parcelable
import com.app.base.data.models.AlbumData
import com.app.base.router.PublishMedia
import com.bilibili.boxing.model.entity.TemplateWrappers
import kotlinx.android.parcel.Parcelize

/**
 * The content defaults to an empty string and media to an empty mutable list, while images, album
 * and tpl default to null.
 */
@Parcelize
data class DraftCache(val content: CharSequence = "", val media: MutableList<PublishMedia> = mutableListOf(),val images: MutableList<PublishImage>? = null,
                      val groupType: Int = 0,val album: AlbumData? = null,val tpl: TemplateWrappers? = null) : Parcelable
