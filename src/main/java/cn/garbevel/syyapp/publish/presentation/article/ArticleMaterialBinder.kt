/*
 * Binds a list of TextTag items as article preview rows, all built from one layout with a text
 * view, a media image, a play icon and a header "more" icon. onBindViewHolder shows, hides and
 * styles these views according to each item's tag. It sizes media with checkRatio and sets the
 * text view's top margin with reset. The fields marginTop and isContent carry state from one bound
 * row to the next, so a row's spacing depends on which row was bound just before it. Taps on media
 * go to callback, and the header icon opens a bottom sheet that calls mListener.
 */
package cn.garbevel.syyapp.publish.presentation.article

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.library.net_lib.utils.etag.showBottomSheet
import cn.garbevel.syyapp.publish.R
import com.android.base.imageloader.ImageLoader2
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.setOnClick
import com.android.base.utils.android.views.visible
import com.android.base.utils.android.views.visibleOrGone
import com.app.base.data.models.TextTag
import com.blankj.utilcode.util.ScreenUtils

class ArticleMaterialBinder(val context: Context) :
    BaseDataAdapter<TextTag, ContainerViewHolder>() {
    /**
     * Receives the bound item when an image or video row's media view is tapped.
     */
    interface OnMediaClickCallback {
        fun onMediaClick(item: TextTag)
    }

    /**
     * If this is left null, media taps do nothing.
     */
    var callback: OnMediaClickCallback? = null
    /**
     * Top margin handed from one bound row to the next: title and subtitle rows set it to dp(10),
     * while text, image and video rows reset it to 0.
     */
    var marginTop = 0
    /**
     * Becomes true after a text row, so a following text row uses dp(5) instead of marginTop.
     */
    var isContent = false

    //标题处是否显示更多按钮
    var showMore = false

    //用来通知更换封面
    var mListener: ToChangeArticleCover? = null

    /**
     * Media width, computed once when the binder is created; every media row uses this width.
     */
    private val maxWidth = ScreenUtils.getScreenWidth() - dp(32)

    //宽高比
    private val defaultRatio = 1.8846153846153846f

    /**
     * 宽度不足，按照全屏宽度显示
     * 过长按照最大的宽高比显示
     */
    private fun checkRatio(ivArticleMedia: View, item: TextTag) {
        // Width is always maxWidth and only the height varies. With maxWidth 1000, a 1920x1080
        // item (ratio about 1.78, above 1) gets height 1000/1.8846 = 530, while a 1080x1920 item
        // (ratio 0.5625) gets 1000/0.5625 = 1777. A zero or negative dimension falls back to
        // defaultRatio.
        val layoutParams = ivArticleMedia.layoutParams
        if (item.width > 0 && item.height > 0) {
            //宽高比
            val ratio = item.width * 1.0f / item.height
            if (ratio > 1) {
                val width = maxWidth
                val height = (width / defaultRatio).toInt()
                layoutParams.width = width
                layoutParams.height = height
            } else {
                val width = maxWidth
                val height = (width / ratio).toInt()
                layoutParams.width = width
                layoutParams.height = height
            }
        } else {
            val width = maxWidth
            val height = (width / defaultRatio).toInt()
            layoutParams.width = width
            layoutParams.height = height
        }
        // Assigning layoutParams back makes the view request a layout with the new size.
        ivArticleMedia.layoutParams = layoutParams
    }

    private fun reset(view: TextView, topMargin: Int) {
        // The cast requires the text view's parent to be a ConstraintLayout; any other parent
        // throws ClassCastException.
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = topMargin
        view.layoutParams = params
    }

    override fun onBindViewHolder(holder: ContainerViewHolder, item: TextTag) {
        // Text is set for every tag, including image and video rows, where the text view is then
        // hidden.
        holder.getView<TextView>(R.id.tvArticleContent).text = item.text
        // A tag outside these five cases only gets its text set, and the other views keep whatever
        // state the recycled holder had.
        when (item.tag) {
            "title" -> {
                holder.getView<TextView>(R.id.tvArticleContent).apply {
                    reset(this, dp(5))
                    textSize = 20f
                    typeface = Typeface.DEFAULT_BOLD
                }.visible()
                // Only title rows can show the header icon, and only when showMore is true.
                holder.getView<ImageView>(R.id.ivHeaderMore).visibleOrGone(showMore)
                holder.getView<ImageView>(R.id.ivArticlePlay).gone()
                holder.getView<ImageView>(R.id.ivArticleMedia).gone()
                marginTop = dp(10)
                isContent = false
            }

            "subtitle" -> {
                marginTop = dp(10)
                holder.getView<TextView>(R.id.tvArticleContent).apply {
                    reset(this, marginTop)
                    textSize = 17f
                    typeface = Typeface.DEFAULT_BOLD
                }.visible()
                holder.getView<ImageView>(R.id.ivHeaderMore).gone()
                holder.getView<ImageView>(R.id.ivArticlePlay).gone()
                holder.getView<ImageView>(R.id.ivArticleMedia).gone()
                isContent = false
            }

            "text" -> {
                holder.getView<TextView>(R.id.tvArticleContent).apply {
                    // For the sequence title, text, text, the first text row gets dp(10) from the
                    // title and the second gets dp(5) because isContent is now true.
                    reset(this, if (isContent) dp(5) else marginTop)
                    textSize = 17f
                    typeface = Typeface.DEFAULT
                }.visible()
                holder.getView<ImageView>(R.id.ivHeaderMore).gone()
                holder.getView<ImageView>(R.id.ivArticlePlay).gone()
                holder.getView<ImageView>(R.id.ivArticleMedia).gone()
                isContent = true
                marginTop = 0
            }
            //纯图片的显示
            "image" -> {
                holder.getView<TextView>(R.id.tvArticleContent).apply {
                    reset(this, marginTop)
                }
                ImageLoader2.getInstance()
                    .load(holder.getView<ImageView>(R.id.ivArticleMedia), item.url)
                holder.getView<ImageView>(R.id.ivArticlePlay).gone()
                holder.getView<ImageView>(R.id.ivHeaderMore).gone()
                holder.getView<TextView>(R.id.tvArticleContent).gone()
                holder.getView<ImageView>(R.id.ivArticleMedia).visible()
                isContent = false
                marginTop = 0
                holder.getView<ImageView>(R.id.ivArticleMedia).setOnClick {
                    callback?.onMediaClick(item)
                }
                // Sizing runs after the load call and overwrites the image view's layout size for
                // every image row.
                checkRatio(holder.getView<ImageView>(R.id.ivArticleMedia), item)
            }
            //视频的显示
            "video" -> {
                holder.getView<TextView>(R.id.tvArticleContent).apply {
                    reset(this, marginTop)
                }
                // This value is replaced by 0 a few lines below, so the next row sees 0.
                marginTop = dp(4)
                ImageLoader2.getInstance()
                    .load(holder.getView<ImageView>(R.id.ivArticleMedia), item.content)
                holder.getView<ImageView>(R.id.ivArticlePlay).visible()
                holder.getView<ImageView>(R.id.ivHeaderMore).gone()
                holder.getView<TextView>(R.id.tvArticleContent).gone()
                holder.getView<ImageView>(R.id.ivArticleMedia).visible()
                marginTop = 0
                isContent = false
                holder.getView<ImageView>(R.id.ivArticleMedia).setOnClick {
                    callback?.onMediaClick(item)
                }
                checkRatio(holder.getView<ImageView>(R.id.ivArticleMedia), item)
            }
        }
        //封面更换
        holder.getView<ImageView>(R.id.ivHeaderMore).setOnClick {
            // The listener is attached in every row, but the icon is visible only in title rows.
            // The sheet offers a single option, and choosing it calls mListener if one is set.
            context.showBottomSheet {
                setItems(mutableListOf("上传封面"))
                setOnItemClick { _, _ ->
                    mListener?.goChangeCover()
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ContainerViewHolder {
        // All tags share this layout; attachToRoot is false because the RecyclerView adds the row
        // itself.
        val inflate = inflater.inflate(R.layout.item_layout_article_preview_text, parent, false)
        return ContainerViewHolder(inflate)
    }
}
