/*
 * Card that shows the cover of a plain video (type 6) or a template video (type 7) from a
 * PublishHeader. bind hides the card for every other type. renderHeader switches the icons per
 * type, sizes the cover and loads it from the first media, and hides the card when there is no
 * media. bindActions routes clicks to event tracking, the video player navigator or the listener
 * callbacks.
 */
package cn.garbevel.syyapp.publish.presentation.mix.card

import timber.log.Timber
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.core.view.ViewCompat

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.data.PublishHeader

import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.ImageSource
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.visible
import com.android.base.utils.android.views.visibleOrGone
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.router.PublishMedia
import com.bilibili.boxing.model.entity.BaseMedia
import com.google.android.material.imageview.ShapeableImageView

import me.bribevan.widget.common.XngView

/**
 * 发布视频内容卡片
 *
 * 只有视频或模板视频时，会显示
 *
 */
class PublishVideoMediaCard @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PublishBaseCard(context, attr, defStyleAttr) {

    /**
     * Inflates the layout into this view, so every findViewById below resolves against it.
     */
    init {
        inflate(context, R.layout.publish_card_video_media, this)
    }

    override fun bindActions(data: PublishHeader) {
        //视频预览
        findViewById<View>(R.id.ivPublishVideoClick).onClick {
            trackEvent("play_video")
            // 6：视频，7：模板视频
            if (data.type == 6) {
                ViewCompat.setTransitionName(it, "transition_animation_video_play")
                // For type 6, medias must hold at least one entry, and only the first one is
                // previewed.
                val firstMedia: PublishMedia = data.medias[0]
                val path = firstMedia.uri.toString().let {
                    if (it.startsWith("http")) it else firstMedia.uri.path ?: ""
                }
                // The same path goes in twice, together with the clicked view, which carries the
                // transition name set above.
                publishNavigator.openVideoPlayer(path, path, it)
            } else if (data.type == 7) {
                BaseTipsManager.showMessage("模板视频不支持预览")
            }
        }
        //删除
        findViewById<ImageView>(R.id.ivPublishRemove).onClick {
            // Only types 6 and 7 are tracked, but the listener is told for every type.
            when (data.type) {
                6 -> trackEvent("delete_video")
                7 -> trackEvent("delete_tpl_video")
            }
            listener?.onDeleteMedia()
        }
        //查看原素材
        findViewById<ImageView>(R.id.ivPublishTemplateMore).onClick {
            trackEvent("view_materials")
            listener?.onViewMaterials()
        }
    }

    override fun bind(data: PublishHeader): PublishBaseCard {
        // For any other type, the base bind is skipped and the card stays hidden.
        if (data.type == 6 || data.type == 7) {
            super.bind(data)
            return this
        }
        this.gone()
        return this
    }

    override fun renderHeader(data: PublishHeader) {
        // Shows the card again, since bind or an earlier empty media list may have hidden it.
        this.visible()
        // The play icon and vCover appear only for plain video, and the materials button appears
        // only for template video.
        findViewById<ImageView>(R.id.ivPublishPlay).visibleOrGone(data.type == 6)
        findViewById<XngView>(R.id.vCover).visibleOrGone(data.type == 6)
        findViewById<ImageView>(R.id.ivPublishTemplateMore).visibleOrGone(data.type == 7)
        if (data.medias.isNotEmpty()) {
            val media = data.medias[0]
            Timber.d(">>>>v=${media.width},h=${media.height}")
            val imageView = findViewById<ShapeableImageView>(R.id.ivPublishVideoCover)
            // Sizes the cover view from the first media's width and height before its image loads.
            DimenUtils.adjustSizeByMedia(imageView, media.width, media.height)
            // An image-type first media loads from its URI. Otherwise a remote video shows its
            // CoverURL and a local video loads from its URI.
            if (media.type == BaseMedia.TYPE.IMAGE) {
                ImageLoaderFactory.getImageLoader().display(findViewById(R.id.ivPublishVideoCover), ImageSource.create(media.uri))
            } else {
                // startsWith("http") matches both http and https, and a null scheme counts as
                // local.
                if (media.uri.scheme?.startsWith("http") == true) {
                    ImageLoaderFactory.getImageLoader().displayUrl(findViewById(R.id.ivPublishVideoCover), data.medias[0].CoverURL)
                } else {
                    ImageLoaderFactory.getImageLoader().display(findViewById(R.id.ivPublishVideoCover), ImageSource.create(data.medias[0].uri))
                }
            }
        } else {
            this.gone()
        }
    }

}
