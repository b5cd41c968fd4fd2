/*
 * Lists the posts the user has blocked, optionally limited to a group id passed as an argument. It
 * marks the base post list as a blocked list before creation. On each load it waits briefly,
 * checks that the activity is still alive, then requests a page from FeedViewModel and hands the
 * result to separate load and error consumers. Whether more pages may load is held in a field that
 * changes only through the companion's static setter, and canLoadMore reports that field.
 */
package cn.garbevel.syyapp.main.presentation.me.post

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.main.presentation.feed.FeedViewModel
import cn.garbevel.syyapp.main.presentation.me.PostFragment
import com.android.base.app.fragment.tools.argument
import com.app.base.data.models.EmptyViewData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 屏蔽的帖子
 */
class BlockedPostFragment : PostFragment() {
    override fun getPageName(): String {
        return "blockedPosts"
    }

    /**
     * A missing argument is sent to the request as an empty string.
     */
    private var groupId: String? by argument("TAG_KEY_GROUP_ID")
    private val feedViewModel by viewModels<FeedViewModel>()

    override fun canLoadMore(): Boolean {
        return loadMoreAllowed
    }

    /**
     * The 60 dp offset is converted to pixels once, when the fragment is constructed.
     */
    private val emptyViewData = EmptyViewData("暂无屏蔽的帖", DimenUtils.dpToPx(60))

    private var loadMoreAllowed = true

    companion object {
        @JvmStatic
        fun getEmptyViewData(fragment: BlockedPostFragment): EmptyViewData = fragment.emptyViewData

        @JvmStatic
        fun setLoadMoreAllowed(fragment: BlockedPostFragment, allowed: Boolean) {
            fragment.loadMoreAllowed = allowed
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place when the base setup runs.
        setBlocked(true)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStartLoad() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each load starts 200 ms after the call inside the view's lifecycle scope, so it is
            // cancelled if the view is destroyed first.
            delay(200);

            // Skip loading once the host activity is gone
            if (activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed && !isDetached) {
                // Read once, after the delay, so the request and the consumer agree on whether
                // this is a load-more or a fresh load.
                val isLoadMore = isLoadingMore

                // Loads on an io thread, delivers on the main thread, and is disposed when the
                // view is destroyed so the consumers never reach a destroyed view.
                feedViewModel
                    .listBlockedPost(
                        pageName, groupId ?: "", isLoadMore,
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .autoDisposeOn(Lifecycle.Event.ON_DESTROY)
                    .subscribe(
                        BlockedPostLoadConsumer(this@BlockedPostFragment, isLoadMore),
                        BlockedPostErrorConsumer(this@BlockedPostFragment)
                    )
            }
        }
    }
}
