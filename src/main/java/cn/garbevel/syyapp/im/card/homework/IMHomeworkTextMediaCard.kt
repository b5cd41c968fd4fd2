/*
 * Card that shows a homework text post. It inflates its own layout into itself and sets fixed
 * margins on the divider and description in onScaleLevel. On bindData it lets the base card bind
 * first, then copies a PostVO's expandedText into the description view.
 */
package cn.garbevel.syyapp.im.card.homework

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.widget.card.feed.post.FeedBaseCad

import com.android.base.utils.android.views.setHorizontalMargins
import com.android.base.utils.android.views.setMargins

class IMHomeworkTextMediaCard @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FeedBaseCad(context, attrs, defStyleAttr) {

    init {
        ViewGroup.inflate(context, R.layout.main_card_im_homework_text_post, this)
        useDefaultMargin = false
    }

    /**
     * The scaleLevel argument is not read, so the margins are constant dp values: 12 dp on both
     * sides of lineTop, and 12 dp horizontal and 10 dp vertical around the description.
     */
    override fun onScaleLevel(scaleLevel: Float) {
        DimenUtils.dpToPx(12).let { width ->
            findViewById<View>(R.id.lineTop).setHorizontalMargins(width, width)
        }
        val vertical = findViewById<TextView>(R.id.tvHomeworkTextPostDesc)
        vertical.setMargins(
                DimenUtils.dpToPx(12),
                DimenUtils.dpToPx(10),
                DimenUtils.dpToPx(12),
                DimenUtils.dpToPx(10)
        )
    }

    override fun bindData(data: Any) {
        super.bindData(data)
        // Data that is not a PostVO gets only the base binding, and the description text is left
        // as it was.
        if (data is PostVO) {
            findViewById<TextView>(R.id.tvHomeworkTextPostDesc).run {
                text = data.expandedText
            }
        }
    }
}
