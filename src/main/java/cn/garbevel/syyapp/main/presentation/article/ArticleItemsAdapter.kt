/*
 * Binds article parts, each a TextTag tagged title, subtitle, text, image or video, into one
 * shared item layout that shows either a styled text view or a media image with an optional play
 * icon. onBindViewHolder picks the case from the tag and sets text size, weight, visibility and
 * top margin. Media items also load their picture, send clicks to itemClickListener and are sized
 * by applyImageSize. Text items take their margin from textTopMargin, which scans earlier items,
 * while the other cases read or reset the shared currentTopMargin field, so their result depends
 * on the order in which items are bound.
 */
package cn.garbevel.syyapp.main.presentation.article

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R

import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.utils.android.views.ViewUtils
import com.app.base.data.models.TextTag
import com.blankj.utilcode.util.ScreenUtils

/**
 * Text item spacing depends on the items before it in the list; other tags still use
 * currentTopMargin, which carries over between onBindViewHolder calls.
 */
class ArticleItemsAdapter(context: Context) : BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(context) {
    /**
     * Width given to media: the full screen width less 32dp, read once at construction.
     */
    private val contentWidth: Int
    private val defaultImageRatio: Float
    private val inflater: LayoutInflater
    private var currentTopMargin: Int = 0
    var itemClickListener: ((TextTag) -> Unit)? = null

    init {
        // Width-to-height ratio for images that are landscape or have no known size. For example,
        // a 1000px content width gives 1000 / 1.8846154 ≈ 530px height.
        this.defaultImageRatio = 1.8846154f
        this.contentWidth = ScreenUtils.getScreenWidth() - DimenUtils.dpToPx(32)
        this.inflater = LayoutInflater.from(context)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // All tags share this layout, so each bind case must set the visibility of every view it
        // uses, because a recycled holder may last have shown another kind.
        return ContainerViewHolder(this.inflater.inflate(R.layout.main_item_article_detail, viewGroup, false))
    }

    private fun applyImageSize(imageView: View, textTag: TextTag) {
        val layoutParams = imageView.getLayoutParams()
        // A zero or negative dimension means the size is unknown, and the default ratio is used.
        if (textTag.width <= 0 || textTag.height <= 0) {
            val defaultHeight = (this.contentWidth).toFloat() / this.defaultImageRatio
            layoutParams.width = this.contentWidth
            layoutParams.height = defaultHeight.toInt()
        } else {
            val imageRatio = textTag.width.toFloat() * 1.0f / textTag.height
            // Landscape images are forced to the default ratio rather than their own.
            if (imageRatio > 1) {
                val defaultHeight = (this.contentWidth).toFloat() / this.defaultImageRatio
                layoutParams.width = this.contentWidth
                layoutParams.height = defaultHeight.toInt()
            } else {
                // Square and portrait images keep their own ratio at full width. For example,
                // 600x900 gives a ratio of 0.667, so a 1000px width gets a 1500px height.
                val height = (this.contentWidth).toFloat() / imageRatio
                layoutParams.width = this.contentWidth
                layoutParams.height = height.toInt()
            }
        }
        imageView.setLayoutParams(layoutParams)
    }

    private fun setTopMargin(textView: TextView, topMargin: Int) {
        val layoutParams = textView.getLayoutParams() as ConstraintLayout.LayoutParams
        layoutParams.topMargin = topMargin
        textView.setLayoutParams(layoutParams)
    }

    /**
     * Walks back from the item before position to the nearest title, subtitle, text, image or
     * video and returns the gap that kind calls for; other tags are skipped. At position 0, or
     * when no such item is found, the gap is 0. Every item visited is cast to TextTag, so any
     * other item type throws ClassCastException.
     */
    private fun textTopMargin(position: Int): Int {
        var p = position - 1
        while (p >= 0) {
            when ((this.getItem(p) as TextTag).tag) {
                "title" -> return DimenUtils.dpToPx(12)
                "subtitle" -> return DimenUtils.dpToPx(10)
                "text" -> return DimenUtils.dpToPx(5)
                "image", "video" -> return 0
            }
            p--
        }
        return 0
    }

    /**
     * An item whose tag matches none of the cases only gets its text set. Its visibility, size and
     * margin stay as the recycled holder last had them.
     */
    public override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val containerViewHolder = viewHolder as ContainerViewHolder
        val textTag = this.getItem(i) as TextTag
        (
                containerViewHolder.getView(R.id.tvArticleContent) as TextView
                ).setText(textTag.text)
        
        val str = textTag.tag
        when (str) {
            "title" -> {
                // Stored for the media item bound next; a text item works out its own margin (textTopMargin).
                currentTopMargin = DimenUtils.dpToPx(12)
                setTopMargin((containerViewHolder.getView(R.id.tvArticleContent) as TextView), currentTopMargin)
                (containerViewHolder.getView(R.id.tvArticleContent) as TextView).setTextSize(
                    23f
                )
                (containerViewHolder.getView(R.id.tvArticleContent) as TextView).setTypeface(
                    Typeface.DEFAULT_BOLD
                )
                ViewUtils.visible(containerViewHolder.getView(R.id.tvArticleContent) as TextView)
                ViewUtils.gone(containerViewHolder.getView(R.id.ivArticlePlay) as ImageView)
                ViewUtils.gone(containerViewHolder.getView(R.id.ivArticleMedia) as ImageView)
            }

            "subtitle" -> {
                currentTopMargin = DimenUtils.dpToPx(10)
                setTopMargin((containerViewHolder.getView(R.id.tvArticleContent) as TextView), currentTopMargin)
                (containerViewHolder.getView(R.id.tvArticleContent) as TextView).setTextSize(
                    17f
                )
                (containerViewHolder.getView(R.id.tvArticleContent) as TextView).setTypeface(
                    Typeface.DEFAULT_BOLD
                )
                ViewUtils.visible(containerViewHolder.getView(R.id.tvArticleContent) as TextView)
                ViewUtils.gone(containerViewHolder.getView(R.id.ivArticlePlay) as ImageView)
                ViewUtils.gone(containerViewHolder.getView(R.id.ivArticleMedia) as ImageView)
            }

            "text" -> {
                // A text item after a subtitle gets 10dp, after another text 5dp, and directly
                // after an image or video 0.
                setTopMargin(
                    (containerViewHolder.getView(R.id.tvArticleContent) as TextView),
                    textTopMargin(i)
                )
                (containerViewHolder.getView(R.id.tvArticleContent) as TextView).setTextSize(
                    17f
                )
                (containerViewHolder.getView(R.id.tvArticleContent) as TextView).setTypeface(
                    Typeface.DEFAULT
                )
                ViewUtils.visible(containerViewHolder.getView(R.id.tvArticleContent) as TextView)
                ViewUtils.gone(containerViewHolder.getView(R.id.ivArticlePlay) as ImageView)
                ViewUtils.gone(containerViewHolder.getView(R.id.ivArticleMedia) as ImageView)
                // Clearing the field means an image bound right after this text starts with no
                // margin.
                currentTopMargin = 0
            }

            "image" -> {
                // Uses the margin left by the last title or subtitle bound, or 0 after a text or
                // media item. Binding follows scrolling rather than list order, so this value can
                // change between binds of the same item.
                setTopMargin((containerViewHolder.getView(R.id.tvArticleContent) as TextView), currentTopMargin)
                ImageLoaderFactory.getImageLoader().display(
                    (containerViewHolder.getView(R.id.ivArticleMedia) as ImageView),
                    textTag.url
                )
                ViewUtils.gone(containerViewHolder.getView(R.id.ivArticlePlay) as ImageView)
                ViewUtils.gone(containerViewHolder.getView(R.id.tvArticleContent) as TextView)
                ViewUtils.visible(containerViewHolder.getView(R.id.ivArticleMedia) as ImageView)
                currentTopMargin = 0
                // The listener is set again on each bind so that it captures this item's TextTag.
                // itemClickListener is read only when the click happens, so assigning it later
                // still takes effect.
                ViewUtils.onClick(containerViewHolder.getView(R.id.ivArticleMedia) as ImageView) { itemClickListener?.invoke(textTag) }
                applyImageSize(
                    (containerViewHolder.getView(R.id.ivArticleMedia) as ImageView),
                    textTag
                )
            }

            "video" -> {
                setTopMargin(
                    (containerViewHolder.getView(R.id.tvArticleContent) as TextView),
                    currentTopMargin
                )
                currentTopMargin = DimenUtils.dpToPx(4)
                // Video loads its picture from content rather than url and shows the play icon
                // over it.
                ImageLoaderFactory.getImageLoader().display(
                    (containerViewHolder.getView(R.id.ivArticleMedia) as ImageView),
                    textTag.content
                )
                ViewUtils.visible(containerViewHolder.getView(R.id.ivArticlePlay) as ImageView)
                ViewUtils.gone(containerViewHolder.getView(R.id.tvArticleContent) as TextView)
                ViewUtils.visible(containerViewHolder.getView(R.id.ivArticleMedia) as ImageView)
                currentTopMargin = 0
                ViewUtils.onClick(containerViewHolder.getView(R.id.ivArticleMedia) as ImageView) { itemClickListener?.invoke(textTag) }
                applyImageSize(
                    (containerViewHolder.getView(R.id.ivArticleMedia) as ImageView),
                    textTag
                )
            }
        }
    }


}
