/*
 * Shows publish media as a grid of square cells and opens a gallery from a tapped cover. Each bind
 * sizes the cell from the screen width, loads the thumbnail, toggles the play badge for videos and
 * attaches a VideoCoverClickListener that calls openGallery. openGallery subscribes the listener
 * to the gallery position event and then launches the gallery. Each event records that position's
 * on-screen cover for the shared transition. The RecyclerView reference is only filled on attach,
 * so events must arrive after the adapter is attached.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import timber.log.Timber
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.sysapp.gallery.GalleryActivity
import cn.garbevel.sysapp.gallery.sharetrans.ShareTransitionHelper
import cn.garbevel.syyapp.publish.R

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.ImageSource
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.ViewUtils
import com.app.base.AppContext
import com.app.base.common.AppEventCenter
import com.app.base.data.api.MixMedia
import com.app.base.router.PublishMedia
import com.app.base.router.toMixMedia
import com.bilibili.boxing.model.entity.BaseMedia
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.imageview.ShapeableImageView

internal class MediaGridAdapter(mActivity: Activity, mList: List<PublishMedia>, screenWidth: Int, extra: String?) :
    BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(mActivity) {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private var itemSize: Int
    private val screenWidth: Int
    private val activity: Activity
    /**
     * The listener reads this field; it stays unset until onAttachedToRecyclerView, and reading it
     * before then throws.
     */
    lateinit var recycleView: RecyclerView
    val mediaList: List<PublishMedia>

    /**
     * Both getItem and getItemCount read only mediaList, the list given to the constructor.
     */
    override fun getItem(position: Int) = mediaList[position]

    override fun getItemCount() = mediaList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.main_item_script_template, parent, false)
        // Creating a CachedViewHolder means the repeated getView calls on one id in
        // onBindViewHolder search the item only once.
        return CachedViewHolder(view)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recycleView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cHolder = holder as ContainerViewHolder
        val media = mediaList[position]
        cHolder.itemView.tag = media
        val lp = cHolder.itemView.layoutParams
        // Every cell is forced square at itemSize; reassigning the params makes the view apply the
        // new size.
        lp.height = itemSize
        lp.width = itemSize
        cHolder.itemView.layoutParams = lp
        val thumbView = cHolder.getView(R.id.ivVideoCover) as ShapeableImageView
        DimenUtils.setCornerRadius(thumbView, DimenUtils.dpToPxFloat(8f))
        val ivVideoCover = cHolder.getView(R.id.ivVideoCover) as ImageView
        ivVideoCover.tag = media
        // The click listener added just below keeps this bind's position and holder, and passes
        // them to openGallery.
        ImageLoaderFactory.getInstance().display(cHolder.getView(R.id.ivVideoCover) as ShapeableImageView, ImageSource.fromUri(media.uri))
        (cHolder.getView(R.id.ivVideoCover) as ShapeableImageView).setOnClickListener(
            VideoCoverClickListener(
                this,
                position,
                cHolder
            )
        )
        // Only video items show the play badge; it is hidden otherwise because a recycled cell
        // keeps the previous item's visibility.
        if (media.type == BaseMedia.TYPE.VIDEO) {
            val ivPlay = cHolder.getView(R.id.ivPlay) as ImageView
            ViewUtils.show(ivPlay)
        } else {
            val ivPlay = cHolder.getView(R.id.ivPlay) as ImageView
            ViewUtils.hide(ivPlay)
        }
    }

    // The event must carry an Int position, or the cast throws. Off-screen positions return no
    // view, so no shared view is set for them. One observer per adapter: adding it again on a
    // later tap registers nothing new. It is tied to the activity, which removes it when destroyed.
    private val listener = Observer<Any> { t ->
        val itemInt: Int = t as Int
        Timber.tag("postItem").d(itemInt.toString())
        val itemView = recycleView.layoutManager?.findViewByPosition(itemInt)
        val targetView = itemView?.findViewById<View>(R.id.ivVideoCover)
        if (targetView != null) {
            ShareTransitionHelper.record(itemInt, itemView.findViewById(R.id.ivVideoCover))
        }
    }

    fun openGallery(position: Int, view: View, photos: List<PublishMedia>) {
        // Subscription happens before the launch, and the cast throws unless activity is a
        // LifecycleOwner.
        AppContext.appEventCenter.d<Any>(AppEventCenter.KEY_GALLERY_POSITION).observe(activity as LifecycleOwner, listener)
        // Conversion keeps the list order, so the given position points to the same item in the
        // gallery list.
        val data = ArrayList<MixMedia>(photos.size)
        for (p in photos) {
            data.add(p.toMixMedia())
        }
        val intent = GalleryActivity.Builder().apply {
            withMediaList(data)
            withTransitionView(view)
            withTransOffsetY(PublishDimens.halfScreenHeight)
            withPosition(position)
            withCanDownload(false)
        }
        intent.show(activity)
    }

    init {
        this.activity = mActivity
        this.mediaList = mList
        this.screenWidth = screenWidth
        // Three columns share the width left after 64dp. At 1080px wide and 3x density, (1080 -
        // 192) / 3 = 296px per cell.
        this.itemSize = (screenWidth - SizeUtils.dp2px(64f)) / 3
    }
}
