/*
 * Prepares a comment adapter for the fragment. It clears the post's article and gives the post to
 * the adapter unless sort mode is 5. It registers the adapter as the fragment's data manager and
 * attaches it to the list through a load-more wrapper on a linear layout manager. Load-more is
 * enabled, but automatic loading is switched off.
 */
package cn.garbevel.syyapp.main.presentation.comment

import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import com.android.base.adapter.list.BaseLinearLayoutManager

class CommentDetailSetUpAction(private val fragment: CommentDetailFragment) :
    (CommentOneAdapter) -> Unit {
    override fun invoke(commentAdapter: CommentOneAdapter) {
        this.fragment.postVoFrom?.article = null
        if (this.fragment.sortMode != 5) {
            commentAdapter.post = this.fragment.postVoFrom
        }
        this.fragment.dataManager = commentAdapter
        this.fragment.requireView().findViewById<RecyclerView>(R.id.commentDetailRvList).layoutManager =
            BaseLinearLayoutManager(fragment.requireContext())
        this.fragment.requireView().findViewById<RecyclerView>(R.id.commentDetailRvList).adapter =
            this.fragment.setupLoadMore(commentAdapter)
        this.fragment.loadMoreController.setLoadMoreEnabled(true)
        this.fragment.loadMoreController.setAutoLoadEnabled(false)
    }
}
