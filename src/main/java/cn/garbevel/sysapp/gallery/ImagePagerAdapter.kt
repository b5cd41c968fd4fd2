package cn.garbevel.sysapp.gallery

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.android.base.app.fragment.BaseFragment

/**
 * Pages of the gallery's pager: one page fragment per media item, built ahead (see
 * GalleryPagesBuilder), so getItem hands back the page that is shown and the pager can
 * find the view of the current page.
 */
open class ImagePagerAdapter(
    fm: FragmentManager,
    val mediaList: List<Any>,
    val viewPager: DragViewPager
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var pages: List<BaseFragment> = emptyList()

    override fun getItem(position: Int): Fragment = pages[position]

    override fun getCount(): Int = pages.size
}
