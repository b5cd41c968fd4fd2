package cn.garbevel.syyapp.publish.presentation.edit.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.publish.R
import com.android.base.imageloader.ImageLoaderFactory
import com.bilibili.boxing.model.entity.TemplateItems

/**
 * The slots of the template on the video editing page: each shows the media put in it and the
 * duration the slot asks for. A tap shows that media as the bottom cover and opens the slot's menu.
 */
class VideoHolderAdapter(private var listener: Listener?) : RecyclerView.Adapter<VideoHolderAdapter.HolderViewHolder>() {

    interface Listener {
        /** The slot's menu: [type] 0 a video that can be cut, 1 a video too short to cut, 2 an image. */
        fun showEditMenu(index: Int, type: Int, targetView: View)

        fun updateBottomCover(position: Int, url: String?)
    }

    private val items = mutableListOf<TemplateItems>()

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun getDataCount(): Int = items.size

    fun setData(data: List<TemplateItems>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderViewHolder =
        HolderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.publish_item_video_holder, parent, false))

    override fun onBindViewHolder(holder: HolderViewHolder, position: Int) {
        val item = items[position]
        ImageLoaderFactory.getImageLoader().display(holder.cover, item.uri?.toString())
        holder.duration.text = "${item.durationFormat}s"
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            val slot = items[index]
            listener?.updateBottomCover(index, slot.uri?.toString())
            listener?.showEditMenu(index, menuType(slot), holder.itemView)
        }
    }

    /** A video longer than the slot's time can be cut; a shorter one can't; an image has no cut. */
    private fun menuType(item: TemplateItems): Int = when {
        item.realType != 0 -> 2
        item.duration > item.timeLimit -> 0
        else -> 1
    }

    class HolderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.publishIvHolderCover)
        val duration: TextView = view.findViewById(R.id.publishTvHolderDuration)
    }
}
