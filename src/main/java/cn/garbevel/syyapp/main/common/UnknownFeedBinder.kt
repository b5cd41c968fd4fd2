/*
 * Renders feed items of an unrecognized kind as an upgrade card. The upgrade text is underlined,
 * and tapping the card asks the navigator to open the app market.
 */
package cn.garbevel.syyapp.main.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator

import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder

import javax.inject.Inject

class UnknownFeedBinder @Inject constructor(
    private val mainNavigator: MainNavigator
) : BaseDataAdapter<Any?, RecyclerView.ViewHolder>() {

    /**
     * Underlining is applied once, when the view is created, because it does not depend on the
     * bound item.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val viewHolder = ContainerViewHolder(
            inflater.inflate(
                R.layout.main_feed_item_unknown,
                parent,
                false
            )
        )

        (viewHolder.getView(R.id.feedTvUpgrade) as TextView).paint.isUnderlineText = true

        return viewHolder
    }

    /**
     * One listener instance is shared by every bound card, since the action ignores which item was
     * tapped.
     */
    private val clickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            mainNavigator.openMarket()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any?) {
        val viewHolder = holder as ContainerViewHolder
        // Items must be UnknownFeedEvent, or this cast throws.
        val unknown = item as UnknownFeedEvent

        (viewHolder.getView(R.id.feedCard) as CardView).setOnClickListener(clickListener)
    }

}
