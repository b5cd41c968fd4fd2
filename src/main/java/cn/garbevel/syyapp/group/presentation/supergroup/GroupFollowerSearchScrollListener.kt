package cn.garbevel.syyapp.group.presentation.supergroup

import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils

/** Closes the soft keyboard once the follower search results are dragged. */
class GroupFollowerSearchScrollListener(private val fragment: GroupFollowerSearchFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.activity?.let { KeyboardUtils.hideSoftInput(it) }
        }
    }
}
