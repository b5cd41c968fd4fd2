// The etag helpers only the group homes and the tag pages call, in the package their callers
// import.
package cn.garbevel.library.net_lib.utils.etag

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.main.common.ChangedPost
import cn.garbevel.syyapp.main.common.PostMapper
import com.app.base.data.api.FeedInfo
import cn.garbevel.syyapp.main.data.PostDetail
import com.android.base.app.fragment.BaseListFragment
import com.android.base.recycler.BaseListAdapter
import com.app.base.data.api.StickLabel
import com.app.base.widget.dialog.BottomSheetBuilder
import com.app.base.widget.dialog.MessageDialog
import com.app.base.widget.dialog.showBottomSheetDialog

/** The template post being rendered ("" when none); another template post waits for it. */
val publishingPostId: String get() = currentRenderingId()

/** Posts still being published show under "all" only, not under a label ("all" has no ID). */
fun DimenUtils.isHidden(label: StickLabel?): Boolean = label != null && label.ID.isNotEmpty()

/** The dialog that tells a member the group's state (waiting for review, no longer a member). */
fun DimenUtils.showStateDialog(fragment: Fragment, block: MessageDialog.() -> Unit): Dialog? =
    showMessageDialog(fragment, block)

/** A feed list: rows change in place (likes, comments, publishing state) without fading. */
fun DimenUtils.setupFeedList(recyclerView: RecyclerView) = recyclerView.initRecyclerView()

fun DimenUtils.adjustRecyclerView(recyclerView: RecyclerView) = recyclerView.initRecyclerView()

/** A template post found rendering in the feed is recorded until its render ends. */
fun DimenUtils.trackPost(postId: String) = MediaUploadRecords.savePostId(postId)

/** The template post's render ended: another one may start. */
fun DimenUtils.onRenderFinished() = clearPostId()

fun DimenUtils.notifyRenderComplete() = clearPostId()

/** Runs [block] on the post detail when there is one. */
inline fun DimenUtils.updateFeedInfo(detail: PostDetail?, block: PostDetail.() -> Unit) {
    detail?.block()
}

/** Runs [block] on the post's info when there is one. */
inline fun DimenUtils.updateFeedInfo(info: FeedInfo?, block: FeedInfo.() -> Unit) {
    info?.block()
}

/** Comments and likes changed on another page: the list's copy of the post takes them over. */
fun DimenUtils.applyChangedPost(changed: ChangedPost, adapter: BaseListAdapter, mapper: PostMapper) =
    updatePostPraise(changed, adapter, mapper)


fun DimenUtils.refreshCommentCount(postId: String, adapter: BaseListAdapter, pageName: String) =
    notifyPostChanged(postId, adapter, pageName)

/** Runs [block] with [item] when it is there. */
inline fun DimenUtils.runWithItem(item: Any?, block: (Any) -> Unit) {
    if (item != null) block(item)
}

/** A list of options from the bottom. */
fun DimenUtils.showBottomSheetListDialog(context: Context, cancelable: Boolean, block: (BottomSheetBuilder) -> Unit): Dialog =
    showBottomSheetDialog(context, cancelable) { block(this) }

/** A page of the list arrived: it replaces the list (refresh) or follows it (more). */
fun BaseListFragment<*>.handleListData(list: List<Any>, hasMore: () -> Boolean) = handleListResult(this, list, hasMore)

/** An empty page: the posts shown stay, and there is no more to load. */
fun BaseListFragment<*>.handleEmptyData() {
    if (isRefreshing) refreshCompleted()
    loadMoreCompleted(false)
}
