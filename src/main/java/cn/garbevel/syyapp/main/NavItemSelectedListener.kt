/*
 * Handles bottom bar selections: each known tab runs its fragment hooks and sets pageName, then
 * the tab manager switches to the chosen id and true is returned so the item shows as selected.
 */
package cn.garbevel.syyapp.main

import android.view.MenuItem
import cn.garbevel.syyapp.home.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView

class NavItemSelectedListener(private val fragment: MainFragment) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.main_me -> {
                fragment.handleHomeDoubleClick()
                fragment.pageName = "meIndex"

                //如果是选择“我的”则屏蔽小红点
                fragment.requireView().findViewById<BottomNavigationView>(R.id.mainBottomBar)
                    .getOrCreateBadge(R.id.main_me)
                    .isVisible = false

            }
            R.id.main_feed -> {
                fragment.handleFeedDoubleClick()
                fragment.pageName = "dynamicIndex"
                // Only the feed tab runs the phone-binding check.
                fragment.runCheckBindPhone()
            }
            R.id.main_message -> {
                fragment.pageName = "messageIndex"
            }
        }

        // Ids matching no branch skip the hooks and pageName but still switch tabs here.
        fragment.tabManager.selectTabById(item.itemId)
        return true
    }
}
