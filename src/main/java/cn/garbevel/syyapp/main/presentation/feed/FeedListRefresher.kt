/*
 * Runnable that holds the fragment it was built with and, when run, asks that fragment's feed list
 * view to report exposure.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.widget.StatisticsFeedRecycleView

/**
 * 行为：view = fragment.view?.findViewById(R.id.feedRvList); if (view != null) view.reportExposure()
 */
internal class FeedListRefresher(fragment: FeedFragment) : Runnable {

    override fun run() {
        // The ?. chain makes this do nothing when the fragment has no view or the list is absent.
        this.fragment.view?.findViewById<StatisticsFeedRecycleView>(R.id.feedRvList)?.reportExposure()
    }

    private val fragment: FeedFragment = fragment
}
