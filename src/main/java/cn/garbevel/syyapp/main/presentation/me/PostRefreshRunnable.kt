/*
 * When run, asks the PostFragment's feed list to report item exposure, and does nothing if the
 * fragment has no view at that moment.
 */
package cn.garbevel.syyapp.main.presentation.me

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.widget.StatisticsFeedRecycleView

internal class PostRefreshRunnable
(private final var fragment: PostFragment) : java.lang.Runnable {
    override fun run() {
        fragment.view?.findViewById<StatisticsFeedRecycleView>(R.id.meRvList)?.reportExposure()
    }
}
