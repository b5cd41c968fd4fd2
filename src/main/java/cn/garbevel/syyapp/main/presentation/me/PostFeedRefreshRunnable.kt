/*
 * When run, reports item exposure on the post list. It does nothing if the meRvList view lookup
 * returns null.
 */
package cn.garbevel.syyapp.main.presentation.me

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.widget.StatisticsFeedRecycleView

internal class PostFeedRefreshRunnable(private val feedCallback: PostFeedResponseConsumer<*>) : Runnable {
    override fun run() {
        (feedCallback.postFragment.`_$_findCachedViewById`(R.id.meRvList) as StatisticsFeedRecycleView?)?.reportExposure()
    }
}
