/*
 * Run after a blocked-post page loads. It reports exposure on meRvList, skipped if the fragment
 * view no longer exists.
 */
package cn.garbevel.syyapp.main.presentation.me.post

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.widget.StatisticsFeedRecycleView

internal class ListRefreshRunnable(private val owner: BlockedPostLoadConsumer<*>) : Runnable {
    override fun run() {
        owner.fragment.view?.findViewById<StatisticsFeedRecycleView?>(R.id.meRvList)?.reportExposure()
    }
}
