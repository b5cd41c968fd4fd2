/*
 * Shows a list of TextTag items as fixed-size grid cells with a cover image each, and reports a
 * tap on the image to the caller through onItemSelected. Cell size is worked out once from the
 * parent width given to the constructor, and every bind applies that size to the item view.
 * Binding picks the image source by item kind: local media and images load their url, everything
 * else loads coverURL. The play icon is hidden on every bind. recycleView is captured when the
 * adapter is attached to a RecyclerView.
 */
package cn.garbevel.syyapp.publish.presentation.article

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.dpToPx
import cn.garbevel.syyapp.publish.R
import com.android.base.imageloader.ImageLoader2
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.gone
import com.app.base.data.models.TextTag
import com.google.android.material.imageview.ShapeableImageView

class ArticleMaterialGridAdapter(
        private val mActivity: Activity,
        private val mList: List<TextTag>,
        private val parentWidth: Int,
        var onItemSelected: ((textTag: TextTag) -> Unit),
) : BaseRecyclerAdapter<TextTag, ContainerViewHolder>(mActivity) {

    /**
     * Only set in onAttachedToRecyclerView, so reading it before the adapter is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recycleView: RecyclerView
    /**
     * Cell width is a quarter of the parent width after a 62dp margin, with integer division; at a
     * density where dpToPx(62) is 186, a parent of 1080 gives (1080 - 186) / 4 = 223.
     */
    private var width: Int = (parentWidth - dpToPx(62)) / 4
    private val layoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recycleView = recyclerView
    }

    override fun getItem(position: Int): TextTag {
        return mList[position]
    }

    override fun onBindViewHolder(holder: ContainerViewHolder, position: Int) {
        val textTag = mList[position]
        holder.itemView.tag = textTag
        val lp = holder.itemView.layoutParams
        lp.width = width
        // Cells are 10dp taller than wide; in the example above that is 223 + 30 = 253 at the same
        // density.
        lp.height = width + dpToPx(10)
        holder.itemView.layoutParams = lp

        val iv = holder.itemView.findViewById<ShapeableImageView>(R.id.ivMediaCover)
        iv.tag = textTag
        // Local media and plain images are shown from their own url; any other kind, such as
        // video, shows its coverURL instead.
        if (textTag.isLocalMedia() || textTag.isImage()) {
            ImageLoader2.getInstance().display(holder.itemView.findViewById(R.id.ivMediaCover), textTag.url)
        } else {
            ImageLoader2.getInstance().display(holder.itemView.findViewById(R.id.ivMediaCover), textTag.coverURL)
        }
        // The listener is set again on every bind, so each recycled view reports the item it
        // currently shows.
        iv.setOnClickListener {
                onItemSelected(textTag)
        }

        // Hidden on every bind, so no cell in this grid ever shows the play icon.
        val ivPlay = holder.itemView.findViewById<ImageView>(R.id.ivPlay)
        ivPlay.gone()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContainerViewHolder {
        return ContainerViewHolder(layoutInflater.inflate(R.layout.item_publish_article_media, parent, false))
    }

}
