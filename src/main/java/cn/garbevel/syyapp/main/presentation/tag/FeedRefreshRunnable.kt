/*
 * When run, finds the tag feed list in the loader's fragment view and asks it to report exposure.
 */
package cn.garbevel.syyapp.main.presentation.tag

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.widget.StatisticsFeedRecycleView

internal class FeedRefreshRunnable internal constructor(private val loader: LoadTagFeedListHandler) : Runnable {
    override fun run() {
        val rvFeedList = loader.fragment.view?.findViewById<StatisticsFeedRecycleView>(R.id.tagContentFeedRvList)
        // The lookup is null when the fragment has no view or the list is missing, so the run does
        // nothing.
        if (rvFeedList != null) {
            rvFeedList.reportExposure()
        }
    }
}
