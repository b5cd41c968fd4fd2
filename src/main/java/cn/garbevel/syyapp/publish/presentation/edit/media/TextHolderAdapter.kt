package cn.garbevel.syyapp.publish.presentation.edit.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.publish.R
import com.android.base.imageloader.ImageLoaderFactory
import com.bilibili.boxing.model.entity.TextPlaceHolder

/**
 * The text slots of the template on the text editing page: each shows its cover and its text. A
 * tap on another slot shows that slot for editing; a tap on the shown one opens its input again.
 */
class TextHolderAdapter(private var listener: OnTextHolderListener?) : RecyclerView.Adapter<TextHolderAdapter.HolderViewHolder>() {

    interface OnTextHolderListener {
        fun onPositionSelected(pos: Int)

        fun showTextHolder(position: Int, text: String?, coverUrl: String?)
    }

    private val items = mutableListOf<TextPlaceHolder>()
    private var selected = 0

    fun setOnTextHolderListener(listener: OnTextHolderListener) {
        this.listener = listener
    }

    fun getDataSize(): Int = items.size

    fun setData(data: List<TextPlaceHolder>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderViewHolder =
        HolderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.publish_item_text_holder, parent, false))

    override fun onBindViewHolder(holder: HolderViewHolder, position: Int) {
        val item = items[position]
        ImageLoaderFactory.getImageLoader().display(holder.cover, item.coverUrl)
        holder.text.text = item.desc
        holder.itemView.isSelected = position == selected
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            if (index == selected) {
                listener?.onPositionSelected(index)
            } else {
                val previous = selected
                selected = index
                notifyItemChanged(previous)
                notifyItemChanged(index)
                listener?.showTextHolder(index, items[index].desc, items[index].coverUrl)
            }
        }
    }

    class HolderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.publishIvHolderCover)
        val text: TextView = view.findViewById(R.id.publishTvHolderText)
    }
}
