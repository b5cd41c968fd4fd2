/*
 * RecyclerView adapter for a fixed list of recommended activities. Each row shows its title and an
 * optional type icon, and a RecommendClickListener per row hands the row's item to the
 * onSelectedActivity lambda.
 */
package cn.garbevel.syyapp.publish.presentation.mix.card

import timber.log.Timber
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.syyapp.publish.R

import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.app.base.data.models.SimpleActivityData

import javax.inject.Inject

class RecommendActivityAdapter @Inject constructor(
    context: Context,
    private val items: List<SimpleActivityData>,
    val onSelectedActivity: (SimpleActivityData) -> Unit
) : BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(context) {

    override fun getItem(position: Int): Any = items[position]

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder below only ever builds ContainerViewHolder.
        holder as ContainerViewHolder
        // Any exception while binding is logged and dropped, so the row may be left only partly
        // bound.
        try {
            val data = items[position]
            // A new listener is set on every bind, so a recycled row reports its current item, not
            // an old one.
            holder.itemView.setOnClickListener(RecommendClickListener(data, holder, this, position))
            // A superType of 1 shows ivType, and any other value hides it, so recycled rows never
            // keep a stale icon.
            if (data.superType == 1) {
                holder.getView<ImageView>(R.id.ivType).visible()
            } else {
                holder.getView<ImageView>(R.id.ivType).gone()
            }
            holder.getView<TextView>(R.id.tvActivityName).text = data.title
        } catch (e: Exception) {
            Timber.d("error: $e")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.publish_item_recommend_activity, parent, false)
        return ContainerViewHolder(view)
    }

}
