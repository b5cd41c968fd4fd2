/*
 * Binds an ActivityList feed entry to a layout that holds a check-all text and two ActivityCard
 * slots. onCreateViewHolder inflates the layout once and connects the check-all click to the
 * callback. onBindViewHolder either shows the empty-state text or fills the cards from the first
 * two list entries. Each shown card stores its Activity in its tag, and one listener shared by
 * both cards handles the clicks.
 */
package cn.garbevel.syyapp.main.presentation.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.ActivityList
import cn.garbevel.syyapp.main.widget.ActivityCard
import com.android.base.adapter.recycler.ItemViewBinder
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.interfaces.OnItemClickListener
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.android.base.utils.common.ifNonNull
import com.android.base.utils.common.otherwise
import com.app.base.data.models.Activity
import kotlinx.android.synthetic.main.main_feed_item_activity.*

class ActivityItemBinder constructor(private val callback: ActivityOperationCallback):ItemViewBinder<ActivityList, KtViewHolder>(){

    // Created once per binder and shared by both cards; it passes the clicked Activity to
    // showActivityDetail.
    private val onCheckActivityClickListener = object :OnItemClickListener<Activity>(){
        override fun onClick(view: View, item: Activity) {
            callback.showActivityDetail(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KtViewHolder {
        val itemView = inflater.inflate(R.layout.main_feed_item_activity, parent, false)

        val ktViewHolder = KtViewHolder(itemView)
        ktViewHolder.run {
            // This is wired once per holder rather than on each bind, because the check-all action
            // does not depend on the bound item.
            feedTvCheck.setOnClickListener {
                callback.checkAllActivity()
            }
        }
        return ktViewHolder
    }

    override fun onBindViewHolder(holder: KtViewHolder, item: ActivityList) {
        val list = item.list
        // A null or empty list hides both cards and shows the no-activity text; otherwise that
        // text is hidden and each card slot is handled separately.
        if (list.isNullOrEmpty()) {
            gone(holder.feedActivityCard1, holder.feedActivityCard2)
            holder.feedTvNoActivity.visible()
        }else {
            holder.feedTvNoActivity.gone()
            showActivities(holder, list)
        }
    }


    private fun showActivities(holder: KtViewHolder, list: List<Activity>) {

        // getOrNull yields null past the list end, so a one-item list fills card 1 and hides card
        // 2; entries after index 1 are never shown.
        val activity1 = list.getOrNull(0)
        handleActivityCard(holder.feedActivityCard1,activity1)

        val activity2 = list.getOrNull(1)
        handleActivityCard(holder.feedActivityCard2,activity2)
    }

    private fun handleActivityCard(activityCard: ActivityCard, activity: Activity?) {
        // Both branches set visibility on every bind, so a recycled holder never keeps a card from
        // an earlier item.
        activity.ifNonNull{
            activityCard.visible()
            activityCard.tag = it
            activityCard.setOnClickListener(onCheckActivityClickListener)
            activityCard.showActivity(it)
        }.otherwise {
            activityCard.gone()
        }
    }
}
