package com.app.base.card.view

import com.app.base.router.XngArticle

/** An article card's menu: the option picked ("" when the card offers none) and the article. */
interface OnItemClickListener {
    fun onItemClick(op: String, item: XngArticle)
}
