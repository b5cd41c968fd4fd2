/*
 * Adapts a fixed list of MixMedia into 57dp-square thumbnails for the group card's horizontal
 * strip. The list passed in at construction backs getItem, getItemCount and binding. Each bind
 * sizes the image, adds an 8dp start margin, loads the thumbnail URI as a string, and toggles the
 * video mask.
 */
package cn.garbevel.syyapp.im.card

import timber.log.Timber
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.views.setMarginStart
import com.android.base.utils.android.views.setSize
import com.android.base.utils.android.views.setVisible
import com.app.base.data.api.MixMedia
import com.google.android.material.imageview.ShapeableImageView
import javax.inject.Inject

//帖子图片列表适配器
class PostImgAdapter @Inject constructor(context: Context, medias: List<MixMedia>) : BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(context) {

    /**
     * Only ever assigned from the constructor argument; item count and lookups both read it.
     */
    private var mediaList: List<MixMedia> = medias

    override fun getItem(position: Int): Any {
        return mediaList[position]
    }

    override fun getItemCount(): Int {
        return mediaList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder always returns a ContainerViewHolder.
        holder as ContainerViewHolder
        // Any failure during binding is logged, which can leave a recycled holder showing a
        // partial or earlier image.
        try {
            val data = mediaList[position]
            //设置宽高
            holder.itemView.findViewById<ShapeableImageView>(R.id.siImageView).setSize(DimenUtils.dp(57), DimenUtils.dp(57))
            holder.itemView.findViewById<ShapeableImageView>(R.id.siImageView).setMarginStart(DimenUtils.dp(8))
            ImageLoader2.getInstance().load(holder.itemView.findViewById<ShapeableImageView>(R.id.siImageView), data.thumbUri.toString())
            //视频类型则展示mask
            holder.itemView.findViewById<ImageView>(R.id.ivVideoMask).setVisible(data.type == 0)
        } catch (e: Exception) {
            Timber.d("error: $e")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated against the parent for its layout params, but not attached, because
        // RecyclerView adds the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.main_im_adapter_post_img_56, parent, false)
        return ContainerViewHolder(view)
    }
}
