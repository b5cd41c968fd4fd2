/*
 * Describes the main screen's three pages (feed, message, me) for the base TabManager and maps a
 * tab position back to its menu item id. MainTabs registers each page's fragment class, a tag, the
 * no-back-stack flag and the same id that itemIdArray holds. Positions line up only because both
 * lists name the ids in the same order, so adding or reordering a page means changing both
 * together.
 */
package cn.garbevel.syyapp.main

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.presentation.feed.FeedFragment
import cn.garbevel.syyapp.main.presentation.me.MeFragment
import cn.garbevel.syyapp.main.presentation.message.MessageFragment
import com.android.base.app.fragment.tools.FragmentInfo
import com.android.base.app.fragment.tools.TabManager

/**
 * [TabManager] for Main Pages.
 *
 */
internal class MainTabManager(context: Context, fragmentManager: FragmentManager, containerId: Int) :
    TabManager(context, fragmentManager, MainTabs(), containerId) {

    /**
     * Index i must be the id of the i-th page added in MainTabs.init.
     */
    private val itemIdArray = intArrayOf(
        R.id.main_feed,
        R.id.main_message,
        R.id.main_me
    )

    /**
     * Get the item id through the specified position.
     */
    fun getItemId(position: Int): Int {
        // Any position outside 0..2, such as -1 or 3, falls through to View.NO_ID.
        if (position < itemIdArray.size && position >= 0) {
            return itemIdArray[position]
        }
        return View.NO_ID
    }

    private class MainTabs : Tabs() {

        /**
         * Each tag is the fragment's class name, so the three tags are distinct.
         */
        init {
            //Feed
            add(
                FragmentInfo.PageBuilder()
                    .clazz(FeedFragment::class.java)
                    .tag(FeedFragment::class.java.name)
                    .toStack(false)
                    .pagerId(R.id.main_feed)
                    .build()
            )

            //Message
            add(
                FragmentInfo.PageBuilder()
                    .clazz(MessageFragment::class.java)
                    .tag(MessageFragment::class.java.name)
                    .toStack(false)
                    .pagerId(R.id.main_message)
                    .build()
            )

            //Me
            add(
                FragmentInfo.PageBuilder()
                    .clazz(MeFragment::class.java)
                    .tag(MeFragment::class.java.name)
                    .toStack(false)
                    .pagerId(R.id.main_me)
                    .build()
            )

        }

    }

}
