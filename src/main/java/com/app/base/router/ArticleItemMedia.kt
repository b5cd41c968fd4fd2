package com.app.base.router

/**
 * Every field defaults to empty, so a no-argument constructor exists.
 */
data class ArticleItemMedia(
  val Tag: String = "",
  val Id: String = ""
)
