/*
 * Hosts two pages over a ViewPager, a PostFragment and a RecommendFragment, and keeps the reported
 * page name in step with the selected tab. onViewPrepared wires the back button to pop the back
 * stack and, 200 ms later in the view lifecycle scope, calls setupTabs. setupTabs builds the pager
 * adapter, links the TabLayout and opens the tab picked by the isRecommend argument. It also swaps
 * a bold custom TextView onto whichever tab is selected.
 */
package cn.garbevel.syyapp.main.presentation.me.post

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.presentation.me.PostFragment
import com.android.base.app.fragment.BaseListFragment
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.app.base.app.ErrorCallback
import com.app.base.widget.AppNavigationBar
import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NewMyPostFragment :Hilt_NewMyPostFragment() {

    /**
     * Read via FragmentArgumentDelegate. Only true opens the recommended tab; null or false opens
     * the posts tab.
     */
    private var isRecommend by FragmentArgumentDelegate<Boolean?>("im_data_is_recommend")
    /**
     * Filled by setupTabs in pager order: index 0 is posts, index 1 is recommended.
     */
    private val fragments = mutableListOf<BaseListFragment<*>>()

    @Inject
    lateinit var errorHandler: ErrorCallback

    /**
     * Returned by getPageName. It starts as myPosts and is rewritten by updatePageName on each tab
     * change.
     */
    private var pageName = "myPosts"


    override fun getPageName() = pageName

    override fun provideLayout(): Any? {
        return R.layout.new_me_fragment
    }

    /**
     * Position 1 maps to myRecommended. Every other position, 0 included, maps to myPosts.
     */
    private fun updatePageName(position: Int) {
        pageName = if (position == 1) "myRecommended" else "myPosts"
    }

    private fun setupTabs() {
        val navigationBar: AppNavigationBar = requireView().findViewById(R.id.appNewNavBar)
        val statusHeight = navigationBar.getBarHeight()
        fragments += PostFragment()
        fragments += RecommendFragment()
        // The child fragment manager keeps the pages nested under this fragment.
        val adapter = PostPagerAdapter(childFragmentManager)
        adapter.setFragments(fragments)
        val viewPager: androidx.viewpager.widget.ViewPager = requireView().findViewById(R.id.viewPager)
        viewPager.adapter = adapter
        val tabLayout: com.google.android.material.tabs.TabLayout =  requireView().findViewById(R.id.tb)
        tabLayout.setupWithViewPager(viewPager)
        // Stretch the tab bar to the navigation bar height when that is taller than 48dp
        if (statusHeight > DimenUtils.dp2px(48)) {
            val lp = requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tb).layoutParams
            lp.height = statusHeight
            requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tb).layoutParams = lp
        }
        // Selection gives the tab a bold custom label and updates the page name. Unselection
        // clears the custom view, so the tab shows its plain text again.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    tab.customView = createTabView(tab.text)
                    updatePageName(tab.position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    tab.customView = null
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Ignore
            }

        })

        val isRecommend = this.isRecommend == true
        // Opening tab 0 leaves the initial selection unchanged, so the listener does not fire. The
        // lines below set the page name and custom view directly for either start tab.
        requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = if (this.isRecommend == true) 1 else 0
        updatePageName(if (isRecommend) 1 else 0)

        requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tb).getTabAt(if (isRecommend) 1 else 0)?.apply {
            // Clearing first drops any custom view the listener may already have attached before a
            // fresh one is set.
            customView = null
            customView = createTabView(text)
        }
    }

    /**
     * Label for the selected tab: 17sp, bold, font_f0 colour, showing the tab's own text.
     */
    fun createTabView(text: CharSequence?): TextView {
        return TextView(context).apply {
            textSize = 17f
            setTextColor(ColorUtils.getColor(cn.garbevel.syyapp.home.R.color.font_f0))
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            this.text = text
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        val navigationBar: AppNavigationBar = requireView().findViewById(R.id.appNewNavBar)
        navigationBar.setOnBackClickListener {
            // Pops the host activity's back stack. If checkActivity returns null, the click does
            // nothing.
            checkActivity()?.supportFragmentManager?.popBackStack()
        }
        // setupTabs runs 200 ms later in the view lifecycle scope, so it is cancelled if the view
        // is destroyed first. That keeps its requireView calls from running without a view.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(200)
            setupTabs()
        }
    }

}
