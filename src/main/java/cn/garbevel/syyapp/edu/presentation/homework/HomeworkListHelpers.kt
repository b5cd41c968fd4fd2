@file:JvmName("HomeworkListHelpers")

package cn.garbevel.library.net_lib.utils.etag

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.base.app.fragment.BaseListFragment

/*
 * The list helpers the homework list (edu) imports from etag; they stand beside their caller.
 */

/** Rows that change in place are redrawn without the fade of a change animation. */
fun RecyclerView.applyRecyclerDefaults() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

/** A page of [list] has come in (see handleListResult). */
fun <T> BaseListFragment<*>.bindListData(list: List<T>, hasMore: () -> Boolean) = handleListResult(this, list, hasMore)

/** Loading failed: a first page stops the refresh, a next page offers the retry footer. */
fun BaseListFragment<*>.showLoadError() {
    if (isLoadingMore) loadMoreFailed() else refreshCompleted()
}

/** Loads the first page again, showing the refresh. */
fun BaseListFragment<*>.refresh() = autoRefresh()
