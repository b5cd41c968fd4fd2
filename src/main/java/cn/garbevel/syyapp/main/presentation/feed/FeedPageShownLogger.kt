package cn.garbevel.syyapp.main.presentation.feed

import com.app.base.data.api.FeedHasMoreResponse
import timber.log.Timber

/** Runs once a page of the feed is on screen: notes how many items it brought and whether more follow. */
internal class FeedPageShownLogger(private val response: FeedHasMoreResponse) : Runnable {
    override fun run() {
        Timber.d("feed page shown: ${response.feedList.size} items, hasNext=${response.hasNext}")
    }
}
