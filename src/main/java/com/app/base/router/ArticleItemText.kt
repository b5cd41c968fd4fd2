package com.app.base.router

/**
 * Every field defaults to empty, so a no-argument constructor exists.
 */
data class ArticleItemText(
  val Tag: String = "",
  val Text: String = ""
)
