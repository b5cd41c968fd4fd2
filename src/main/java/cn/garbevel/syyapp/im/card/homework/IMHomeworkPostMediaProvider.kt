/*
 * Maps a post's mediaType to a homework media card and returns that card already set up. Type 0
 * gives the photo card; 1, 6 and 7 give the video card; 8 the text card; 9 the article card; and
 * any other value the unknown card. Every card gets no listener and then the page name before
 * bindData runs, so binding already sees both.
 */
package cn.garbevel.syyapp.im.card.homework

import android.content.Context

import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.widget.card.feed.post.FeedBaseCad
import cn.garbevel.syyapp.main.widget.card.feed.post.PostCardListener

class IMHomeworkPostMediaProvider(
) {
    companion object {
        fun createCard(
            pageName: String,
            context: Context,
            data: PostVO,
            listener: PostCardListener?,
        ): FeedBaseCad? =
            when (data.mediaType) {
                0 -> {
                    IMHomeworkPhotoPostCard(context)
                }
                1, 6, 7 -> {
                    IMHomeworkVideoMediaCard(context)
                }
                8 -> {
                    IMHomeworkTextMediaCard(context)
                }
                9 -> {
                    IMHomeworkArticleMediaCard(context)
                }
                else -> {
                    IMHomeworkUnKnownMediaCard(context)
                }
            }.apply {
                setListener(null)
                withPageName(pageName)
                bindData(data)
            }
    }

}
