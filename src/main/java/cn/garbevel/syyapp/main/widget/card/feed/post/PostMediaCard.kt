/*
 * Picks a child card from the post's media type, passes it the listener and page name, binds the
 * post to it and makes it this card's only child. Type 8 leaves the card hidden. The page name is
 * stored through updatePageName, and both withPageName and setPageName return this card so calls
 * can be chained.
 */
package cn.garbevel.syyapp.main.widget.card.feed.post

import android.content.Context
import android.util.AttributeSet
import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.card.homework.IMHomeworkUnKnownMediaCard
import cn.garbevel.syyapp.main.common.PostVO
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.padding
import com.android.base.utils.android.views.show
import com.app.base.card.BaseCard

class PostMediaCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null

) : FeedBaseCad(context, attrs, 0) {

    init {
        inflate(context, R.layout.main_card_media, this)
    }

    override fun applyPostLayout(data: PostVO) {
        super.applyPostLayout(data)

        padding(16.dp(), 12.dp(), 16.dp(), 0)

        // 按媒体类型创建对应的卡片
        val mediaCard: FeedBaseCad? = when (data.mediaType) {
            0 -> PostPhotoMediaCard(context)
            1 -> PostAlbumMediaCard(context)
            6 -> PostVideoMediaCard(context)
            7 -> PostTplMediaCard(context)
            // Type 8 gets no child card, which hides this card below, and any type not listed
            // falls back to IMHomeworkUnKnownMediaCard.
            8 -> null
            9 -> PostArticleCard(context)
            else -> IMHomeworkUnKnownMediaCard(context)
        }
        mediaCard?.run {
            listener = this@PostMediaCard.listener
            withPageName(this@PostMediaCard.pageName)?.bindData(data)
        }

        if (mediaCard != null) {
            mediaCard.withPageName(pageName)

            // Clearing first keeps only the newly built child when the card is bound again, since
            // a new child is created on every call.
            removeAllViews()
            addView(mediaCard)
            show()
        } else {
            gone()
        }
    }

    override fun withPageName(pageName: String): BaseCard {
        updatePageName(pageName)
        return this
    }

    fun setPageName(pageName: String): PostMediaCard{
        updatePageName(pageName)
        return this
    }
}
