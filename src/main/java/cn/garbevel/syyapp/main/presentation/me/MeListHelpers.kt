// The list helpers of the etag package that the me pages (my posts, recommended, history, blocked)
// call: they stand in this part's folder and enter the build with it, under the package their
// callers import.
package cn.garbevel.library.net_lib.utils.etag

import com.android.base.app.fragment.BaseListFragment
import com.android.base.foundation.data.DataManager

/**
 * A page of [list] has come in: a first page replaces the list and ends the refresh, a next page
 * is added and ends the load-more by what [hasMore] says.
 */
@Suppress("UNCHECKED_CAST")
fun DimenUtils.processListResult(fragment: BaseListFragment<*>, list: List<Any>, hasMore: () -> Any?) {
    val dataManager = fragment.dataManager as DataManager<Any>?
    if (fragment.isLoadingMore) {
        dataManager?.addItems(list)
        fragment.loadMoreCompleted(hasMore() == true)
    } else {
        dataManager?.replaceAll(list)
        fragment.refreshCompleted()
    }
}

fun DimenUtils.processListData(fragment: BaseListFragment<*>, list: List<Any>, hasMore: () -> Any?) =
    processListResult(fragment, list, hasMore)

/** Loading a page failed: a next page offers the retry footer, a first page stops the refresh. */
fun DimenUtils.processListError(fragment: BaseListFragment<*>) {
    if (fragment.isLoadingMore) {
        fragment.loadMoreFailed()
    } else {
        fragment.refreshCompleted()
    }
}

fun DimenUtils.processLoadError(fragment: BaseListFragment<*>) = processListError(fragment)

fun DimenUtils.onLoadFailed(fragment: BaseListFragment<*>) = processListError(fragment)

fun DimenUtils.autoRefresh(fragment: BaseListFragment<*>) = fragment.autoRefresh()

/** The row of the post [postId] (a post or an activity event) in [adapter] is drawn again. */
fun DimenUtils.notifyPostChanged(postId: String, adapter: com.android.base.recycler.BaseListAdapter, pageName: String) {
    adapter.list.filter {
        (it is cn.garbevel.syyapp.main.common.PostVO && it.id2 == postId) ||
            (it is cn.garbevel.syyapp.main.common.ActivityEventVO && it.postId == postId)
    }.forEach { adapter.notifyElementChanged(it) }
}

/** A page of [list] for this list page, as [DimenUtils.processListResult]. */
@Suppress("UNCHECKED_CAST")
fun BaseListFragment<*>.submitListData(list: List<*>, hasMore: () -> Any?) =
    DimenUtils.processListResult(this, list as List<Any>, hasMore)

/** The items of a page shown all at once (an article's), as [submitListData]. */
fun BaseListFragment<*>.bindItems(list: List<*>, hasMore: () -> Any?) = submitListData(list, hasMore)
