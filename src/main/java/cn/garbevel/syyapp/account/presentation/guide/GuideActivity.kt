/*
 * Shows a swipeable set of guide pages built from imageResIds, with a row of dot indicators
 * beneath them, one dot per page. onCreate wires a GuidePagerAdapter to the pager and registers
 * this activity as its page-change listener. It hands button taps to GuideNavigationListener, then
 * creates the dots in page order. onPageSelected keeps exactly one dot in the selected drawable as
 * the user swipes.
 */
package cn.garbevel.syyapp.account.presentation.guide

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.base.utils.android.WindowUtils
import com.app.base.app.AppBaseActivity
import com.syneza.investment.account.R
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import kotlinx.android.synthetic.main.account_activity_guide.*

@Route(path = "/app_base/guide")
class GuideActivity : AppBaseActivity(), ViewPager.OnPageChangeListener {

    // Holds the dots in page order; onPageSelected indexes it by pager position, so its size must
    // equal the page count.
    private val indicatorViews = ArrayList<ImageView>()
    private lateinit var adapter: GuidePagerAdapter
    private lateinit var currentIndicator: ImageView
    // Its size sets both the page count and the dot count; the navigation listener treats position
    // 2 and above as the last page, which fits these three entries.
    private val imageResIds = arrayListOf<Int>(
        R.drawable.splash_laylist, R.drawable.splash_laylist, R.drawable.splash_laylist
    )

    companion object {
        // Index of the dot drawn as selected at creation, matching the pager's first page.
        const val START_INDEX = 0
    }

    override fun initWindow(savedInstanceState: Bundle?) {
        super.initWindow(savedInstanceState)
        WindowUtils.applyWindowStyle(this)
        QMUIStatusBarHelper.setStatusBarDarkMode(this)
    }

    override fun getLayoutId() = R.layout.account_activity_guide

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adapter = GuidePagerAdapter(this, imageResIds)
        appLauncherVp.adapter = adapter
        appLauncherVp.addOnPageChangeListener(this)

        adapter.setOnItemClickListener(GuideNavigationListener(this))

        // Builds one 8dp square dot per page, each with an 8dp left margin, and adds them to the
        // group in index order.
        for (currentIndex in 0 until imageResIds.size) {
            currentIndicator = ImageView(this)
            val indicatorParams =
                LinearLayout.LayoutParams(DimenUtils.dpToPx(8), DimenUtils.dpToPx(8))
            indicatorParams.setMargins(DimenUtils.dpToPx(8), 0, 0, 0)
            currentIndicator.layoutParams = indicatorParams

            indicatorViews.add(currentIndicator)

            if (currentIndex == START_INDEX) {
                currentIndicator.setBackgroundResource(R.drawable.guide_select) // 第一个为选中状态,其余为未选中状态
            } else {
                currentIndicator.setBackgroundResource(R.drawable.guide_select_un)
            }

            appLauncher_tag_group.addView(indicatorViews[currentIndex])
        }

    }


    override fun isSwipeBackEnabled() = false

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        for (currentIndex in 0 until indicatorViews.size) {
            // Marks the chosen page's dot on every pass and clears each other dot. For example,
            // with three pages and position 1, dot 1 is selected and dots 0 and 2 are not.
            indicatorViews[position].setBackgroundResource(R.drawable.guide_select) // 当前页为选中状态
            if (position != currentIndex) {
                indicatorViews[currentIndex].setBackgroundResource(R.drawable.guide_select_un) // 其余为未选中状态
            }
        }
    }
}
