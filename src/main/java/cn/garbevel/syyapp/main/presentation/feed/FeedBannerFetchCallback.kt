/*
 * Stores the banner data on the fragment first, then posts FeedBannerRunnable to the UI thread; if
 * the fragment is detached, only the store happens.
 */
package cn.garbevel.syyapp.main.presentation.feed

import com.app.base.data.api.HomeBannerData

internal class FeedBannerFetchCallback(val feedFragment: FeedFragment) : (HomeBannerData) -> Unit {
	override fun invoke(value: HomeBannerData) {
		feedFragment.setHomeBanner(value)
		feedFragment.activity?.runOnUiThread(FeedBannerRunnable(this, value))
	}
}
