/*
 * Shows an article as a card with a title, then either a cover image or a text summary, never
 * both. setData selects items from the article's content list and wires the delete icon to
 * OnItemClickListener. With no options the delete icon reports at once; otherwise the user first
 * picks an option in a dialog. mListener is read when the click happens, so it can be set after
 * setData.
 */
package com.app.base.card.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.library.net_lib.utils.etag.dp2px
import cn.garbevel.library.net_lib.utils.etag.showDialog
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.click
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.app.base.R
import com.app.base.router.XngArticle
import com.google.android.material.imageview.ShapeableImageView
import me.bribevan.widget.common.XngConstraintLayout

class ArticleCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    var mListener: OnItemClickListener? = null

    init {
        inflate(context, R.layout.app_base_article_card, this)
    }

    fun setData(article: XngArticle, options: List<String>) {
        val articleTitle = findViewById<TextView>(R.id.tvArticleTitle)
        val title = article.content.filter { it.isTitle && !it.isEmptyItem() }.firstOrNull()
        articleTitle.text = title?.text ?: ""

        // The cover URL comes from the article cover if its URL is non-empty, else from the first
        // non-empty media item, else "". For example, a cover with URL "" falls through to the
        // media item.
        val cover = article.cover?.takeIf { it.url.isNotEmpty() }?.url
            ?: article.content.filter { it.isMedia && !it.isEmptyItem() }.firstOrNull()?.url
            ?: ""

        // A summary prefers the first non-empty content item and falls back to the first subtitle;
        // it may be null.
        val content = article.content.filter { it.isContent && !it.isEmptyItem() }.firstOrNull()
            ?: article.content.filter { it.isSubtitle && !it.isEmptyItem() }.firstOrNull()

        // The image and the summary are shown one at a time, and the summary is used only when no
        // cover URL was found.
        if (cover.isNotEmpty()) {
            findViewById<ShapeableImageView>(R.id.ivArticlePic).visible()
            findViewById<TextView>(R.id.tvArticleSummary).gone()
            ImageLoader2.getInstance().display(findViewById<ShapeableImageView>(R.id.ivArticlePic), cover)
        } else {
            findViewById<ShapeableImageView>(R.id.ivArticlePic).gone()
            val summary = findViewById<TextView>(R.id.tvArticleSummary)
            summary.visible()
            summary.text = content?.text ?: ""
        }

        findViewById<ImageView>(R.id.ivDelete).click {
            // An empty options list reports "" as the chosen item.
            if (options.isEmpty()) {
                mListener?.onItemClick("", article)
            } else {
                context.showDialog(false) {
                    setItems(options)
                    setOnItemClick { _, item ->
                        if (item is String) {
                            mListener?.onItemClick(item, article)
                        }
                    }
                }
            }
        }

        // Under a custom display scale the inner layout is fixed at 225dp wide.
        if (DisplayAdapter.isCustomScale()) {
            findViewById<XngConstraintLayout>(R.id.clInnerParent)?.apply {
                layoutParams.width = dp2px(225)
            }
        }
    }
}
