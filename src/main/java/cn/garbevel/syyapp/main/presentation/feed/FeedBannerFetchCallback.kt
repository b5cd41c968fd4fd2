package cn.garbevel.syyapp.main.presentation.feed

import com.app.base.data.api.HomeBannerData

internal class FeedBannerFetchCallback(val fragment: FeedFragment) : (HomeBannerData) -> Unit {
	override fun invoke(value: HomeBannerData) {
		// Banner is stored even when detached; UI work then runs only with an activity.
		fragment.setHomeBanner(value)
		fragment.activity?.runOnUiThread(FeedBannerRunnable(this, value))
	}
}
