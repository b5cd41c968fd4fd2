package com.app.base.router

import android.os.Parcelable
import com.app.base.data.api.MixMedia
import com.app.base.data.api.SimpleGroupInfo
import com.app.base.data.api.StickLabel
import com.app.base.data.models.AlbumData
import com.app.base.data.models.Tag
import com.app.base.data.models.TextTag
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code, so every property type must be parcelable. text and
 * richContent have no default and must always be passed.
 */
@Parcelize
data class EditPostInfo(
  val postId: String = "",
  val text: String,
  val album: AlbumData? = null,
  val resources: List<MixMedia>? = emptyList(),
  val mediaType: Int = 0,
  val groupInfo: SimpleGroupInfo? = SimpleGroupInfo(),
  var isCanSelectGroup: Boolean = true,
  var location: String = "",
  val richContent: List<TextTag>?,
  var article: XngArticle? = null,
  var labels: MutableList<StickLabel> = ArrayList(),
  /** The activity the post was published in. */
  val tag: Tag? = null
) : Parcelable
