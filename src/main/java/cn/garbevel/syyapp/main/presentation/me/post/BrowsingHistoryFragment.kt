/*
 * Shows the user's browsing history in the shared post list. It marks the list as history before
 * base creation and listens for group exit events for the fragment's lifetime. Each page loads 200
 * ms after a load starts, passing a refresh flag and the pager's page size.
 */
package cn.garbevel.syyapp.main.presentation.me.post

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import cn.garbevel.syyapp.main.events.GroupLiveBus
import cn.garbevel.syyapp.main.presentation.me.PostFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BrowsingHistoryFragment : PostFragment() {
    override fun getPageName(): String {
        return "browserHistory"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setBrowseHistory(true)
        super.onCreate(savedInstanceState)
        // Registered with the fragment as owner, so the observer is removed when the fragment is
        // destroyed.
        GroupLiveBus.observeString("receiver_group_set_group_exit")
            .observe(this, BrowsingHistoryGroupRemovalObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStartLoad() {
        viewLifecycleOwner.lifecycleScope.launch {
            delay(200);

            val isLoadMore = isLoadingMore

            // The flag is true for a fresh load and false when loading more.
            meViewModel
                .startLoadBrowsingHistory(pageName, !isLoadMore, pager.pageSize())
                .autoDisposeOn(Lifecycle.Event.ON_DESTROY)
                .subscribe(
                    BrowsingHistoryLoadConsumer(this@BrowsingHistoryFragment, isLoadMore),
                    BrowsingHistoryErrorConsumer(this@BrowsingHistoryFragment)
                )
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
