package me.bribevan.widget.viewpager

/**
 * A page indicator that follows a banner's view pager.
 */
interface BannerPageListener {
    fun attachViewPager(viewPager: BannerViewPager)
}
