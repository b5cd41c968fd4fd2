/*
 * Shows a post's first media resource as an album reference card with a title, duration and cover,
 * preloads its video, and sizes the card from the screen width and the media's aspect ratio.
 * applyPostLayout fills the card's inner views, creates the shared VideoPreloadManager on first
 * need before preloading, and then attaches an AlbumClickListener bound to the current post. A tap
 * sends a click analytics event and then asks the card's playVideo to play with the source
 * "album".
 */
package cn.garbevel.syyapp.main.widget.card.feed.post

import cn.garbevel.library.net_lib.utils.etag.defaultCoverOptions
import cn.garbevel.library.net_lib.utils.etag.setVideoCoverSize
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.log.Logger
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.main.common.PostVO
import cn.lanvabex.lib.collect.AnalyticsCollector
import com.android.base.imageloader.ImageLoader2
import com.app.base.card.data.AlbumCardData
import com.app.base.card.view.OnReferenceClickListener
import com.app.base.card.view.ReferenceCard
import com.app.base.data.api.MixMedia
import com.app.base.player.cache.VideoPreloadManager
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import java.util.HashMap
import xyz.doikki.videoplayer.util.PlayerUtils

class PostAlbumMediaCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FeedBaseCad(context, attrs, defStyleAttr) {

    init {
        inflate(context, cn.garbevel.syyapp.home.R.layout.main_card_media_album, this)
    }

    override fun applyPostLayout(data: PostVO) {
        super.applyPostLayout(data)
        // When there are no resources, the card's views and listener are left as they were.
        if (data.resources.isNotEmpty()) {
            // Only the first resource is shown; any others are ignored.
            val album = data.resources[0]
            val albumCardData = AlbumCardData(
                album.title, album.thumbUri.toString(), album.videoURL, album.du.toInt(),
                album.width, album.height
            )
            val card = findViewById<ReferenceCard>(cn.garbevel.syyapp.home.R.id.cardAlbum)
            // Failures while filling the views or preloading are logged and do not stop the sizing
            // and listener setup below.
            try {
                card.findViewById<TextView>(com.app.base.R.id.tvCardReferenceTitle).text = albumCardData.title
                card.findViewById<TextView>(com.app.base.R.id.tvVideoDuration).text =
                    PlayerUtils.stringForTime(albumCardData.du)
                val cover = card.findViewById<ShapeableImageView>(com.app.base.R.id.ivCardReferenceCover)
                val cornerSize = DimenUtils.dpToPx(6f)
                // Only the bottom corners of the cover are rounded
                cover.shapeAppearanceModel = cover.shapeAppearanceModel.toBuilder()
                    .setTopLeftCorner(CornerFamily.ROUNDED, 0f)
                    .setTopRightCorner(CornerFamily.ROUNDED, 0f)
                    .setBottomLeftCorner(CornerFamily.ROUNDED, cornerSize)
                    .setBottomRightCorner(CornerFamily.ROUNDED, cornerSize)
                    .build()
                // The cover is sized from the video's width and height before its image is loaded.
                DimenUtils.setVideoCoverSize(
                    card.findViewById<ShapeableImageView>(com.app.base.R.id.ivCardReferenceCover),
                    albumCardData.videoWidth, albumCardData.videoHeight
                )
                ImageLoader2.getInstance().display(
                    card.findViewById<ShapeableImageView>(com.app.base.R.id.ivCardReferenceCover),
                    albumCardData.coverUrl,
                    DimenUtils.defaultCoverOptions(card.context)
                )
                if (albumCardData.videoUrl.isNotEmpty()) {
                    // Double-checked creation: the unlocked check skips the lock once an instance
                    // exists, and the second check under the lock stops two threads from each
                    // installing a manager.
                    if (VideoPreloadManager.getInstance() == null) {
                        synchronized(VideoPreloadManager::class.java) {
                            if (VideoPreloadManager.getInstance() == null) {
                                VideoPreloadManager.setInstance(VideoPreloadManager())
                            }
                        }
                    }
                    // Preloading happens only when the album has a video URL.
                    VideoPreloadManager.getInstance()?.preload(albumCardData.videoUrl)
                }
            } catch (e: Exception) {
                Logger.error("error: $e")
            }

            val albumWidth = album.width.toFloat()
            val albumHeight = album.height.toFloat()
            // Integer math: two thirds of the screen width minus 32dp, truncated. For a 1080px
            // screen where 32dp is 96px, (1080 - 96) / 3 * 2 = 328 * 2 = 656.
            val cardWidth = (ScreenUtils.getScreenWidth() - DimenUtils.dpToPxInt(32)) / 3 * 2
            // Height is the width divided by the aspect ratio, clamped by orientation. 720x1920
            // gives 0.375, which is raised to 0.75, so 656 / 0.75 = 874. 1920x1080 gives about
            // 1.78, under the cap, so about 369. An unknown size falls back to 656 * 0.75 = 492.
            val cardSize = if (albumWidth > 0f && albumHeight > 0f) {
                val rate = albumWidth / albumHeight
                // Portrait covers are limited to 3:4, landscape covers to 2:1
                val cardHeight = (cardWidth / if (albumWidth < albumHeight) {
                    rate.coerceAtLeast(0.75f)
                } else {
                    rate.coerceAtMost(2f)
                }).toInt()
                Pair(cardWidth, cardHeight)
            } else {
                Pair(cardWidth, (cardWidth * 0.75f).toInt())
            }
            // Only the width is written to the layout params, plus 2dp. The guard skips the write
            // when the computed width is not positive.
            if (cardSize.first > 0) {
                val layoutParams = findViewById<ReferenceCard>(cn.garbevel.syyapp.home.R.id.cardAlbum).layoutParams
                layoutParams.width = DimenUtils.dpToPxInt(2) + cardSize.first
            }

            // A new listener is set on each layout, so a tap uses the most recently bound post and
            // resource.
            findViewById<ReferenceCard>(cn.garbevel.syyapp.home.R.id.cardAlbum).setListener(
                AlbumClickListener(data, album, this, data)
            )
        }
    }

    /**
     * The card passes the same post twice: postVO is used for analytics and data for playback.
     */
    class AlbumClickListener(
        private val postVO: PostVO, private val album: MixMedia,
        private val postAlbumMediaCad: PostAlbumMediaCard,
        private val data: PostVO
    ) : OnReferenceClickListener {
        override fun onReferenceClick(clickView: View) {
            val page = postAlbumMediaCad.pageName
            val aid = postVO.albumId.toString()
            val vid = album.id
            val gid = postVO.groupId
            val postId = postVO.id2
            var activityId = postVO.activityId ?: ""
            try {
                val params = HashMap<String, String>()
                params["type"] = "post"
                params["name"] = "album"
                params["page"] = page
                params["vid"] = vid
                params["aid"] = aid
                params["gid"] = gid
                params["post_id"] = postId
                // activity_id is added only when the post has a non-empty activity id.
                if (activityId.isNotEmpty()) {
                    params["activity_id"] = activityId
                }
                AnalyticsCollector.onEvent("click", params)
            } catch (e: Exception) {
                Logger.error("albumPostClick $e")
            }
            // Playback starts even when building or sending the analytics event fails.
            postAlbumMediaCad.playVideo(data, clickView, "album")
        }
    }
}
