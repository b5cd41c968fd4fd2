/*
 * Forwards every article-card click, whatever op or item it carries, to onDeleteMedia on the
 * header adapter's callback, looked up at click time.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import cn.garbevel.syyapp.publish.data.PublishHeader

import com.app.base.card.view.OnItemClickListener
import com.app.base.router.XngArticle

class ArticleClickListener(private val owner: PublishHeaderAdapter, header: PublishHeader) : OnItemClickListener {

    override fun onItemClick(op: String, item: XngArticle) {
        owner.getListener()?.onDeleteMedia()
    }
}
