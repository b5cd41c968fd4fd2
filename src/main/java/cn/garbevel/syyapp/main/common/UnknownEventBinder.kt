/*
 * Shows UnknownFeedEvent items in a RecyclerView list. Each view is inflated once, with its text
 * setup done at that point. Each bind then loads the user's avatar, shows the publish info and
 * makes the card call openAppMarket.
 */
package cn.garbevel.syyapp.main.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator

import com.android.base.adapter.recycler.ItemViewBinder
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.utils.android.views.enableSpanClickable

import de.hdodenhof.circleimageview.CircleImageView

import javax.inject.Inject

class UnknownEventBinder @Inject constructor(private val mainNavigator: MainNavigator) :
    ItemViewBinder<UnknownFeedEvent, KtViewHolder>() {
    /**
     * Each bound card shares this one listener, so no new listener is created for each item.
     */
    private val onItemClickListener = View.OnClickListener {
        mainNavigator.openAppMarket()
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): KtViewHolder {
        return KtViewHolder(
            inflater.inflate(
                R.layout.main_feed_item_unknown,
                parent, false
            )
        ).apply {
            // This is done here and not in onBindViewHolder, so it runs once for each inflated
            // view rather than on every rebind of a recycled holder.
            itemView.findViewById<TextView>(R.id.feedTvUser).enableSpanClickable()
            itemView.findViewById<TextView>(R.id.feedTvUpgrade).paint.isUnderlineText = true
        }
    }

    override fun onBindViewHolder(
        holder: KtViewHolder,
        item: UnknownFeedEvent
    ) {
        ImageLoaderFactory.getImageLoader().display(
            holder.itemView.findViewById<CircleImageView>(R.id.feedIvAvatar),
            item.user.hurl
        )
        holder.itemView.findViewById<TextView>(R.id.feedTvUser).text = item.publishInfo
        holder.itemView.findViewById<CardView>(R.id.feedCard).setOnClickListener(onItemClickListener)
    }
}
