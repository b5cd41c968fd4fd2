/*
 * Holds a list of XngArticle items, which may be null, plus the NextID and HasNext values.
 */
package cn.garbevel.syyapp.publish.data

import com.app.base.router.XngArticle

data class ArticleListWrapper(val Items: MutableList<XngArticle>? = null, val NextID: String = "",val HasNext: Boolean =false)
