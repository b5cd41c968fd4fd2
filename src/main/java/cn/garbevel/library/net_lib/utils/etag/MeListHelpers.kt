// The list helpers of the etag package that the me pages (my posts, recommended, history, blocked),
// the message and article pages call under these names, under the package their callers import. Each hands on to the base's list
// helpers (handleListResult, showLoadError).
package cn.garbevel.library.net_lib.utils.etag

import com.android.base.app.fragment.BaseListFragment

/** A page of [list] has come in, as [handleListResult]; [hasMore] may answer null (no next page). */
fun DimenUtils.processListData(fragment: BaseListFragment<*>, list: List<Any>, hasMore: () -> Boolean?) =
    handleListResult(fragment, list) { hasMore() == true }

fun DimenUtils.processListError(fragment: BaseListFragment<*>) = fragment.showLoadError()

fun DimenUtils.processLoadError(fragment: BaseListFragment<*>) = fragment.showLoadError()

fun DimenUtils.onLoadFailed(fragment: BaseListFragment<*>) = fragment.showLoadError()

fun DimenUtils.autoRefresh(fragment: BaseListFragment<*>) = fragment.autoRefresh()

/** The row of the post [postId] (a post or an activity event) in [adapter] is drawn again. */
fun DimenUtils.notifyPostChanged(postId: String, adapter: com.android.base.recycler.BaseListAdapter, pageName: String) {
    adapter.list.filter {
        (it is cn.garbevel.syyapp.main.common.PostVO && it.id2 == postId) ||
            (it is cn.garbevel.syyapp.main.common.ActivityEventVO && it.postId == postId)
    }.forEach { adapter.notifyElementChanged(it) }
}

/** A page of [list] for this list page, as [handleListResult]. */
fun BaseListFragment<*>.submitListData(list: List<*>, hasMore: () -> Boolean) = handleListResult(this, list, hasMore)

/** The items of a page shown all at once (an article's), as [handleListResult]. */
fun BaseListFragment<*>.bindItems(list: List<*>, hasMore: () -> Boolean) = handleListResult(this, list, hasMore)
