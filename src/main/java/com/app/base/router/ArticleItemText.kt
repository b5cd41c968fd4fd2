/*
 * Gson model holding a tag and its text under the JSON keys Tag and Text.
 */
package com.app.base.router

import com.google.gson.annotations.SerializedName

data class ArticleItemText(
  @SerializedName("Tag")
  val tag: String = "",
  @SerializedName("Text")
  val text: String = ""
)
