/*
 * Click handler that scrolls the feed list to position 0, and does nothing when the fragment has
 * no view.
 */
package cn.garbevel.syyapp.main.presentation.feed

import android.view.View
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.widget.StatisticsFeedRecycleView

internal class SetUpViewsScrollToTop(private val fragment: FeedFragment):(View) -> Unit{
    override fun invoke(btn: View) {
        fragment.view?.findViewById<StatisticsFeedRecycleView>(R.id.feedRvList)?.run {
            scrollToPosition(0)
        }
    }
}
