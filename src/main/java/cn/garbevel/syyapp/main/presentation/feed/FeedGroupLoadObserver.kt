/*
 * On any change, reloads the "dynamicIndex" feed groups and hands the result to GroupListUpdater
 * on the feed list view.
 */
package cn.garbevel.syyapp.main.presentation.feed

import androidx.lifecycle.Observer
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.widget.StatisticsFeedRecycleView

/**
 * 群组加载的监听
 */
internal class FeedGroupLoadObserver<T>(private val fragment: FeedFragment):Observer<T> {
    override fun onChanged(t: T) {
        t as Boolean
        FeedFragment.getFeedViewModelOf(fragment)
                .loadFeedGroup("dynamicIndex") {
                    // The update is posted to run later on the view; with no fragment view the
                    // result is dropped.
                    fragment.view?.findViewById<StatisticsFeedRecycleView>(R.id.feedRvList)?.post(GroupListUpdater(fragment, it))
                }
    }

}
