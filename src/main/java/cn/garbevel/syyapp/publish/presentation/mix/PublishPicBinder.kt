/*
 * Binds each PublishMedia to a picture card with its image, editable description and remove icon.
 * Every tap goes through an action object that holds this binder. The description and remove
 * actions receive the view holder, while the preview action receives the media item itself. The
 * listener field is internal, so these action classes in the module can read it from the binder. A
 * card shows its image only when the item has a uri.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.syyapp.publish.R

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.ImageSource
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.ViewUtils
import com.app.base.router.PublishMedia
import com.google.android.material.imageview.ShapeableImageView

class PublishPicBinder(context: Context) : BaseDataAdapter<PublishMedia, RecyclerView.ViewHolder>() {

    // 监听器
    internal var listener: MediaActionListener? = null

    /**
     * Until this is called, taps on a picture do nothing.
     */
    fun setOnMediaActionListener(listener: MediaActionListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_layout_publish_pic, parent, false)
        val holder = ContainerViewHolder(view)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: PublishMedia) {
        val cHolder = holder as ContainerViewHolder
        val publishMedia = item
        val pic = publishMedia.uri
        if (pic != null) {
            ImageLoaderFactory.getInstance().display(cHolder.getView(R.id.ivPic) as ShapeableImageView, ImageSource.fromUri(pic))
        }
        (cHolder.getView(R.id.tvPicDesc) as TextView).text = publishMedia.description
        var descView = cHolder.getView(R.id.tvPicDesc) as TextView
        ViewUtils.onClick(descView, PicDescClickAction(this, cHolder))

        // 删除
        val deleteView = cHolder.getView(R.id.ivPublishRemove) as ImageView
        ViewUtils.onClick(deleteView, PicDeleteClickAction(this, cHolder))

        val ivPic = cHolder.getView(R.id.ivPic) as ShapeableImageView
        // Preview is tied to this exact media object, captured when the card is bound.
        ViewUtils.onClick(ivPic, PicPreviewClickAction(this, publishMedia))

        // 图片自定义尺寸
        if (DisplayAdapter.isCustomScale()) {
            val lp = ivPic.layoutParams as ConstraintLayout.LayoutParams
            lp.width = DimenUtils.dpToPx(94)
            lp.height = DimenUtils.dpToPx(94)
            lp.marginStart = DimenUtils.dpToPx(10)
            lp.marginEnd = DimenUtils.dpToPx(10)
            lp.topMargin = DimenUtils.dpToPx(10)
            lp.bottomMargin = DimenUtils.dpToPx(10)
            ViewUtils.setPaddings(descView, DimenUtils.dpToPx(10), DimenUtils.dpToPx(7), DimenUtils.dpToPx(35), DimenUtils.dpToPx(7))
            descView.maxLines = 3
            descView.textSize = 12f
        }
    }
}
