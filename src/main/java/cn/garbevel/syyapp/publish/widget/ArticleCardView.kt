/*
 * Shows one article as a card: a title, then either a cover image or a text summary, an optional
 * options button and a status row for unpublished articles. setData is the single entry point. It
 * takes the title, cover and summary from the article's content items, links the options button to
 * mListener, sets the status row, and finally adjusts spacing for custom display scales. Set
 * mListener before the user taps, or option clicks are dropped.
 */
package cn.garbevel.syyapp.publish.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.publish.R
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.ViewUtils
import com.app.base.card.view.OnItemClickListener
import com.app.base.router.XngArticle
import com.google.android.material.imageview.ShapeableImageView
import kotlinx.android.synthetic.main.item_layout_article_list.view.*

class ArticleCardView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Inflating into this view makes the synthetic view references used in setData resolve to this
    // card's children.
    init {
        inflate(context, R.layout.item_layout_article_list, this)
    }

    // Gets option clicks as (label, article); the label is "" when setData was given no options.
    var mListener: OnItemClickListener? = null

    // Runs at the end of each setData and sets absolute values, so repeated binds give the same
    // spacing; it does nothing unless a custom display scale is active.
    private fun adaptationView() {
        if (!DisplayAdapter.isCustomScale()) {
            return
        }
        findViewById<TextView>(R.id.tvArticleTitle)?.apply {
            // bottom keeps its default value
            ViewUtils.setPaddings(this, DimenUtils.dip(12), if (DisplayAdapter.isLargeScale()) DimenUtils.dip(34) else DimenUtils.dip(30), DimenUtils.dip(12), paddingBottom)
        }
        findViewById<TextView>(R.id.tvArticleSummary)?.apply {
            setPadding(DimenUtils.dip(12), 0, DimenUtils.dip(12), 0)
            (layoutParams as ConstraintLayout.LayoutParams).topMargin = DimenUtils.dip(4)
            maxLines = 3
        }
        findViewById<ShapeableImageView>(R.id.ivArticlePic)?.apply {
            (layoutParams as ConstraintLayout.LayoutParams).topMargin = DimenUtils.dip(10)
        }
    }

    // A cover with a non-empty url wins; otherwise the first non-empty media item's url is used;
    // "" means no cover, which setData treats as text-only.
    private fun getCover(article: XngArticle): String {
        if (article.cover != null && article.cover!!.url.isNotEmpty()) {
            return article.cover!!.url
        }
        return article.content.find { it.isMedia && !it.isEmptyItem }?.url ?: ""
    }

    // Prefers the first non-empty content item and falls back to the first non-empty subtitle;
    // e.g. items [subtitle "A", content "B"] give "B".
    private fun getSummary(article: XngArticle): String {
        return (article.content
                .find { it.isContent && !it.isEmptyItem }
                ?: article.content.find { it.isSubtitle && !it.isEmptyItem })
                ?.text
                ?: ""
    }

    // Returns the first non-empty title item's text, or "" when there is none.
    private fun getTitle(article: XngArticle): String {
        return article.content
                .find { it.isTitle && !it.isEmptyItem }
                ?.text
                ?: return ""
    }

    // An optionIcon of 0 hides the options button, but the click handler below is still attached.
    fun setData(article: XngArticle, options: List<String>, @DrawableRes optionIcon: Int = 0) {
        tvArticleTitle.text = getTitle(article)

        val cover = getCover(article)
        val summary = getSummary(article)
        // The picture and the summary never show together: the summary appears only when there is
        // no cover.
        if (cover.isNotEmpty()) {
            ViewUtils.visible(ivArticlePic)
            ViewUtils.gone(tvArticleSummary)
            ImageLoader2.getInstance().display(ivArticlePic, cover)
        } else {
            ViewUtils.gone(ivArticlePic)
            ViewUtils.visible(tvArticleSummary)
            tvArticleSummary.text = summary
        }

        if (optionIcon > 0) {
            ViewUtils.visible(ivArticleOptions)
            ivArticleOptions.setImageResource(optionIcon)
        } else {
            ViewUtils.gone(ivArticleOptions)
        }
        ViewUtils.setOnClick(ivArticleOptions) {
            // With no options the listener is called at once; otherwise a list dialog opens and
            // passes on only selections that are Strings.
            if (options.isEmpty()) {
                mListener?.onItemClick("", article)
            } else {
                DimenUtils.showListDialog(context, false) {
                    setItems(options)
                    setOnItemClick { _, selected ->
                        if (selected is String) {
                            mListener?.onItemClick(selected, article)
                        }
                    }
                }
            }
        }

        // States other than 1, 2 and 3 hide the status row even for unpublished articles.
        if (article.isArticlePublished()) {
            ViewUtils.gone(clArticleStatus)
        } else {
            ViewUtils.visible(clArticleStatus)
            when (article.state) {
                1 -> {//保存中
                    // Invisible rather than gone keeps the icon's space while the loading spinner
                    // shows.
                    ViewUtils.invisible(ivArticleStatus)
                    tvArticleStatus.text = "保存中..."
                    ViewUtils.visible(loadingProgress)
                }
                2 -> {//保存失败
                    ivArticleStatus.setImageResource(R.drawable.app_base_icon_tip_red)
                    ViewUtils.visible(ivArticleStatus)
                    tvArticleStatus.text = "保存失败"
                    ViewUtils.gone(loadingProgress)
                }
                3 -> {//素材缺失
                    ViewUtils.visible(ivArticleStatus)
                    ivArticleStatus.setImageResource(R.drawable.app_base_icon_tip_red)
                    tvArticleStatus.text = "素材缺失请重新编辑"
                    ViewUtils.gone(loadingProgress)
                }
                else -> {
                    ViewUtils.gone(clArticleStatus)
                }
            }
        }

        adaptationView()
    }

}
