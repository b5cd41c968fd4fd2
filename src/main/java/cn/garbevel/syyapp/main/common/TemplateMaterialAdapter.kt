/*
 * Shows media covers as fixed-size square cells, three per row of the given width. A play icon
 * marks video items. Tapping a cover goes through TemplateMaterialClickListener to showGallery,
 * which opens the gallery over the whole list. While the gallery pages, galleryObserver points the
 * shared transition at the cover of the item now shown. recycleView is captured in
 * onAttachedToRecyclerView, and galleryObserver depends on it.
 */
package cn.garbevel.syyapp.main.common

import timber.log.Timber
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.library.net_lib.utils.etag.dp2px
import cn.garbevel.library.net_lib.utils.etag.setCornerRadius
import cn.garbevel.sysapp.gallery.GalleryActivity
import cn.garbevel.sysapp.gallery.sharetrans.ShareTransitionHelper
import cn.garbevel.syyapp.home.R

import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoader2
import com.android.base.imageloader.ImageSource
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.setSize
import com.android.base.utils.android.views.show
import com.app.base.AppContext
import com.app.base.data.api.MixMedia
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.imageview.ShapeableImageView

internal class TemplateMaterialAdapter(private val mActivity: Activity, internal val mList: List<MixMedia>, private val width: Int, internal val post: PostVO?, internal val pageName: String?) : BaseRecyclerAdapter<MixMedia, ContainerViewHolder>(mActivity) {

    /**
     * Integer cell size in pixels. The width minus 64dp is split into three. For example, width
     * 1080 at 3x density gives (1080 - 192) / 3 = 296.
     */
    private val itemSize = (width - SizeUtils.dp2px(64f)) / 3

    private val inflater = LayoutInflater.from(context)
    /**
     * Assigned in onAttachedToRecyclerView. Reading it before the adapter is attached throws.
     */
    lateinit var recycleView: RecyclerView

    override fun getItem(i: Int): MixMedia {
        return mList[i]
    }


    override fun getItemCount(): Int {
        return mList.size
    }


    /**
     * The adapter's one gallery position observer, registered by the first showGallery (a later
     * call adds nothing). It points the shared transition at the cover of the item now shown in
     * the gallery, but only when that item's view is laid out.
     */
    private val galleryObserver = Observer<Int> { position ->
        Timber.tag("postItem").v(position.toString())

        recycleView.layoutManager?.findViewByPosition(position)?.apply {
            if (findViewById<View>(R.id.ivVideoCover) != null) {
                ShareTransitionHelper.record(position, findViewById(R.id.ivVideoCover))
            }
        }
    }

    fun showGallery(position: Int, view: View, photos: List<MixMedia>) {
        AppContext.getAppEventCenter().observeGalleryPosition(galleryObserver)

        GalleryActivity.Builder().apply {
            withMediaList(photos.toMutableList())
            withTransitionView(view)
            withTransOffsetY(ScreenMetrics.halfScreenHeight)
            withPosition(position)
            // The post's author may always download. Other users may download only when the
            // group's downloadState is 0. With a null post both tests are false for a real user
            // id.
            withCanDownload(if (AppContext.appDataSource().user().id == post?.userId) true else post?.shareGroupInfo?.downloadState == 0)
        }.show(mActivity)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recycleView = recyclerView
    }

    override fun onBindViewHolder(viewHolder: ContainerViewHolder, position: Int) {
        with(viewHolder) {
            val media = mList[position]
            // The item view and its cover both carry the bound media as their tag.
            itemView.tag = media

            // Every cell is forced to itemSize by itemSize, making it square whatever the layout
            // declares.
            val layoutParams = itemView.layoutParams
            layoutParams.width = itemSize
            layoutParams.height = itemSize
            itemView.layoutParams = layoutParams

            containerView.findViewById<ShapeableImageView>(R.id.ivVideoCover).setCornerRadius(8f.dp2px())
            containerView.findViewById<ShapeableImageView>(R.id.ivVideoCover).tag = media
            ImageLoader2.getInstance().display(containerView.findViewById<ShapeableImageView>(R.id.ivVideoCover), ImageSource.create(media.thumbUri))

            // A new listener is attached on each bind, capturing the position and media at bind
            // time.
            containerView.findViewById<ShapeableImageView>(R.id.ivVideoCover).setOnClickListener(TemplateMaterialClickListener(this@TemplateMaterialAdapter, position, this, media))

            // Type 0 items show a 36dp play icon. Other types hide it, so a recycled cell doesn't
            // keep the icon.
            if (media.type == 0) {
                val ivVideoStart: ImageView = containerView.findViewById(R.id.ivPlay)
                ivVideoStart.setSize(36.dp2px(), 36.dp2px())

                ivVideoStart.show()
            } else {
                val ivVideoStart: ImageView = containerView.findViewById(R.id.ivPlay)
                ivVideoStart.hide()
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ContainerViewHolder {
        return CachedViewHolder(inflater.inflate(R.layout.main_item_video_template, parent, false))
    }
}
