package cn.garbevel.syyapp.activity.presentation.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.garbevel.syyapp.activity.R
import cn.garbevel.syyapp.activity.data.ActivityData
import com.android.base.imageloader.ImageLoader2
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.app.base.utils.DateUtils

/**
 * The rows of the activity list: cover, title, description and time span; a tap on a row and a
 * tap on its cancel button (for activities not yet ended: status 1 running, 4 about to start) go
 * to their listeners.
 */
class ActivitysAdapter(context: Context) : BaseRecyclerAdapter<ActivityData, ContainerViewHolder>(context) {

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, mData: ActivityData)
    }

    private var onItemClickListener: OnItemClickListener? = null
    private var onCancelClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    fun setOnCancellickListener(listener: OnItemClickListener) {
        onCancelClickListener = listener
    }

    /** A next page goes after the rows. */
    fun addAll(list: List<ActivityData>) = addItems(list)

    /** A first page replaces the rows. */
    fun replaceActivity(list: List<ActivityData>) = replaceAll(list)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContainerViewHolder =
        ContainerViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_item_activity, parent, false))

    override fun onBindViewHolder(holder: ContainerViewHolder, position: Int) {
        val item = getItem(position) ?: return
        ImageLoader2.getInstance().load(holder.getView<ImageView>(R.id.activityItemIv), item.coverUrl)
        holder.getView<TextView>(R.id.activityItemTvTitle).text = item.title
        holder.getView<TextView>(R.id.activityItemTvDes).text = item.desc
        // startAt and endAt are in seconds.
        holder.getView<TextView>(R.id.activityItemTvTime).text =
            DateUtils.formatTime(item.startAt * 1000L, "MM-dd HH:mm") + " - " + DateUtils.formatTime(item.endAt * 1000L, "MM-dd HH:mm")
        val cancel = holder.getView<TextView>(R.id.activityItemTvCancel)
        cancel.visibility = if (item.status == 1 || item.status == 4) View.VISIBLE else View.GONE
        cancel.setOnClickListener { onCancelClickListener?.onItemClick(it, holder.adapterPosition, item) }
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(it, holder.adapterPosition, item) }
    }
}
