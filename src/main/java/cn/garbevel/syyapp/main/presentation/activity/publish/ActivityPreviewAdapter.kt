/*
 * Shows a read-only preview of ItemPreviewItem rows, using each item's type number as the
 * RecyclerView view type. onCreateViewHolder inflates one layout per type, and unknown types get
 * an empty layout. onBindViewHolder fills in text, loads images with ImageLoader2 and sizes image
 * covers to the screen width. Video rows tag their cover and play icon with the row position, so
 * the one shared click listener can find the item and open the player with a shared-element
 * transition. Count, type and binding all read the items list directly, so they always see the
 * same list.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.library.net_lib.utils.etag.setCornerRadius
import cn.garbevel.syyapp.home.R

import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.app.base.AppContext
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.imageview.ShapeableImageView

import me.bribevan.widget.common.XngTextView

/**
 * 活动预览样式 adapter
 *
 */
class ActivityPreviewAdapter(private val activity: Activity, val items: MutableList<ItemPreviewItem>) :
    BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(activity) {

    /**
     * Read once when the adapter is built. Together with horizontalPadding it gives the cover
     * width for every media row.
     */
    private val screenWidth = ScreenUtils.getScreenWidth()
    private val horizontalPadding = 40F.dp
    /**
     * Fallback cover height, used when an image row has no known width or height.
     */
    private val coverHeight = 188F.dp
    private val inflater = LayoutInflater.from(activity)
    /**
     * One listener serves every video row. It gets the row through the position tag that
     * onBindViewHolder sets, and it does nothing for any type other than 5.
     */
    private val itemClickListener = View.OnClickListener{ v: View ->
        val position = v.getTag(R.id.id_view_position) as Int
        val bean = items[position]
        // 5: video
        if (bean.type == 5) {
            // The transition name pairs the tapped view with the shared element on the player
            // screen. Navigation gets the animation through withOptionsCompat.
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, v, "transition_animation_video_play")
            AppContext.router().build("/app_player/player")
                .withString("video_url", bean.path)
                .withString("thumb_url", bean.path)
                .withOptionsCompat(options)
                .navigation(activity)
        }
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Type numbers are also view types: 6 is the header, 2 the subtitle, 3 content, 4 an image and
     * 5 a video. onCreateViewHolder sends any other value to the empty layout.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // onCreateViewHolder declares its holder as ContainerViewHolder, so every holder it
        // returns passes this cast.
        holder as ContainerViewHolder

        val item = items[position]
        // Types without a branch here, such as the empty layout, bind nothing.
        when (getItemViewType(position)) {
            // header
            6 -> holder.getView<View>(R.id.tvTitle).also {
                with(it as XngTextView) {
                    text = item.text

                    // The background is loaded only when path is not empty. Otherwise only the
                    // title text is set.
                    if (!TextUtils.isEmpty(item.path)) {
                        ImageLoader2.getInstance().display(holder.getView<View>(R.id.ivBg) as AppCompatImageView, item.path)
                    }
                }
            }
            // subtitle
            2 -> holder.getView<View>(R.id.tvSubtitle).also {
                with(it as AppCompatTextView) {
                    text = item.text
                }
            }
            // content
            3 -> holder.getView<View>(R.id.tvContent).also {
                with(it as AppCompatTextView) {
                    text = item.text
                }
            }
            // image
            4 -> {
                (holder.getView<View>(R.id.ivCover) as ShapeableImageView).also {
                    with(it) {
                        setCornerRadius(4F.dp)
                    }
                }
                // Image and video rows inflate the same media layout, so the play icon is hidden
                // here and made visible in the video branch.
                holder.getView<View>(R.id.ivPlay).also {
                    with(it as AppCompatImageView) {
                        gone()
                    }
                }

                (holder.getView<View>(R.id.ivCover) as ShapeableImageView).run {
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    // keep the media's aspect ratio when its size is known
                    if (item.width != 0 && item.height != 0) {
                        // The width fills the screen minus the padding, and the height keeps the
                        // media's ratio. For example, with a 1080px screen and 40dp at density 3
                        // (120px), coverWidth is 960; media of 1920x1080 then gives a height of
                        // 960*1080/1920 = 540.
                        val coverWidth = screenWidth - horizontalPadding
                        params.width = coverWidth.toInt()
                        params.height = (coverWidth * item.height / item.width).toInt()
                    } else {
                        params.width = (screenWidth - horizontalPadding).toInt()
                        params.height = coverHeight.toInt()
                    }
                    // The changed params are assigned back so the view takes its new size.
                    layoutParams = params
                }

                if (!TextUtils.isEmpty(item.path)) {
                    ImageLoader2.getInstance().display(holder.getView<View>(R.id.ivCover) as ShapeableImageView, item.path)
                }
            }
            // video
            5 -> {
                (holder.getView<View>(R.id.ivCover) as ShapeableImageView).also {
                    with(it) {
                        setCornerRadius(4F.dp)
                    }
                }

                // Video covers are not resized; they keep the size set in the media layout. Only
                // image rows get the computed size.
                with(holder) {
                    (getView<View>(R.id.ivPlay) as AppCompatImageView).visible()
                    getView<View>(R.id.ivCover).run {
                        // Both the cover and the play icon carry the bind-time position, so
                        // tapping either one opens the same video.
                        this.setTag(R.id.id_view_position, position)
                        this.setOnClickListener(itemClickListener)
                    }
                    getView<View>(R.id.ivPlay).run {
                        this.setTag(R.id.id_view_position, position)
                        this.setOnClickListener(itemClickListener)
                    }
                }

                if (!TextUtils.isEmpty(item.path)) {
                    ImageLoader2.getInstance().display(holder.getView<View>(R.id.ivCover) as ShapeableImageView, item.path)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: ContainerViewHolder
        val itemView: View

        // Types 4 and 5 inflate the same media layout but remain separate view types, so image and
        // video holders are never recycled into each other.
        when (viewType) {
            6 -> {
                itemView = inflater.inflate(R.layout.admin_layout_activity_preview_type_header, parent, false)
                holder = HeaderViewHolder(itemView)
            }
            2 -> {
                itemView = inflater.inflate(R.layout.admin_layout_activity_preview_type_subtitle, parent, false)
                holder = PublishItemViewHolder(itemView)
            }
            3 -> {
                itemView = inflater.inflate(R.layout.admin_layout_activity_preview_type_content, parent, false)
                holder = PreviewContentViewHolder(itemView)
            }
            4 -> {
                itemView = inflater.inflate(R.layout.admin_layout_activity_preview_type_media, parent, false)
                holder = MediaViewHolder(itemView)
            }
            5 -> {
                itemView = inflater.inflate(R.layout.admin_layout_activity_preview_type_media, parent, false)
                holder = PublishCardViewHolder(itemView)
            }
            else -> {
                // Any unlisted type falls back to an empty layout, and onBindViewHolder leaves it
                // as it is.
                itemView = inflater.inflate(R.layout.admin_layout_activity_type_empty, parent, false)
                holder = EmptyViewHolder(itemView)
            }
        }

        return holder
    }
}
