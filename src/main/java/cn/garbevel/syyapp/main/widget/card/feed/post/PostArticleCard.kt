/*
 * Renders a feed card that previews an article post and handles taps on it. After the base layout
 * is applied, the card picks a title, a cover image and a fallback summary from the article's
 * content items. It shows either the cover image or the summary, never both. The card's click
 * routes to an article detail screen or shows a status tip, depending on the post's state and the
 * hosting page name.
 */
package cn.garbevel.syyapp.main.widget.card.feed.post

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.PostVO
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.views.hiddenViews
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.showViews
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.imageview.ShapeableImageView
import kotlinx.android.synthetic.main.main_card_media_article.view.*

class PostArticleCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FeedBaseCad(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.main_card_media_article, this)
    }

    // Runs the base class layout first, then fills the preview only when an article is present;
    // the click handler is attached in every case.
    override fun applyPostLayout(data: PostVO) {
        super.applyPostLayout(data)
        val article = data.article
        if (article != null) {
            val tvArticleTitle = cardArticle.findViewById<TextView>(com.app.base.R.id.tvArticleTitle)
            val ivArticlePic = cardArticle.findViewById<ShapeableImageView>(com.app.base.R.id.ivArticlePic)
            val tvArticleSummary = cardArticle.findViewById<TextView>(com.app.base.R.id.tvArticleSummary)
            // Uses the first title item that is not empty, or an empty string when there is none.
            tvArticleTitle.text =
                article.content.find { it.isTitle && !it.isEmptyItem }?.text.orEmpty()
            // An explicit cover URL wins; otherwise the first non-empty media item's URL is used,
            // so an article without images ends up with an empty cover.
            val cover =
                if (article.cover?.url?.isNotEmpty() == true) article.cover?.url.orEmpty() else article.content.find { it.isMedia && !it.isEmptyItem }?.url.orEmpty()
            //描述
            val desc = article.content.find { it.isContent && !it.isEmptyItem }?.text
                ?: article.content.find { it.isSubtitle && !it.isEmptyItem }?.text.orEmpty()
            // The summary comes from the first content item, falling back to the first subtitle
            // when that item is missing or its text is null. A non-empty cover shows the image and
            // hides the summary; otherwise the reverse.
            if (cover.isNotEmpty()) {
                ivArticlePic.showViews()
                tvArticleSummary.hiddenViews()
                ImageLoader2.getInstance().loadImage(ivArticlePic, cover)
            } else {
                ivArticlePic.hiddenViews()
                tvArticleSummary.showViews()
                tvArticleSummary.text = desc
            }
            // Width is two thirds of the screen minus 32dp, with integer division: a 1080px screen
            // at density 3 gives (1080 - 96) / 3 * 2 = 656px.
            cardArticle.layoutParams.width = (ScreenUtils.getScreenWidth() - 32.dp) / 3 * 2
        }
        val view = cardArticle
        view.onClick {
            //点击的时候要判断是详情页还是主页，就是要判断这个卡片的样式
            if (data.state == 1) {
                // Only state 1 opens the detail screen. The arguments passed depend on pageName:
                // the full article, a group id for the homework list, or just the id.
                if (pageName == "postDetail") {
                    mainNavigator.showArticleDetail(data.id2, data.article)
                } else if (pageName == "homework_list") {
                    mainNavigator.showArticleDetail(
                        data.id2,
                        null,
                        true,
                        data.shareGroupInfo?.id ?: data.groupId
                    )
                } else {
                    mainNavigator.showArticleDetail(data.id2)
                }
            } else if (data.state == 3) {
                // For state 3, only a tip is shown.
                BaseTipsManager.showMessage("发布中，请稍后")
            } else {
                val postArticle = data.article
                if (postArticle != null) {
                    // For any other state, the tip distinguishes lost media from a general publish
                    // failure; nothing happens when the article is null.
                    if (postArticle.isArticleMediaLost) {
                        BaseTipsManager.showMessage("上传失败，请处理")
                    } else {
                        BaseTipsManager.showMessage("发布失败，请重试")
                    }
                }
            }
        }
    }
}
