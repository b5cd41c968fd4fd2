/*
 * Shows the header's album as an AlbumCard with its title and a cover sized from the video
 * dimensions, and wires the play and delete actions. bind filters by header type, and only type 1
 * reaches PublishBaseCard.bind, which then calls renderHeader and bindActions in that order.
 * renderHeader fills the card's inner views and may warm a shared VideoPreloadManager. bindActions
 * routes a card click to the album player and a reset to the delete callback, logging a click
 * event for each.
 */
package cn.garbevel.syyapp.publish.presentation.mix.card

import timber.log.Timber
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.garbevel.library.net_lib.utils.etag.adjustSizeByVideo
import cn.garbevel.library.net_lib.utils.etag.mapToResult
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.data.PublishHeader
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.show
import com.android.base.utils.android.views.visibleOrGone
import com.android.base.utils.common.EmptyResult
import com.android.base.utils.common.WithData
import com.app.base.card.data.AlbumCardData
import com.app.base.card.view.AlbumCard
import com.app.base.card.view.CardActionListener
import com.app.base.player.cache.VideoPreloadManager
import com.google.android.material.imageview.ShapeableImageView
import kotlin.jvm.JvmOverloads
import me.bribevan.widget.common.XngConstraintLayout

/**
 * 展示图集信息（包含点击播放交互）
 */
class PublishAlbumCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : PublishBaseCard(context, attrs, defStyleAttr) {

    init {
        inflate(getContext(), R.layout.publish_card_album, this)
    }

    override fun bind(data: PublishHeader): PublishBaseCard {
        // Other types hide the card and skip super.bind, so the stored header, rendering and
        // actions from any earlier bind stay in place.
        if (data.type != 1) {
            hide()
            return this
        }

        return super.bind(data)
    }

    override fun renderHeader(data: PublishHeader) {
        // Undoes a hide() from an earlier non-album bind.
        show()
        // A missing album maps to EmptyResult and falls back to a default AlbumCardData instead of
        // failing.
        val album = when (val result = data.album.mapToResult {
            AlbumCardData(title, cover_url, videoWidth = w, videoHeight = h)
        }) {
            is EmptyResult -> AlbumCardData()
            is WithData -> result.data
        }

        val card = findViewById<AlbumCard>(R.id.albumCard)
        // Any failure while filling the inner views is logged here, and the remaining steps,
        // including preloading, are skipped.
        try {
            card.findViewById<TextView>(com.app.base.R.id.tvCardAlbumTitle).text = album.title
            val cover = card.findViewById<ShapeableImageView>(com.app.base.R.id.ivCardAlbumCover)
            cover.adjustSizeByVideo(album.videoWidth, album.videoHeight)
            ImageLoaderFactory.getImageLoader().display(cover, album.coverUrl)
            // Runs after adjustSizeByVideo so the content container takes the cover's newly set
            // width.
            card.findViewById<XngConstraintLayout>(com.app.base.R.id.clContent).layoutParams.width =
                cover.layoutParams.width
            card.findViewById<ImageView>(com.app.base.R.id.ivDelete).visibleOrGone(true)
            card.findViewById<ShapeableImageView>(com.app.base.R.id.ivCardAlbumCoverMask).visibleOrGone(true)
            card.findViewById<ImageView>(com.app.base.R.id.ivCardAlbumPlay)
                .setImageResource(com.app.base.R.drawable.app_base_icon_play_white)

            // 预加载视频
            if (album.videoUrl.isNotEmpty()) {
                // Double-checked creation: the second null check inside the lock keeps two threads
                // from each creating a manager.
                if (VideoPreloadManager.instance == null) {
                    synchronized(VideoPreloadManager::class.java) {
                        if (VideoPreloadManager.instance == null) {
                            VideoPreloadManager.instance = VideoPreloadManager()
                        }
                    }
                }
                VideoPreloadManager.instance?.preload(album.videoUrl)
            }
        } catch (e: Exception) {
            Timber.d("error: $e")
        }
    }

    override fun bindActions(data: PublishHeader) {
        findViewById<AlbumCard>(R.id.albumCard).setListener(object : CardActionListener {
            override fun onCardClicked(clickView: View) {
                // Clicks while the header has no album do nothing and log no event.
                data.album?.apply {
                    trackEvent("play_album")
                    publishNavigator.openAlbumVideoPlayer(this, clickView)
                }
            }

            override fun onCardReset() {
                trackEvent("delete_album")
                // With no listener set, only the event is logged.
                listener?.onDeleteMedia()
            }
        })
    }
}
