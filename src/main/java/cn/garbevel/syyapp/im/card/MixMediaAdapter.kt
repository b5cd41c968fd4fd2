/*
 * Feeds a RecyclerView with a row of media thumbnails taken from a plain list of items. Each item
 * is cast to MixMedia when it is bound. Its thumbnail URI is loaded into ivIMG, and ivImgVideo is
 * shown or hidden depending on whether the media type is 0. Any failure while binding, such as an
 * item that is not MixMedia, is logged and ends binding for that row.
 */
package cn.garbevel.syyapp.im.card

import timber.log.Timber
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R

import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.visibleOrGone
import com.app.base.data.api.MixMedia

import javax.inject.Inject

class MixMediaAdapter @Inject constructor(context: Context, private val images: List<Any>) :
    BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(context) {

    override fun getItem(position: Int): Any = images[position]

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates ContainerViewHolder
        // instances.
        val itemView = holder as ContainerViewHolder
        try {
            // A list entry of any other type throws ClassCastException here, which the catch below
            // logs.
            val mic = (images[position] as MixMedia)
            ImageLoader2.loader
                .display(itemView.getView<ImageView>(R.id.ivIMG), mic.thumbUri.toString(),
                    DimenUtils.imageOptions(context))
            // Under custom display scaling, the thumbnail is fixed at 45dp square with a 6dp start
            // margin; otherwise the layout's own size is kept.
            if (DisplayAdapter.isCustomScale()) {
                val params = itemView.getView<ImageView>(R.id.ivIMG).layoutParams as ConstraintLayout.LayoutParams
                params.width = DimenUtils.dpToPx(45)
                params.height = DimenUtils.dpToPx(45)
                params.marginStart = DimenUtils.dpToPx(6)
            }

            itemView.getView<ImageView>(R.id.ivImgVideo).visibleOrGone(mic.type == 0)
        } catch (e: Exception) {
            // The row is left with whatever views were set before the exception.
            Timber.d("error: $e")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContainerViewHolder(LayoutInflater.from(context)
            .inflate(R.layout.main_im_adapter_post_img, parent, false))
    }
}
