/*
 * Shows the "more" icon beside a post's tags only when the card's TagGroup reports isOverLimit(),
 * and hides it otherwise.
 */
package cn.garbevel.syyapp.main.widget.card.feed.post

import android.widget.ImageView
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.ViewUtils
import com.app.base.widget.tags.TagGroup

internal class PostNormalTagsRunnable(
    private val card: PostNormalTagCard,
) : Runnable {
    override fun run() {
        this.card.run {
            ViewUtils.visibleOrGone(
                this.findViewById<ImageView>(R.id.feedTagsMore),
                this.findViewById<TagGroup>(R.id.feedTagsGroup).isOverLimit()
            )
        }
    }
}
