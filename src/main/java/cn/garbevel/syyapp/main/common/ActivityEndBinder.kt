/*
 * Binds rows for ended activities in a recycler list. A row is inflated once with an 8dp rounded
 * cover, then each bind fills the cover image, title, description and optional group name and
 * wires two clicks. A card click finds its item through the card's tag, opens that activity's tag
 * page through MainNavigator and records a tracking event when a page name is set. The operation
 * icon forwards its item to the event listener. Both setters are read only when a click happens,
 * so they may be called before or after rows bind.
 */
package cn.garbevel.syyapp.main.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.stat.feed.ActivityTracker
import cn.garbevel.syyapp.main.widget.MaskImageView
import com.android.base.adapter.recycler.ItemViewBinder
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.listener.DataClickListener as OnItemClickListener
import com.android.base.utils.android.views.Sizes
import com.android.base.utils.android.views.invisible
import com.android.base.utils.android.views.visible
import com.app.base.utils.setRoundCornerSize
import javax.inject.Inject

class ActivityEndBinder @Inject constructor(
    private val mainNavigator: MainNavigator
) : ItemViewBinder<ActivityEventVO, KtViewHolder>() {

    /**
     * Stays empty until setPageName is called; while empty, card clicks open the page but record
     * no tracking event.
     */
    private var pageName = ""
    /**
     * While null, taps on the operation icon do nothing.
     */
    private var eventListener: ActivityEndAdapter.ActivityEndClickListener? = null

    /** The page the rows are shown on; card clicks are tracked only once it is set. */
    fun setPageName(pageName: String) {
        this.pageName = pageName
    }

    /** Handles the row's operation icon (the activity's menu). */
    fun setEventListener(listener: ActivityEndAdapter.ActivityEndClickListener) {
        eventListener = listener
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KtViewHolder {
        // The last argument is false because the RecyclerView adds the row to the parent itself.
        val viewHolder = KtViewHolder(inflater.inflate(R.layout.main_feed_item_activity_end, parent, false))
        val ivCover = viewHolder.itemView.findViewById<MaskImageView>(R.id.feedIvActivityBg)
        // Rounding is set once per holder; recycled rows keep it, so binds need not set it again.
        ivCover.setRoundCornerSize(Sizes.dip(8f))
        return viewHolder
    }

    override fun onBindViewHolder(holder: KtViewHolder, item: ActivityEventVO) {
        ImageLoaderFactory.getImageLoader().display(holder.itemView.findViewById<MaskImageView>(R.id.feedIvActivityBg), item.activityBgUrl)
        holder.itemView.findViewById<TextView>(R.id.feedTvActivityTitle).text = item.activityNameCut
        holder.itemView.findViewById<TextView>(R.id.feedTvActivityDesc).text = item.desc
        // Both branches set visibility because a recycled row may still hide the label from an
        // earlier item.
        if (item.groupName.isEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.feedTvGroupName).invisible()
        } else {
            holder.itemView.findViewById<TextView>(R.id.feedTvGroupName).visible()
            holder.itemView.findViewById<TextView>(R.id.feedTvGroupName).text = item.groupName
        }

        // The shared click listener below gets the row's item from this tag, since one listener
        // serves every row.
        holder.itemView.findViewById<CardView>(R.id.feedCard).tag = item
        holder.itemView.findViewById<CardView>(R.id.feedCard).setOnClickListener(onItemClickListener)
        holder.itemView.findViewById<ImageView>(R.id.feedIvOperation).apply {
            visible()
            // The lambda reads eventListener at tap time, so a listener set after binding still
            // receives the click.
            setOnClickListener { eventListener?.onOperationClick(item) }
        }
    }

    /**
     * A single instance serves all cards; it sees the item only through the card's tag.
     */
    private val onItemClickListener = object : OnItemClickListener<ActivityEventVO>() {
        override fun onClick(view: View, item: ActivityEventVO) {
            mainNavigator.openActivityTag(item.activityTag)
            if (pageName.isNotEmpty()) {
                ActivityTracker.track(pageName, item.id, item.trackTitle, item.trackExtra, item.trackSource)
            }
        }
    }

}
