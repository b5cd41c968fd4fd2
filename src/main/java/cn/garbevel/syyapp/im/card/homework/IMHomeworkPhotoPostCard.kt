/*
 * Shows up to three thumbnails of a homework photo post, plus a counter for the remaining images.
 * bindData acts only when the post has resources. The first slot gets the first thumbnail. The
 * second and third slots get the next thumbnails, or an empty URL when there are fewer. The image
 * row's height depends on how many resources there are. When resources are empty, nothing in the
 * card is rebound.
 */
package cn.garbevel.syyapp.im.card.homework

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.widget.card.feed.post.FeedBaseCad

import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.android.base.utils.common.ifNotEmpty

/**
 * @desc 图片作业帖子
 */
class IMHomeworkPhotoPostCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FeedBaseCad(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.main_card_im_homework_photo_post, this)
        useDefaultMargin = false
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(data: Any) {
        super.bindData(data)
        if (data is PostVO) {
            // Inside this block, size and this[i] refer to data.resources.
            data.resources.ifNotEmpty {
                loadImage(findViewById<ImageView>(R.id.ivHomeworkPhotoPostImg1), this[0].thumb)
                if (size > 1) {
                    loadImage(findViewById<ImageView>(R.id.ivHomeworkPhotoPostImg2), this[1].thumb)
                } else {
                    // With a single resource, the second and third slots are both loaded with an
                    // empty URL.
                    loadImage(findViewById<ImageView>(R.id.ivHomeworkPhotoPostImg2), "")
                }

                if (size > 2) {
                    loadImage(findViewById<ImageView>(R.id.ivHomeworkPhotoPostImg3), this[2].thumb)
                } else {
                    loadImage(findViewById<ImageView>(R.id.ivHomeworkPhotoPostImg3), "")
                }

                if (size > 3) {
                    findViewById<TextView>(R.id.tvHomeworkPhotoPostMore).visible()
                    // The counter shows the images beyond the three slots; for example, 5
                    // resources give "+2".
                    findViewById<TextView>(R.id.tvHomeworkPhotoPostMore).setText("+${size - 3}")
                } else {
                    findViewById<TextView>(R.id.tvHomeworkPhotoPostMore).gone()
                }

                val layoutParams = findViewById<ViewGroup>(R.id.rootHomeworkPhotoPostImg).layoutParams
                // One image gets the tallest row at 118dp, two get 110dp, and three or more share
                // a 73dp row.
                layoutParams.height = when (size) {
                    1 -> {
                        DimenUtils.dpToPx(118)
                    }
                    2 -> {
                        DimenUtils.dpToPx(110)
                    }
                    else -> {
                        DimenUtils.dpToPx(73)
                    }
                }
            }
        }
    }
}
