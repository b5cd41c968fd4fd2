/*
 * Builds the full body of an article post as a vertical stack of views created in code. Each
 * content item becomes a view matched by its tag: styled text for text, title and subtitle, and a
 * scaled image for image and video. Image and video items are also collected, in order, into a
 * shared media list. Each media view's tap passes its own position in that list, together with the
 * whole list, to the card's listener.
 */
package cn.garbevel.syyapp.main.widget.card.feed.post

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.garbevel.library.net_lib.utils.etag.SpToPx
import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.library.net_lib.utils.etag.getColorCompat
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.PostVO
import com.android.base.imageloader.DisplayConfig
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.views.autoLink
import com.android.base.utils.android.views.bold
import com.app.base.data.api.MixMedia
import com.app.base.data.models.toMixMedia
import com.blankj.utilcode.util.ScreenUtils
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.android.synthetic.main.main_card_media_article_detail.view.*

class PostArticleDetailCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FeedBaseCad(context, attrs, 0) {

    // Holds the image and video items in content order, so a media view's index here matches its
    // order on screen.
    private val mediaList: MutableList<MixMedia> = mutableListOf()

    init {
        inflate(context, R.layout.main_card_media_article_detail, this)
    }

    override fun applyPostLayout(data: PostVO) {
        super.applyPostLayout(data)
        val article = data.article ?: return
        // Items with any tag other than the five handled here add no view.
        article.content.forEach {
            when (it.tag) {
                "text" -> {
                    addTextView(
                        it.text,
                        17f,
                        context.getColorCompat(R.color.font_f0),
                        14,
                        0,
                        6f.SpToPx,
                        false
                    )
                }
                "image" -> {
                    // The item is added before its view, so size - 1 is the index of the item just
                    // added.
                    mediaList.add(it.toMixMedia())
                    addMediaView(mediaList.size - 1, it.thumb, it.width, it.height, 14, false)
                }
                "video" -> {
                    mediaList.add(it.toMixMedia())
                    addMediaView(
                        mediaList.size - 1,
                        it.coverURL,
                        it.videoWidth,
                        it.videoHeight,
                        14,
                        true
                    )
                }
                "title" -> {
                    addTextView(
                        it.text,
                        20f,
                        context.getColorCompat(R.color.font_f0),
                        3,
                        0,
                        5f.SpToPx,
                        true
                    )
                }
                "subtitle" -> {
                    addTextView(
                        it.text,
                        17f,
                        context.getColorCompat(R.color.font_f0),
                        22,
                        8,
                        5f.SpToPx,
                        true
                    )
                }
            }
        }
    }

    // Builds one selectable, auto-linked TextView and appends it to the article container. Text
    // size is in sp, margins are in dp, and lineMargin is extra line spacing in pixels.
    private fun addTextView(
        data: String,
        tvSize: Float,
        tvColor: Int,
        topMargin: Int,
        bottomMargin: Int,
        lineMargin: Float,
        isBold: Boolean
    ) {
        val view = TextView(context).apply {
            text = data
            textSize = tvSize
            setTextColor(tvColor)
            // The multiplier of 1 keeps normal line height, so only the extra pixel spacing
            // changes the gap between lines.
            setLineSpacing(lineMargin, 1f)
            if (isBold) {
                this.bold()
            }
            autoLink()
            setTextIsSelectable(true)
        }
        // Fills the container's width and wraps its content height; the dp margins set the gaps
        // between blocks.
        rootArticleContent.addView(
            view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, -2).apply {
                this.topMargin = topMargin.dp
                this.bottomMargin = bottomMargin.dp
            })
    }

    /**
     * 添加图片或视频
     */
    private fun addMediaView(
        index: Int,
        url: String,
        width: Int,
        height: Int,
        topMargin: Int,
        isVideo: Boolean
    ) {
        val imageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        // On a load error the default picture is shown, and the memory cache is not used for these
        // images.
        val config = DisplayConfig.create().setErrorPlaceholder(com.app.base.R.drawable.common_img_default)
            .cacheMemory(false)
        ImageLoader2.getInstance().loadImage(imageView, url, config)
        //获取图片的真实的宽高
        val realWidth = ScreenUtils.getAppScreenWidth() - 16.dp * 2
        //宽高比
        val bili = realWidth / width.toFloat()
        //图片真实的高
        val realHeight = height * bili
        val params = if (isVideo) {
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, -2)
        } else {
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, -2)
        }
        // The view fills the content width (app screen width minus 16dp on each side) and keeps
        // the source aspect ratio. For example, at density 3 on a 1080px screen the width is 984;
        // a 1968x1000 source gives a ratio of 0.5 and a height of 500.
        params.width = realWidth
        params.height = realHeight.toInt()

        // A video is wrapped in a FrameLayout so a play icon can sit centered over its cover
        // image. The top margin goes on the frame rather than on the image.
        if (isVideo) {
            val frameLayout = FrameLayout(context).apply {
                addView(imageView, params)
                val imageViewPlay = ImageView(context).apply {
                    setImageResource(R.drawable.ic_video_play)
                }
                val lp = FrameLayout.LayoutParams(-2, -2).apply { gravity = Gravity.CENTER }
                addView(imageViewPlay, lp)
            }
            val cps = LinearLayout.LayoutParams(-1, -2).apply { this.topMargin = topMargin.dp }
            rootArticleContent.addView(frameLayout, cps)
            // Both branches report the same index and list, and the listener is skipped when it is
            // null.
            frameLayout.onClick { listener?.onMediaPlay(index, null, false, mediaList) }
        } else {
            // For an image, the sized LinearLayout params take the top margin directly, because
            // the image is added straight to the container.
            val cps = params.apply { this.topMargin = topMargin.dp }
            rootArticleContent.addView(imageView, cps)
            imageView.onClick { listener?.onMediaPlay(index, null, false, mediaList) }
        }
    }
}
