/*
 * Card for homework video posts. It inflates its layout and gives the cover image a fixed 118 dp
 * size in onScaleLevel. In bindData, after the base binding, the PostVO's mediaType decides which
 * views get filled. Only the first entry of resources is used, and its coverURL is passed to the
 * inherited loadImage for the cover.
 */
package cn.garbevel.syyapp.im.card.homework

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.widget.card.feed.post.FeedBaseCad

import com.android.base.utils.android.views.setSize
import com.android.base.utils.android.views.visible
import com.android.base.utils.common.ifNonEmpty

class IMHomeworkVideoMediaCard @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FeedBaseCad(context, attrs, defStyleAttr) {

    init {
        ViewGroup.inflate(context, R.layout.main_card_im_homework_video_post, this)
        useDefaultMargin = false
    }

    /**
     * scaleLevel is ignored, so the cover gets the same 118 dp size at every scale.
     */
    override fun onScaleLevel(scaleLevel: Float) {
        run {
            findViewById<ImageView>(R.id.ivHomeworkVideoPostCover)
        }.setSize(DimenUtils.dpToPx(118))
    }

    override fun bindData(data: Any) {
        super.bindData(data)
        // Non-PostVO data gets only the base binding. For a PostVO whose mediaType is not 1, 6 or
        // 7, nothing here is touched, so the cover, title and badge keep what they showed before.
        when (data) {
            is PostVO -> {
                val post = data
                // Type 1 also shows the title and the type badge; types 6 and 7 show only the cover
                when (post.mediaType) {
                    1 -> {
                        val collectionsKt = data.resources
                        collectionsKt.ifNonEmpty {
                            // Only the first resource is shown; any further videos in the list are
                            // ignored.
                            val video = this[0]
                            findViewById<ImageView>(R.id.ivHomeworkVideoPostCover).run {
                                loadImage(this, video.coverURL)
                            }
                            findViewById<TextView>(R.id.ivHomeworkVideoPostTitle).run {
                                visible()
                                text = video.title
                            }
                            findViewById<TextView>(R.id.tvHomeworkVideoPostRightBottomType).run {
                                visible()
                            }
                        }
                    }
                    6, 7 -> {
                        val collectionsKt = data.resources
                        collectionsKt.ifNonEmpty {
                            val video = this[0]
                            findViewById<ImageView>(R.id.ivHomeworkVideoPostCover).run {
                                loadImage(this, video.coverURL)
                            }

                        }
                    }
                }
            }
        }
    }
}
