/*
 * Supplies a ViewPager with bulletin cards that are all built up front in the constructor, one
 * BulletinCard per bulletin, each bound to its data and wired to the shared listener. The pager
 * then only attaches and detaches these cached views, so page count and content are fixed for the
 * adapter's lifetime.
 */
package cn.garbevel.syyapp.main.presentation.group

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import cn.garbevel.syyapp.main.data.BulletinData
import cn.garbevel.syyapp.main.widget.BulletinCard
import cn.garbevel.syyapp.main.widget.TextInputListener

/**
 * PagerAdapter for bulletin cards.
 */
class BulletinPagerAdapter(
    private val context: Context,
    bulletins: List<BulletinData>?,
    listener: TextInputListener,
    showIcon: Boolean
) : PagerAdapter() {

    /**
     * Holds the views by position and is never cleared, so a destroyed page can be added back
     * later.
     */
    private val cards = mutableListOf<View>()

    init {
        // A null list leaves no cards, so the pager shows zero pages.
        if (bulletins != null) {
            for (i in bulletins.indices) {
                val view = BulletinCard(context).apply {
                    bind(bulletins[i])
                    setListener(listener)
                }
                cards.add(view)
            }
        }
    }

    override fun getCount(): Int {
        return cards.size
    }

    /**
     * Identity comparison works because instantiateItem returns the view itself as the page key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = cards[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Only detaches the view from the container and keeps it in cards for reuse.
        container.removeView(cards[position])
    }
}
