/*
 * Sets up the main screen's tab manager with three tabs, feed, message and me, each a fragment
 * tagged by its class name and keyed by its page id. getTabId turns a tab position into that id
 * using the same order.
 */
package cn.garbevel.syyapp.main

import android.content.Context
import androidx.fragment.app.FragmentManager
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.presentation.feed.FeedFragment
import cn.garbevel.syyapp.main.presentation.me.NewMeFragment
import cn.garbevel.syyapp.main.presentation.message.poly.MessageHomeFragment
import com.android.base.app.fragment.tools.FragmentInfo
import com.android.base.app.fragment.tools.TabManager

class MainPagerAdapter(
    context: Context,
    fragmentManager: FragmentManager,
    limit: Int
) : TabManager(context, fragmentManager, TabsConfig(), limit) {
    /**
     * Same order as TabsConfig adds the tabs, so position 1 maps to main_message in both.
     */
    private val tabIds = intArrayOf(R.id.main_feed, R.id.main_message, R.id.main_me)

    fun getTabId(position: Int): Int {
        if(position < tabIds.size && position>=0){
            return tabIds[position]
        }
        // Positions outside 0..2, such as 3 or -1, give -1 instead of throwing.
        return -1
    }

    private class TabsConfig : TabManager.Tabs() {
        init {
            add(FragmentInfo.Builder().clazz(FeedFragment::class.java).tag(FeedFragment::class.java.name)
                .toStack(false).pageId(R.id.main_feed).build())
            add(FragmentInfo.Builder().clazz(MessageHomeFragment::class.java).tag(MessageHomeFragment::class.java.name)
                .toStack(false).pageId(R.id.main_message).build())
            add(FragmentInfo.Builder().clazz(NewMeFragment::class.java).tag(NewMeFragment::class.java.name)
                .toStack(false).pageId(R.id.main_me).build())
        }

    }
}
