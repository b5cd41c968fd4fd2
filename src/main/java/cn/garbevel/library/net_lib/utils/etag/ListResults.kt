package cn.garbevel.library.net_lib.utils.etag

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.base.app.fragment.BaseListFragment
import com.android.base.foundation.data.DataManager

/**
 * Hands a loaded page to [fragment]'s list: a first page replaces the rows, a next page is added after them; then the
 * refresh stops and the footer learns from [hasMore] whether another page follows.
 */
fun <T> handleListResult(fragment: BaseListFragment<*>, list: List<T>?, hasMore: () -> Boolean) {
    val loadingMore = fragment.isLoadingMore
    @Suppress("UNCHECKED_CAST")
    (fragment.dataManager as DataManager<T>?)?.let { rows ->
        if (!loadingMore) rows.replaceAll(list ?: emptyList()) else if (!list.isNullOrEmpty()) rows.addItems(list)
    }
    if (!loadingMore) fragment.refreshCompleted()
    fragment.loadMoreCompleted(hasMore())
}

fun <T> BaseListFragment<*>.bindListData(list: List<T>?, hasMore: () -> Boolean) = handleListResult(this, list, hasMore)

/** A page failed to load: the refresh stops, or the footer offers to load the next page again. */
fun BaseListFragment<*>.showLoadError() {
    if (isLoadingMore) loadMoreFailed() else refreshCompleted()
}

/** The app's lists redraw a changed row in place (no cross-fade, so playing cards don't flicker). */
fun RecyclerView.initRecyclerView() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

fun RecyclerView.applyRecyclerDefaults() = initRecyclerView()
