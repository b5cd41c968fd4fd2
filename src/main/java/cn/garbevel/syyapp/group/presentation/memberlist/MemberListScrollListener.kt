package cn.garbevel.syyapp.group.presentation.memberlist

import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils

/** Closes the soft keyboard once the search results are dragged. */
class MemberListScrollListener(private val fragment: MemberSearchFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.activity?.let { KeyboardUtils.hideSoftInput(it) }
        }
    }
}
