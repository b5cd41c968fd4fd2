/*
 * Shows a post's photo resources in a grid and handles taps on the photos. applyPostLayout stops
 * early unless isMediaType(0) holds; otherwise it gives a mutable copy of data.resources to the
 * GridPhotoCard together with a click listener. Each tap sends a click analytics event and stores
 * the tapped grid's RecyclerView in photoRecycler. It then registers photoObserver with the app
 * event center and asks the listener to play media from the tapped position. photoObserver later
 * depends on photoRecycler to find views for the positions it receives.
 */
package cn.garbevel.syyapp.main.widget.card.feed.post

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.sysapp.gallery.sharetrans.ShareTransitionHelper
import cn.lanvabex.lib.collect.AnalyticsCollector
import com.app.base.AppContext
import com.app.base.card.data.GridPhotoCardData
import com.app.base.card.view.GridPhotoCard
import com.app.base.card.view.OnPhotoClickListener
import kotlin.jvm.JvmOverloads
import app.log.loge

class PostPhotoMediaCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FeedBaseCad(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.main_card_media_photo, this)
    }

    /**
     * This is null until the first photo tap, and until then photoObserver finds no view and
     * records nothing.
     */
    private var photoRecycler: RecyclerView? = null
    private val photoObserver = Observer<Int> { integer ->
        val firstView: View? =
            photoRecycler?.layoutManager?.findViewByPosition(integer)
        if (firstView != null && firstView.findViewById<View>(R.id.ivPhoto) != null) {
            ShareTransitionHelper.record(
                integer,
                firstView.findViewById(R.id.ivPhoto)
            )
        }
    }

    override fun applyPostLayout(data: PostVO) {
        super.applyPostLayout(data)
        if (!isMediaType(0)) return
        findViewById<GridPhotoCard>(R.id.cardGridPhoto).showView(GridPhotoCardData(data.resources.toMutableList()),
            object : OnPhotoClickListener {
                override fun onPhotoClick(
                    clickView: View,
                    position: Int,
                    imgId: String,
                    recycleView: RecyclerView
                ) {
                    // pageName is read when a photo is tapped, not when the layout is applied.
                    val page = pageName
                    val gid = data.groupId
                    val postId = data.postId
                    val activityId = data.activityId ?: ""
                    // Tracking errors are caught and logged here, so a failing analytics call does
                    // not stop onMediaPlay below from running.
                    try {
                        val map = HashMap<String, Any>()
                        map["type"] = "post"
                        map["name"] = "image"
                        map["page"] = page
                        map["image_id"] = imgId
                        map["gid"] = gid
                        map["post_id"] = postId
                        // activity_id is included only for a non-empty id; a null activityId
                        // becomes "" and is therefore left out.
                        if (activityId.isNotEmpty()) {
                            map["activity_id"] = activityId
                        }
                        AnalyticsCollector.track("click", map)
                    } catch (e: Exception) {
                        loge("imgPostClick $e")
                    }
                    // One observer per card (adding it again on a later click registers nothing new).
                    // For each event position, it looks up that item's view in this grid's RecyclerView
                    // and passes its ivPhoto to the share transition. Nothing is updated if the item
                    // is not laid out or has no ivPhoto.
                    photoRecycler = recycleView
                    AppContext.appEventCenter.observeEvent(photoObserver)
                    // The tapped view and position are passed along with canPlay(data) and the
                    // post's full resource list.
                    listener?.onMediaPlay(position, clickView, canPlay(data), data.resources)
                }

            }
        )
    }
}
