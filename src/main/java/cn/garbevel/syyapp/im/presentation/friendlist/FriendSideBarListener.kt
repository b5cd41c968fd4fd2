/*
 * Couples the letter side bar to the friend list. One callback moves a floating view up and down
 * to follow the touched letter. The other scrolls the list to that letter's first friend and
 * highlights its header through the adapter.
 */
package cn.garbevel.syyapp.im.presentation.friendlist

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.widget.SideBar

class FriendSideBarListener(
    private val fragment: IMFriendListFragment,
    private val layoutParams: ConstraintLayout.LayoutParams
) : SideBar.OnLetterChangeListener {

    override fun onPositionChanged(i: Int) {
        val topPadding = fragment.requireView().findViewById<SideBar>(R.id.sideBarRight).top
        // Treats each letter as a 17dp row starting at index 1: index 0 sits 15dp above the bar,
        // and index 3 gives 2×17dp plus half a row, the middle of the third row.
        val offsetPadding = if (i == 0) -fragment.dp(15)
        else fragment.dp(17) * (i - 1) + fragment.dp(17) / 2
        layoutParams.topMargin = topPadding + offsetPadding
    }

    override fun onLetterSelected(s: String) {
        val selectIndex = fragment.friendListAdapter.run {
            val letter = s[0]
            (0 until itemCount).indexOfFirst { list[it].letters!!.uppercase()[0] == letter }
        }

        if (selectIndex != -1) {
            fragment.requireView().findViewById<RecyclerView>(R.id.rvFriendList)
                .scrollToPosition(selectIndex)

            (fragment.requireView().findViewById<RecyclerView>(R.id.rvFriendList).layoutManager
                as LinearLayoutManager).scrollToPositionWithOffset(selectIndex, 0)
        }

        fragment.friendListAdapter.selectLetter(s)
    }
}
