/*
 * Gson model holding a tag and a media id under the JSON keys Tag and Id.
 */
package com.app.base.router

import com.google.gson.annotations.SerializedName

data class ArticleItemMedia(
  @SerializedName("Tag")
  val tag: String = "",
  @SerializedName("Id")
  val mediaId: String = ""
)
