/*
 * Card that only inflates the homework unknown-post layout into itself; it overrides nothing, so
 * all other behaviour comes from FeedBaseCad.
 */
package cn.garbevel.syyapp.im.card.homework

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.widget.card.feed.post.FeedBaseCad

class IMHomeworkUnKnownMediaCard @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FeedBaseCad(context, attrs, defStyleAttr) {

    init {
        ViewGroup.inflate(context, R.layout.main_card_im_homework_unknown_post, this)
    }
}
