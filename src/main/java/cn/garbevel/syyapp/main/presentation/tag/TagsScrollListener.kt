package cn.garbevel.syyapp.main.presentation.tag

import androidx.recyclerview.widget.RecyclerView

/** The labels that come into view are reported once the list stops scrolling. */
internal class TagsScrollListener(private val fragment: TagsGroupTagFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) fragment.exposeVisibleLabels()
    }
}
