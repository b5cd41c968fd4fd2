/*
 * Renders a homework article post inside an IM card by picking a cover image and one of two text
 * layouts. bindData uses the article's cover URL, or falls back to the first non-empty media item
 * in its content, and loads that into the cover view. If a URL is found, the title sits beside the
 * cover with the first type label. Otherwise, the second title row, a body line and the second
 * type label are shown. Both paths take the title from the first non-empty title item, and
 * onScaleLevel fixes the cover at 118dp.
 */
package cn.garbevel.syyapp.im.card.homework

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.widget.card.feed.post.FeedBaseCad

import com.android.base.utils.android.views.setLayoutSize
import com.android.base.utils.android.views.updatePaddings
import com.android.base.utils.android.views.visible
import com.app.base.router.XngArticle

/**
 * @desc 带有封面的作业帖子
 */
class IMHomeworkArticleMediaCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FeedBaseCad(context, attrs, defStyleAttr) {
    init {
        // The layout must be inflated here, because every findViewById in this class looks up
        // views from it.
        inflate(context, R.layout.main_card_im_homework_article_post, this)
        useDefaultMargin = false
    }

    /**
     * Returns the text of the first content item that is a title and not empty. It falls back to
     * an empty string when there is no such item or its text is null.
     */
    private fun findTitle(article: XngArticle): String {
        return article.content.firstOrNull { item ->
            item.isTitle() && item.isEmptyItem().not()
        }?.text ?: ""
    }

    /**
     * The scale level itself is ignored, so the cover is 118dp at every level.
     */
    override fun onScaleLevel(scaleLevel: Float) {
        findViewById<ImageView>(R.id.ivHomeworkArticlePostCover)
            .setLayoutSize(DimenUtils.dpToPx(118))
    }

    override fun bindData(data: Any) {
        super.bindData(data)
        if (data is PostVO) {
            val article = data.article
            // Posts without an article return before any view is touched, so the card keeps what
            // it showed before.
            if (article == null) {
                return
            }
            findViewById<ConstraintLayout>(R.id.rootArticlePost)
                .setMinHeight(DimenUtils.dpToPx(100))
            // This is true both for a missing cover and for a cover whose url is null or empty;
            // either case falls back to the content's first media item.
            val needUseContentThumbCover = article.cover?.url.isNullOrEmpty()
            val mediaUrl = if (needUseContentThumbCover) {
                // If no media item exists, mediaUrl becomes an empty string, which selects the
                // text-only layout below.
                article.content.firstOrNull { item ->
                    item.isMedia() && item.isEmptyItem().not()
                }?.url ?: ""
            } else {
                // The non-null assertion cannot fail here, since a non-empty cover URL implies the
                // cover is present.
                article.cover!!.url
            }
            loadImage(findViewById<ImageView>(R.id.ivHomeworkArticlePostCover), mediaUrl)

            // There are two layouts. With an image, the title sits beside the cover. Without one,
            // the second title row is used, plus a body line. The views of the layout not in use
            // are hidden.
            if (mediaUrl.isNullOrEmpty().not()) {
                findViewById<View>(R.id.lineTitle2).visibility = View.GONE
                findViewById<View>(R.id.ivHomeworkArticlePostTitle2).visibility = View.GONE
                findViewById<View>(R.id.ivHomeworkArticlePostContent).visibility = View.GONE
                findViewById<View>(R.id.tvHomeworkArticlePostRightBottomType2).visibility = View.GONE
                findViewById<TextView>(R.id.ivHomeworkArticlePostTitle).apply {
                    visible()
                    setText(findTitle(article))
                }
                // Both type labels get the same 8dp padding on all four sides, so the two layouts
                // look alike.
                findViewById<TextView>(R.id.tvHomeworkArticlePostRightBottomType).apply {
                    updatePaddings(DimenUtils.dpToPx(8),
                        DimenUtils.dpToPx(8),
                        DimenUtils.dpToPx(8),
                        DimenUtils.dpToPx(8))
                    visible()
                }
            } else {
                // This branch mirrors the one above: it hides the cover-side title and label and
                // shows the second row instead.
                findViewById<View>(R.id.ivHomeworkArticlePostTitle).visibility = View.GONE
                findViewById<View>(R.id.tvHomeworkArticlePostRightBottomType).visibility = View.GONE
                findViewById<View>(R.id.lineTitle2)
                    .visible()
                findViewById<TextView>(R.id.ivHomeworkArticlePostTitle2).apply {
                    visible()
                    setText(findTitle(article))
                }
                findViewById<TextView>(R.id.ivHomeworkArticlePostContent).apply {
                    visible()
                    // 优先取正文，没有正文时取副标题
                    setText((article.content.firstOrNull { item ->
                        item.isContent() && item.isEmptyItem().not()
                    } ?: article.content.firstOrNull { item ->
                        item.isSubtitle() && item.isEmptyItem().not()
                    })?.text ?: "")
                }
                findViewById<TextView>(R.id.tvHomeworkArticlePostRightBottomType2).apply {
                    updatePaddings(DimenUtils.dpToPx(8),
                        DimenUtils.dpToPx(8),
                        DimenUtils.dpToPx(8),
                        DimenUtils.dpToPx(8))
                    visible()
                }
            }
        }
    }
}
